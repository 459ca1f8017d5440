/*
 * Shows each topic as its name after a "#" and colors the chosen one red and every other one dark
 * grey. setSelectIndex stores the chosen index and repaints the list.
 */
package com.lanvitor.apps.roadc.adapter.topicdialog;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.post.TopicBean;

/**
 * The topics a post can join; the chosen one (setSelectIndex, -1 for none) is marked.
 */
public class TopicDialogAdapter extends BaseQuickAdapter<TopicBean.ListBean, BaseViewHolder> {

    /**
     * Index of the chosen topic among the data items; -1 matches no row, so none is marked.
     */
    private int selectIndex = -1;

    public TopicDialogAdapter() {
        super(R.layout.item_topic_dialog);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // A full refresh, so the old chosen row loses its color as well as the new one gaining it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean.ListBean item) {
        TextView name = helper.getView(R.id.tv_topic_name);
        // A null name still shows a lone "#".
        name.setText("#" + (item.getName() == null ? "" : item.getName()));
        // The adapter position counts header rows, so the header count is subtracted to get the
        // data index. For example, with one header the fourth row (position 3) is item 2, and it
        // is marked when selectIndex is 2.
        boolean selected = helper.getAdapterPosition() - getHeaderLayoutCount() == selectIndex;
        name.setTextColor(selected ? Color.parseColor("#FF434F") : Color.parseColor("#333333"));
    }
}
