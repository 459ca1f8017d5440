/*
 * List adapter for the fixed name column, one row per parameter. Section rows get bold text on a
 * grey band; other rows get plain text on white.
 */
package com.lanvitor.apps.roadc.activity.compare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.OfferCarModelConfigsBean;

import java.util.List;

/**
 * The fixed left column of the comparison: section names (type "1") and parameter names.
 */
public class LvNameAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> mData;

    public LvNameAdapter(Context context, List<OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_compare_name, parent, false);
        }
        OfferCarModelConfigsBean.ConfigListBean.ParamitemsBean bean = mData.get(position);
        TextView name = convertView.findViewById(R.id.tv_compare_name);
        boolean section = "1".equals(bean.getType());
        // A null name shows as empty text rather than leaving the text of a recycled row.
        name.setText(bean.getName() == null ? "" : bean.getName());
        // Typeface and background are set on every call, either way, because a recycled view keeps
        // whatever the last position gave it.
        name.setTypeface(section ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        convertView.setBackgroundColor(section ? Color.parseColor("#F2F2F2") : Color.WHITE);
        return convertView;
    }
}
