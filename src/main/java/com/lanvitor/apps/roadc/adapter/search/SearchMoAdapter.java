/*
 * Binds each suggestion's series name into a row, showing null as empty. A tapped row's name is
 * forwarded to the listener registered with setOnItemOnListener.
 */
package com.lanvitor.apps.roadc.adapter.search;

import android.content.Context;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.search.SearchPsBean;
import com.lanvitor.apps.roadc.view.recyclerview.BaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.ViewHolder;

import java.util.List;

/**
 * The search suggestions under the search box; a tap searches the suggested text.
 */
public class SearchMoAdapter extends BaseAdapter<SearchPsBean.SearchPs> {

    public interface MyOnItemClickListener {
        void setOnItemClick(String search);
    }

    private MyOnItemClickListener mListener;

    public SearchMoAdapter(Context context, int layoutId, List<SearchPsBean.SearchPs> datas) {
        super(context, layoutId, datas);
        // The listener is read when the tap happens, so it may be set after construction; while it
        // is null, taps do nothing. The raw name is passed, so it may be null even though the row
        // shows it as empty.
        setOnItemClickListener((holder, data, position) -> {
            if (mListener != null) {
                mListener.setOnItemClick(data.getPsname());
            }
        });
    }

    public void setOnItemOnListener(MyOnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, SearchPsBean.SearchPs data) {
        TextView name = holder.getView(R.id.tv_search_name);
        name.setText(data.getPsname() == null ? "" : data.getPsname());
    }
}
