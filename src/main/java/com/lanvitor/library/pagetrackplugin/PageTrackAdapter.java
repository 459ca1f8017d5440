/*
 * RecyclerView adapter for page-track cards. Each card shows the page id, a coloured tag chosen
 * from the pageType parameter, and one key-value row per parameter. It keeps two lists, the shown
 * one and the unfiltered source. Its Filter rebuilds the shown list from the source by
 * case-insensitive page-id matching.
 */
package com.lanvitor.library.pagetrackplugin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PageTrackAdapter extends RecyclerView.Adapter<PageTrackAdapter.VH> implements Filterable {

    /**
     * mData is what the rows show, and mTemp is the unfiltered source the filter reads. When the
     * constructor gets a non-null list, both fields point at that same list until a filter result
     * replaces mData.
     */
    private List<PageTrackVO> mData = new ArrayList<>();
    private Context mContext;
    private List<PageTrackVO> mTemp = new ArrayList<>();

    public PageTrackAdapter(Context context, List<PageTrackVO> data) {
        this.mContext = context;
        if (data != null) {
            this.mData = data;
            this.mTemp = data;
        }
    }

    public void setData(List<PageTrackVO> data) {

        // Both lists are refilled from the argument. When they are the same object, the second
        // clear drops the first copy, so each entry still ends up once.
        mData.clear();
        mData.addAll(data);
        mTemp.clear();
        mTemp.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {

        mData.clear();
        mTemp.clear();
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.page_track_item_card, parent, false);
        return new VH(rootView);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        PageTrackVO vo = mData.get(position);

        holder.tvTitle.setText(vo.pageId);
        int pageType;
        // Only an Integer pageType counts. A missing key or any other type gives -1, which maps to
        // the UN_KNOWN tag on black.
        Object object = vo.params.get("pageType");
        if (object instanceof Integer) {
            pageType = (int) object;
        } else {
            pageType = -1;
        }

        holder.pageTypeTagTv.setText(getTagByPageType(pageType));
        holder.pageTypeTagTv.setBackground(getBgColorByPageType(holder.itemView.getContext(), pageType));

        // Recycled holders still carry the previous item's rows, so those rows are removed before
        // this item's parameters are added.
        holder.ll_container.removeAllViews();
        for (String key : vo.params.keySet()) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.page_track_layout_params, (ViewGroup) holder.itemView, false);
            TextView tvKey = rootView.findViewById(R.id.tv_key);
            TextView tvValue = rootView.findViewById(R.id.tv_value);
            tvKey.setText(key + ":");
            Object value = vo.params.get(key);
            tvValue.setText(value == null ? "" : value.toString());
            holder.ll_container.addView(rootView);
        }
    }

    @Override
    public int getItemCount() {

        return mData.size();
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {

                Filter.FilterResults filterResults = new Filter.FilterResults();
                //过滤器-如果不输就将原始数据传入，如果输入就进行匹配（注意原始数据temp要初始）
                if (TextUtils.isEmpty(charSequence)) {
                    // An empty query publishes the source list itself, so mData and mTemp become
                    // the same object again.
                    filterResults.values = mTemp;
                    filterResults.count = mTemp.size();
                } else {
                    List<PageTrackVO> newValues = new ArrayList<>();
                    for (PageTrackVO data : mTemp) {
                        //忽略大小写匹配
                        if (data.pageId.toUpperCase().contains(charSequence.toString().toUpperCase()) || data.pageId.toUpperCase().startsWith(charSequence.toString().toUpperCase())) {
                            newValues.add(data);
                        }
                    }
                    filterResults.count = newValues.size();
                    filterResults.values = newValues;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                // Replaces the shown list rather than copying into it, so the source list stays
                // intact for later queries.
                mData = (ArrayList<PageTrackVO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Builds a rounded background with a 3 dp corner radius. The colour follows the same pageType
     * cases as getTagByPageType: for example, 4 gives green, and 2 or any unmatched value falls to
     * black.
     */
    private Drawable getBgColorByPageType(Context context, int pageType) {

        GradientDrawable drawableNative = new GradientDrawable();
        drawableNative.setCornerRadius(SizeUtils.dp2px(context, 3.0F));
        switch (pageType) {
            case 1:
                drawableNative.setColor(ContextCompat.getColor(context, R.color.page_track_colorPrimary));
                break;
            case 3:
                drawableNative.setColor(ContextCompat.getColor(context, R.color.page_track_yellow));
                break;
            case 4:
                drawableNative.setColor(ContextCompat.getColor(context, R.color.page_track_green));
                break;
            case 5:
                drawableNative.setColor(ContextCompat.getColor(context, R.color.page_track_blue));
                break;
            default:
                drawableNative.setColor(ContextCompat.getColor(context, R.color.page_track_black));
                break;
        }
        return drawableNative;
    }

    private String getTagByPageType(int pageType) {

        switch (pageType) {
            case 1:
                return "Native";
            case 3:
                return "RN";
            case 4:
                return "H5";
            case 5:
                return "FLUTTER";
            default:
                return "UN_KNOWN";
        }
    }


    /**
     * Holds the title, tag and parameter container views, looked up once per inflated card.
     */
    class VH extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private LinearLayout ll_container;
        private TextView pageTypeTagTv;

        VH(View itemView) {

            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            pageTypeTagTv = itemView.findViewById(R.id.page_type_tag_tv);
            ll_container = itemView.findViewById(R.id.ll_container);
        }
    }
}
