/*
 * Lists a brand's series, passed in as a serialized list, in a vertical list with two kinds of
 * rows. initData copies the argument list into `list`, and the inner adapter reads that list
 * directly for the row count, the row type and the binding. Rows whose name and id are both empty
 * are drawn as group titles. All other rows are series cards whose tap goes to onSeriesClick,
 * which a subclass can override.
 */
package com.lanvitor.apps.roadc.fragment.ranking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseFragment;
import com.lanvitor.apps.roadc.bean.GetPseriesBean;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A brand's series under their group titles (an item with only a title is a group title). A tap on
 * a series opens it.
 */
public class SelectSeriesCarFragment extends BaseFragment {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_SERIES = 1;

    /**
     * Filled from the arguments and read directly by SeriesAdapter.
     */
    protected final List<GetPseriesBean.OnsaleBean.ListBean> list = new ArrayList<>();

    public static SelectSeriesCarFragment getInstance(ArrayList<GetPseriesBean.OnsaleBean.ListBean> list) {
        SelectSeriesCarFragment fragment = new SelectSeriesCarFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        list.clear();
        // Clearing first keeps a repeated initData from duplicating rows; missing arguments, or a
        // value that is not a List, leave the list empty.
        if (getArguments() != null && getArguments().getSerializable("list") instanceof List) {
            list.addAll((List<GetPseriesBean.OnsaleBean.ListBean>) getArguments().getSerializable("list"));
        }
    }

    @Override
    public void initView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new SeriesAdapter());
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_series_car;
    }

    /**
     * Opens the tapped series.
     */
    protected void onSeriesClick(GetPseriesBean.OnsaleBean.ListBean bean) {
        // Passes the series id and its pseries type to the choose screen.
        SkipToActivityUitls.skipToChoose(getContext(), bean.getPsid(), bean.getPseries_type());
    }

    private static boolean isTitle(GetPseriesBean.OnsaleBean.ListBean bean) {
        // Both the name and the id must be empty (null or ""); a row that has a name but no psid
        // still counts as a series.
        return TextUtils.isEmpty(bean.getPsname()) && TextUtils.isEmpty(bean.getPsid());
    }

    private class SeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The row type is derived from the data on each call, so a title row needs no extra
            // field.
            return isTitle(list.get(position)) ? TYPE_TITLE : TYPE_SERIES;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(viewType == TYPE_TITLE ? R.layout.item_series_title : R.layout.item_series_car, parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            // Only series rows get a click listener; title rows do nothing on a tap.
            if (viewType == TYPE_SERIES) {
                view.setOnClickListener(v -> {
                    // The position is read at click time, because recycled holders move between
                    // positions; the range check drops NO_POSITION (-1) and stale indexes.
                    int position = holder.getAdapterPosition();
                    if (position >= 0 && position < list.size()) {
                        onSeriesClick(list.get(position));
                    }
                });
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GetPseriesBean.OnsaleBean.ListBean bean = list.get(position);
            View view = holder.itemView;
            // Title rows set only the group text and return. Series rows load the lead picture
            // with a corner radius of 4 and show any null text as empty.
            if (getItemViewType(position) == TYPE_TITLE) {
                ((TextView) view.findViewById(R.id.tv_series_group)).setText(bean.getTitle() == null ? "" : bean.getTitle());
                return;
            }
            GlideImageUtils.loadImageCorner(view.getContext(), bean.getLeadPic(), (ImageView) view.findViewById(R.id.iv_series_pic), 4);
            ((TextView) view.findViewById(R.id.tv_series_name)).setText(bean.getPsname() == null ? "" : bean.getPsname());
            ((TextView) view.findViewById(R.id.tv_series_price)).setText(bean.getPriceText() == null ? "" : bean.getPriceText());
            ((TextView) view.findViewById(R.id.tv_series_desc)).setText(bean.getDesc() == null ? "" : bean.getDesc());
        }
    }
}
