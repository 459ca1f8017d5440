/*
 * Renders an exercise page that mixes five row kinds in one recycler list. Each kind is a constant
 * that the constructor maps to its own layout. Every row is an ExerciseListWrapperBean whose getT
 * payload is either a title String, a coupon bean or an article bean. convert dispatches on the
 * holder's view type to one setter per kind. Each setter first checks the payload type with
 * instanceof and skips binding when it does not match. Article rows also choose a label from the
 * acid value, show the remaining time only when it is present, and fill a tag flow layout when
 * tags exist.
 */
package com.lanvitor.apps.roadc.adapter.homepage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.ExerciseListBean;
import com.lanvitor.apps.roadc.bean.ExerciseListWrapperBean;
import com.lanvitor.apps.roadc.bean.HomePageForShopBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.tablayout.FlowLayout;
import com.lanvitor.apps.roadc.view.tablayout.TagAdapter;
import com.lanvitor.apps.roadc.view.tablayout.TagFlowLayout;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;

import java.util.List;

public class ExerciseListAdapter extends BaseMultiItemQuickAdapter<ExerciseListWrapperBean, BaseViewHolder> {


    /**
     * These view-type ids start at 1000; each must match the item type reported by the wrapper
     * beans, and each is paired with a layout in the constructor.
     */
    public static final int ADAPTER_ITEM_YOUHUIQUAN_TITLE = 1000;
    public static final int ADAPTER_ITEM_YOUHUIQUAN = 1001;
    public static final int ADAPTER_ITEM_YOUHUIQUAN_NONE = 1002;
    public static final int ADAPTER_ITEM_ARTICLE_TITLE = 1003;
    public static final int ADAPTER_ITEM_ARTICLE = 1004;

