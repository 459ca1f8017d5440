/*
 * Fills the city picker's indexed list. Titles show the index letter. Each content row is a
 * ListBean whose getData() cities are laid out in a nested 4-column CityChildAdapter grid. Tapping
 * any city passes its DataBean to OnItemClickLinsenter. The adapter forwards defaultCity to every
 * nested grid so the matching city is highlighted.
 */
package com.lanvitor.apps.roadc.adapter.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.area.CityAllBean;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableAdapter;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;

/**
 * <des>区市
 */
public class CityAreaIndexAdapter extends IndexableAdapter<CityAllBean.ListBean> {
    /**
     * Optional; while null, city taps in the nested grids are ignored.
     */
    private OnItemClickLinsenter onItemClickLinsenter;
    private LayoutInflater mInflater;


    public void setOnItemClickLinsenter(OnItemClickLinsenter onItemClickLinsenter) {
        this.onItemClickLinsenter = onItemClickLinsenter;
    }

    private String defaultCity; // 默认选择的城市

    public CityAreaIndexAdapter(Context context, String defaultCity) {
        mInflater = LayoutInflater.from(context);
        this.defaultCity = defaultCity;
    }

    // 创建titleView的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.common_item_index_contact, parent, false);
        return new IndexVH(view);
    }

    // 创建contentView的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.area_item_list, parent, false);
        return new ContentVH(view);
    }

    // titleView的ViewHolder数据绑定 indexTitle就是当前的索引字母
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(AppUtils.getString(indexTitle));
    }

    // contentView的ViewHolder数据绑定 entity就是当前的实体对象
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final CityAllBean.ListBean entity) {
        ContentVH vh = (ContentVH) holder;
        // A new layout manager and adapter are made per bind, so a recycled row always shows the
        // new entity's cities.
        vh.childRecycler.setLayoutManager(new GridLayoutManager(mInflater.getContext(), 4));
        CityChildAdapter adapter = new CityChildAdapter(entity.getData(),defaultCity);
        vh.childRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemClickLinsenter != null) {
                    // The entity captured at bind time is used, and position indexes the same
                    // getData() list the grid was built on.
                    onItemClickLinsenter.onItemClick(entity.getData().get(position));
                }
            }
        });
    }


    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        RecyclerView childRecycler;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.myTitleTextView);
            childRecycler = itemView.findViewById(R.id.childRecycler);
        }
    }


    /**
     * Receives the single city tapped, not the letter group it belongs to.
     */
    public interface OnItemClickLinsenter {
        void onItemClick(CityAllBean.ListBean.DataBean bean);
    }
}
