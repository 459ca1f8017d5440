/*
 * Shows a vertical list of sections, one per bean. Each bean's item type, 1 or not, picks the
 * history or hot-search title, words and clear button. Every bind builds a three-column grid of
 * the section's words. Tapping a word hands it to the hosting SearchActivity, and the clear button
 * empties the saved history and asks that activity to rebuild its adapter. Both calls back happen
 * only when the context is a SearchActivity.
 */
package com.lanvitor.apps.roadc.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.search.SearchActivity;
import com.lanvitor.apps.roadc.bean.search.SearchTypeBean;
import com.lanvitor.apps.roadc.utils.ListDataSaveUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page before a search: hot searches (item type 0) and the search history (type 1,
 * with a clear button). A tapped term is searched on the SearchActivity.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.VH> {

    private final Context mContext;
    private List<SearchTypeBean> mData = new ArrayList<>();

    public SearchAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SearchTypeBean> data) {
        // A null list becomes an empty one, so getItemCount and getItemViewType never read null. A
        // non-null list is kept as given, not copied.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both section kinds share one layout, so the view type is not used here; onBindViewHolder
        // tells them apart from the bean.
        return new VH(LayoutInflater.from(mContext).inflate(R.layout.item_search_section, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        SearchTypeBean bean = mData.get(position);
        boolean history = bean.getItemType() == 1;
        holder.title.setText(history ? "搜索历史" : "热门搜索");
        holder.clear.setVisibility(history ? View.VISIBLE : View.GONE);
        // The listener is set on every section, but its button is visible only on the history
        // section.
        holder.clear.setOnClickListener(v -> {
            ListDataSaveUtil.setDataList(mContext, new ArrayList<>());
            if (mContext instanceof SearchActivity) {
                ((SearchActivity) mContext).setAdapter();
            }
        });
        List<String> words = history ? bean.getSearchHistory() : bean.getAllSearchList();
        holder.words.setLayoutManager(new GridLayoutManager(mContext, 3));
        BaseQuickAdapter<String, BaseViewHolder> wordAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_help_select_car_tag, words) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_tag, item);
            }
        };
        // pos is checked against the words list captured at bind time before indexing, so a tap on
        // an out-of-range position is dropped.
        wordAdapter.setOnItemClickListener((adapter, view, pos) -> {
            if (mContext instanceof SearchActivity && words != null && pos >= 0 && pos < words.size()) {
                ((SearchActivity) mContext).setSearchResultView(words.get(pos));
            }
        });
        holder.words.setAdapter(wordAdapter);
    }

    static class VH extends RecyclerView.ViewHolder {
        TextView title;
        TextView clear;
        RecyclerView words;

        VH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_section_title);
            clear = itemView.findViewById(R.id.tv_section_clear);
            words = itemView.findViewById(R.id.rv_section_words);
        }
    }
}
