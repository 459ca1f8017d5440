/*
 * Shows a list of cities as item_city_child cells, highlighting the one whose name equals
 * defaultCity. Both the header's history grid and the per-letter grids of CityAreaIndexAdapter use
 * it.
 */
package com.lanvitor.apps.roadc.adapter.area;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.area.CityAllBean;
import com.lanvitor.apps.roadc.view.gcssloop.RCRelativeLayout;

import java.util.List;

public class CityChildAdapter extends BaseQuickAdapter<CityAllBean.ListBean.DataBean, BaseViewHolder> {
    /**
     * Comparison target for the highlight; if it is null, equals returns false and no cell is
     * highlighted.
     */
    private String defaultCity;

    public CityChildAdapter(List<CityAllBean.ListBean.DataBean> data, String defaultCity) {
        super(R.layout.item_city_child, data);
        this.defaultCity = defaultCity;
    }


    @Override
    protected void convert(BaseViewHolder helper, CityAllBean.ListBean.DataBean bean) {
        helper.setText(R.id.tvName, bean.getName());
        RCRelativeLayout cityLayout = (RCRelativeLayout) helper.getView(R.id.rcName);
        AppCompatTextView tvCity = (AppCompatTextView) helper.getView(R.id.tvName);
        // Exact, case-sensitive match on the name; bean.getName() must be non-null or this call
        // throws.
        if (bean.getName().equals(defaultCity)) {
            cityLayout.setStrokeColor(cityLayout.getContext().getResources().getColor(R.color.base_primary));
            tvCity.setTextColor(tvCity.getContext().getResources().getColor(R.color.base_primary));
            tvCity.setBackgroundColor(tvCity.getContext().getResources().getColor(R.color.bg_primary));
        } else {
            cityLayout.setStrokeColor(cityLayout.getContext().getResources().getColor(R.color.base_line_c));
            tvCity.setTextColor(tvCity.getContext().getResources().getColor(R.color.base_text_body));
            tvCity.setBackgroundColor(tvCity.getContext().getResources().getColor(R.color.white));
        }
    }
}
