/*
 * Binds one series card: its picture, name and price, then as many of the three model rows as the
 * series has models, named in list order. Clicks on the ask button, the series area and each model
 * row are registered as child clicks, left for the host to tell apart by view id.
 */
package com.lanvitor.apps.roadc.adapter.live;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.live.LiveListBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.List;

/**
 * The series a live show is about, one card each: the series (cl_car_0) with an ask-price button
 * and up to three of its models (ll_car_1 to ll_car_3).
 */
public class RelevantCarSeriesAdapter extends BaseQuickAdapter<LiveListBean.RelevantPsBean, BaseViewHolder> {

    /**
     * The two arrays list the three model slots in the same order, so index i pairs a row with its
     * name view.
     */
    private static final int[] CAR_ROWS = {R.id.ll_car_1, R.id.ll_car_2, R.id.ll_car_3};
    private static final int[] CAR_NAMES = {R.id.tv_car_1, R.id.tv_car_2, R.id.tv_car_3};

    public RelevantCarSeriesAdapter(List<LiveListBean.RelevantPsBean> data) {
        super(R.layout.item_relevant_car_series, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.RelevantPsBean item) {
        ImageView pic = helper.getView(R.id.iv_series_pic);
        GlideImageUtils.loadImageCorner(mContext, item.getPic(), pic, 4);
        helper.setText(R.id.tv_series_name, item.getPsname() == null ? "" : item.getPsname());
        helper.setText(R.id.tv_series_price, item.getPrice() == null ? "" : item.getPrice());
        List<LiveListBean.RelevantPsBean.CommentPseriesBean> models = item.getComment_pseries();
        for (int i = 0; i < CAR_ROWS.length; i++) {
            // A slot shows only if a model exists at that index. With two models, rows 1 and 2
            // show and row 3 is hidden; a null list hides all three. Visibility is set both ways
            // because card views are recycled.
            boolean shown = models != null && models.size() > i;
            helper.getView(CAR_ROWS[i]).setVisibility(shown ? View.VISIBLE : View.GONE);
            if (shown) {
                helper.setText(CAR_NAMES[i], models.get(i).getName() == null ? "" : models.get(i).getName());
            }
        }
        helper.addOnClickListener(R.id.tv_ask, R.id.cl_car_0, R.id.ll_car_1, R.id.ll_car_2, R.id.ll_car_3);
    }
}
