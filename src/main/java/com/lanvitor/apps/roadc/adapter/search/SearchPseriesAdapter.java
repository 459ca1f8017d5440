/*
 * Binds each found series' name into a row, showing null as empty. The whole tapped bean is handed
 * to the listener registered with setOnItemOnListener.
 */
package com.lanvitor.apps.roadc.adapter.search;

import android.content.Context;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.SelectPseriesSeriesBean;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;

import java.util.List;

/**
 * The series found by the series search; a tap picks the series.
 */
public class SearchPseriesAdapter extends BaseAdapter<SelectPseriesSeriesBean.ListBean> {

    public interface MyOnItemClickListener {
        void setOnItemClick(SelectPseriesSeriesBean.ListBean bean);
    }

    private MyOnItemClickListener mListener;

    public SearchPseriesAdapter(Context context, int layoutId, List<SelectPseriesSeriesBean.ListBean> datas) {
        super(context, layoutId, datas);
        // The handler reads mListener at tap time, so the listener can be set after construction;
        // until then taps are ignored. Passing the bean rather than its name gives the listener
        // every field of the chosen series.
        setOnItemClickListener((holder, data, position) -> {
            if (mListener != null) {
                mListener.setOnItemClick(data);
            }
        });
    }

    public void setOnItemOnListener(MyOnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, SelectPseriesSeriesBean.ListBean data) {
        TextView name = holder.getView(R.id.tv_search_name);
        name.setText(data.getPsname() == null ? "" : data.getPsname());
    }
}
