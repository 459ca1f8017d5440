/*
 * Binds hot-list entries into item_hot_activity rows. Each image is sized to half the screen width
 * minus 24dp, and its height comes from a 4:3 or 4:5 width-to-height ratio picked from the item's
 * content source type and type string. The screen width and both size pairs are computed on the
 * first convert and then kept in fields, so later rows reuse them. After sizing, it loads the
 * image with rounded corners, sets the title, and shows or hides the label tag.
 */
package com.lanvitor.apps.roadc.adapter.my;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.my.HotActivityBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

public class HotListAdapter extends BaseQuickAdapter<HotActivityBean.ListBean, BaseViewHolder> {
    public HotListAdapter() {
        super(R.layout.item_hot_activity);
    }

    /**
     * Compared with item.getContentSourceType() to decide how the image is sized.
     */
    public static final int TYPE_ACTIVITY = 1102;
    public static final int TYPE_COUPON = 1103;

    /**
     * Read once on the first convert; zero means it has not been read yet.
     */
    private int screenWidth;
    /**
     * Size for 4:3 images, where the height is three quarters of the width.
     */
    private int imageWidth43, imageHeight43;

    /**
     * Size for 4:5 images, where the height is five quarters of the width.
     */
    private int imageWidth45, imageHeight45;

    @Override
    protected void convert(BaseViewHolder helper, HotActivityBean.ListBean item) {
        //1.设置每项数据显示
        if (screenWidth == 0)
            screenWidth = ScreenUtils.getScreenWidth();
        if (imageHeight43 == 0) {
            // Example: a 1080px screen at density 3 gives 24dp = 72px, so the width is (1080 - 72)
            // / 2 = 504 and the height is 504 * 0.75 = 378.
            imageWidth43 = (screenWidth - QMUIDisplayHelper.dp2px(mContext, 24)) / 2;
            imageHeight43 = (int) (1.0f * imageWidth43 * (3.0f / 4));
            LogUtils.d("图片高度-------宽高4：3的图片----" + imageWidth43 + "----" + imageHeight43);
        }
        if (imageHeight45 == 0) {
            imageWidth45 = (screenWidth - QMUIDisplayHelper.dp2px(mContext, 24)) / 2;
            // With the same 504px width, the height is 504 * 1.25 = 630.
            imageHeight45 = (int) (1.0f * imageWidth45 * (5.0f / 4));
            LogUtils.d("图片高度-------宽高4：5的图片----" + imageWidth45 + "----" + imageHeight45);
        }

        ImageView image = helper.getView(R.id.img);
        //图片
        if (item.getContentSourceType() == TYPE_ACTIVITY) {
            // Activity items with type "2" get the taller 4:5 box and other activity items get
            // 4:3. Items of any other source type are not resized, so they keep the layout params
            // the view already had.
            if ("2".equals(item.getType())) {//宽高4:5
                setImageParams(image, imageWidth45, imageHeight45);
            } else {
                setImageParams(image, imageWidth43, imageHeight43);
            }
        } else if (item.getContentSourceType() == TYPE_COUPON) {
            setImageParams(image, imageWidth43, imageHeight43);
        }
        GlideImageUtils.loadImageCorner(mContext, item.getImage(), image, 8);
        //标题
        helper.setText(R.id.title, item.getTitle());
        // BaseViewHolder.setGone(id, true) makes the view visible and false makes it GONE, so both
        // tag views appear only when a label is present.
        if (!TextUtils.isEmpty(item.getLabel())) {
            helper.setText(R.id.tag_title, item.getLabel());
            helper.setGone(R.id.tag_title, true);
            helper.setGone(R.id.tag, true);
        } else {
            helper.setGone(R.id.tag_title, false);
            helper.setGone(R.id.tag, false);
        }
    }

    /**
     * Changes the view's existing layout params in place, so the image must already have params
     * from inflation. setLayoutParams is called again so the new size gets laid out.
     */
    private void setImageParams(View image, int imageWidth, int imageHeight) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        params.height = imageHeight;
        params.width = imageWidth;
        image.setLayoutParams(params);
    }
}