    public ExerciseListAdapter(List<ExerciseListWrapperBean> data) {
        super(data);
        // Each addItemType pairs a view-type id with the layout that BaseMultiItemQuickAdapter
        // inflates for that type, so a new row kind needs both a constant and a call here.
        addItemType(ADAPTER_ITEM_YOUHUIQUAN_TITLE, R.layout.item_exercise_list_youhuiquan_title);
        addItemType(ADAPTER_ITEM_YOUHUIQUAN, R.layout.item_exercise_list_youhuiquan);
        addItemType(ADAPTER_ITEM_YOUHUIQUAN_NONE, R.layout.item_exercise_list_youhuiquan_none);
        addItemType(ADAPTER_ITEM_ARTICLE_TITLE, R.layout.item_exercise_list_article_title);
        addItemType(ADAPTER_ITEM_ARTICLE, R.layout.item_exercise_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExerciseListWrapperBean item) {
        // The switch uses the holder's view type, so it stays consistent with the layout that was
        // inflated; an unknown type matches no case and the row is left unbound.
        switch (helper.getItemViewType()) {
            case ADAPTER_ITEM_YOUHUIQUAN_TITLE:
                setYouhuiquanTitle(helper, item);
                break;
            case ADAPTER_ITEM_YOUHUIQUAN:
                setYouhuiquan(helper, item);
                break;
            case ADAPTER_ITEM_YOUHUIQUAN_NONE:
                setYouhuiquanNone(helper, item);
                break;
            case ADAPTER_ITEM_ARTICLE_TITLE:
                setArticleTitle(helper, item);
                break;
            case ADAPTER_ITEM_ARTICLE:
                setArticle(helper, item);
                break;
        }
    }

    /**
     * 优惠券
     */
    private void setYouhuiquan(BaseViewHolder helper, ExerciseListWrapperBean item) {
        // Only a HomePageForShopBean.ArticleCoversBean.ListBean payload is bound here, and any
        // other payload leaves the row as inflated.
        if (item.getT() instanceof HomePageForShopBean.ArticleCoversBean.ListBean) {
            HomePageForShopBean.ArticleCoversBean.ListBean listBean = (HomePageForShopBean.ArticleCoversBean.ListBean) item.getT();
            helper.setText(R.id.tv_youhuiquan_money, listBean.getMoney());
            helper.setText(R.id.tv_youhuiquan_title, listBean.getTitle());
        }
    }

    /**
     * 优惠券为空
     */
    private void setYouhuiquanNone(BaseViewHolder helper, ExerciseListWrapperBean item) {
        // This uses the same payload type as a normal coupon row but writes to the none layout's
        // own view ids.
        if (item.getT() instanceof HomePageForShopBean.ArticleCoversBean.ListBean) {
            HomePageForShopBean.ArticleCoversBean.ListBean listBean = (HomePageForShopBean.ArticleCoversBean.ListBean) item.getT();
            helper.setText(R.id.tv_youhuiquan_none_money, listBean.getMoney());
            helper.setText(R.id.tv_youhuiquan_none_title, listBean.getTitle());
        }
    }

    /**
     * 优惠券标题
     */
    private void setYouhuiquanTitle(BaseViewHolder helper, ExerciseListWrapperBean item) {
        // Title rows carry a plain String payload, which is written to tv_title.
        if (item.getT() instanceof String) {
            helper.setText(R.id.tv_title, (String) item.getT());
        }
    }

    /**
     * 文章标题
     */
    private void setArticleTitle(BaseViewHolder helper, ExerciseListWrapperBean item) {
        // This has the same rule as the coupon title: it binds only a String payload, and any
        // other payload leaves the row as inflated.
        if (item.getT() instanceof String) {
            helper.setText(R.id.tv_title, (String) item.getT());
        }
    }

    private void setArticle(BaseViewHolder helper, ExerciseListWrapperBean item) {
        // Article rows carry an ExerciseListBean.ListBean payload; any other payload type skips
        // all binding below.
        if (item.getT() instanceof ExerciseListBean.ListBean) {
            final ExerciseListBean.ListBean listBean = (ExerciseListBean.ListBean) item.getT();
            ImageView imageView = helper.getView(R.id.iv_image);
            TextView textView_title = helper.getView(R.id.tv_title);
            TagFlowLayout tagFlowLayout = helper.getView(R.id.tag_flow_layout);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_remain_time = helper.getView(R.id.tv_remain_time);
            TextView textView_label = helper.getView(R.id.tv_label);

            // Four acid values each show the label with a fixed text: 3, 87, 14 and 86. For
            // example, acid 14 makes the label visible and sets the third text. Any other value
            // hides the label.
            switch (listBean.getAcid()) {
                case 3:
                    textView_label.setVisibility(View.VISIBLE);
                    textView_label.setText("资讯");
                    break;
                case 87:
                    textView_label.setVisibility(View.VISIBLE);
                    textView_label.setText("行情");
                    break;
                case 14:
                    textView_label.setVisibility(View.VISIBLE);
                    textView_label.setText("活动");
                    break;
                case 86:
                    textView_label.setVisibility(View.VISIBLE);
                    textView_label.setText("砍价");
                    break;
                default:
                    textView_label.setVisibility(View.GONE);
                    break;
            }

            // The cover uses the general placeholder drawable for both placeholder arguments.
            GlideImageUtils.loadImageCorner(mContext, listBean.getCover(), imageView, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
            textView_title.setText(AppUtils.getString(listBean.getTitle()));
            tv_time.setText(AppUtils.getString(listBean.getCreate_time()));
            String remain_time = listBean.getRemain_time();
            // A null or empty remain_time hides the view, so a recycled row never keeps the
            // previous item's countdown.
            if (!TextUtils.isEmpty(remain_time)) {
                tv_remain_time.setVisibility(View.VISIBLE);
                tv_remain_time.setText(remain_time);
            } else {
                tv_remain_time.setVisibility(View.GONE);
            }

            // Tags are shown only when the list is non-null and non-empty; otherwise the flow
            // layout is hidden rather than left with the old adapter.
            if (listBean.getTag() != null && listBean.getTag().size() > 0) {
                tagFlowLayout.setVisibility(View.VISIBLE);
                // A new TagAdapter is set on each bind, so the tags always come from this item's
                // list.
                tagFlowLayout.setAdapter(new TagAdapter<String>(listBean.getTag()) {

                    @Override
                    public View getView(FlowLayout parent, int position, String tag) {
                        // Each tag inflates its own view_tag_list view with no parent, and that
                        // view is returned for the flow layout to place.
                        FrameLayout layout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_tag_list, null);
                        TextView textView = layout.findViewById(R.id.tv_tag);
                        textView.setText(tag);
                        return layout;
                    }
                });

            } else {
                tagFlowLayout.setVisibility(View.GONE);
            }
        }

    }
}
