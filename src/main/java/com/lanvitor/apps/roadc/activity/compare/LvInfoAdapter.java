/*
 * List adapter that builds one row of value cells per parameter. Each getView clears the row and
 * inflates a fresh cell for every shown value. It fills in text only for plain parameter rows that
 * have a real spec id.
 */
package com.lanvitor.apps.roadc.activity.compare;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.OfferCarModelConfigsBean;

import java.util.List;

/**
 * The scrolling value rows of the comparison: one cell per car, in the header's column order.
 * Cells of cars the filter hides (isShow false) are left out; section rows (type "1") are empty
 * bands.
 */
public class LvInfoAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> mData;

    public LvInfoAdapter(Context context, List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_compare_info, parent, false);
        }
        OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean bean = mData.get(position);
        boolean section = "1".equals(bean.getType());
        LinearLayout row = convertView.findViewById(R.id.ll_compare_values);
        // Recycled rows still hold the previous position's cells, so they are dropped before
        // refilling; the background is reset for the same reason.
        row.removeAllViews();
        row.setBackgroundColor(section ? Color.parseColor("#F2F2F2") : Color.WHITE);
        List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean> values = bean.getValueitems();
        // A row without values keeps its cleared, coloured band and no cells.
        if (values == null) {
            return convertView;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean.ValueitemsBean value : values) {
            // Hidden cars get no cell at all, so the shown cells pack together in list order.
            if (!value.isShow()) {
                continue;
            }
            // Every shown value gets a cell, even an empty one, so the cell count equals the
            // number of shown cars.
            TextView cell = (TextView) inflater.inflate(R.layout.item_compare_cell, row, false);
            // Section rows and the placeholder columns (spec id below 0) stay empty.
            cell.setText(section || value.getSpecid() < 0 || value.getValue() == null ? "" : value.getValue());
            row.addView(cell);
        }
        return convertView;
    }
}
