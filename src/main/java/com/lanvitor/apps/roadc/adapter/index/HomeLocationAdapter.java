/*
 * Binds each shop entry to one row of item_home_location, filling the picture, title, address,
 * optional distance, brand text, a top tag and a badge picked by a type code. Rows are recycled,
 * so every optional view has its visibility set on both branches. Otherwise a view hidden for one
 * shop would stay hidden for the next. The divider is hidden only at the last data position.
 * showImage picks the badge and hides it for unknown codes.
 */
package com.lanvitor.apps.roadc.adapter.index;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.RoundImageView;

import java.util.List;

public class HomeLocationAdapter extends BaseQuickAdapter<IndexIndexNewBean.ShopListBean, BaseViewHolder> {
    /**
     * The layout is fixed here, and the given list is held by the base adapter as the row data.
     */
    public HomeLocationAdapter(List<IndexIndexNewBean.ShopListBean> data) {
        super(R.layout.item_home_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexIndexNewBean.ShopListBean item) {
        RoundImageView iv_image = helper.getView(R.id.iv_image);
        ImageView ivTop = helper.getView(R.id.ivTag);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView ivZuanshi = helper.getView(R.id.ivZuanshi);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tvDistance = helper.getView(R.id.tv_distance);
        TextView tvPb= helper.getView(R.id.tv_pb);
        View vLine= helper.getView(R.id.vLine);
        LinearLayout llContent= helper.getView(R.id.llContent);
        // Only the value 1 shows the top tag. Any other value, including 0, hides it.
        if(item.getIsTop()==1){
            ivTop.setVisibility(View.VISIBLE);
        } else{
            ivTop.setVisibility(View.GONE);
        }
        // The 8 is passed to the helper as the corner radius for this image.
        GlideImageUtils.loadImageCorner(mContext, item.getPic(), iv_image, 8);
        tv_name.setText(StringNullUtils.getString(item.getTitle()));
        showImage(item, ivZuanshi);
        tv_content.setText(StringNullUtils.getString(item.getAddress()));
        // TextUtils.isEmpty is true for both null and "", so either one hides the distance view
        // instead of showing a blank line.
        if(!TextUtils.isEmpty(item.getDistance())){
            tvDistance.setText(item.getDistance());
            tvDistance.setVisibility(View.VISIBLE);
        }else {
            tvDistance.setVisibility(View.GONE);
        }
        // 处理分割线
        if(helper.getAdapterPosition()==getData().size()-1){
            // The position is compared with the data size minus one. With 3 shops, only position 2
            // loses its divider.
            vLine.setVisibility(View.GONE);
        }else {
            vLine.setVisibility(View.VISIBLE);
        }
        // Visibility follows whether the brand text is empty. The text is set either way, so a
        // hidden view still holds the current value.
        tvPb.setVisibility(TextUtils.isEmpty(item.getBrandlist())?View.GONE:View.VISIBLE);
        tvPb.setText(item.getBrandlist());

    }

    /**
     * Visibility is set to VISIBLE first so a view hidden by an earlier row reappears. Code 10,
     * for example, shows icon_online_vip_10. Code 0 or any value outside 9 to 11 reaches the
     * default branch and hides the view.
     */
    public void showImage(IndexIndexNewBean.ShopListBean item, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        switch ((item.getYilu_vip_type())) {
            case 9:
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_9));
                break;
            case 10:
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_10));
                break;
            case 11:
                imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_online_vip_11));
                break;
            default:
                imageView.setVisibility(View.GONE);
                break;
        }
    }


}
