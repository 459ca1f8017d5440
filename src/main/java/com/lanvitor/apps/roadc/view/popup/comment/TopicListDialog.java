/*
 * Bottom sheet listing the topics from the TopicBean passed at construction and reporting the one
 * the user taps. Views and the adapter are built in onCreate. A tap marks that row as selected,
 * closes the dialog and passes the row's ListBean to the TopicCallBack, and setSelect lets a
 * caller mark a topic by id.
 */
package com.lanvitor.apps.roadc.view.popup.comment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.topicdialog.TopicDialogAdapter;
import com.lanvitor.apps.roadc.bean.post.TopicBean;
import com.lanvitor.apps.roadc.view.dialog.DialogFromBottom;
import com.lanvitor.apps.roadc.view.gcssloop.RCRelativeLayout;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

public class TopicListDialog extends DialogFromBottom implements View.OnClickListener {

    private FragmentActivity activity;

    private TopicDialogAdapter mAdapter;
    private TopicBean mBean;

    private TopicCallBack topicCallBack;


    public void setTopicCallBack(TopicCallBack topicCallBack) {
        this.topicCallBack = topicCallBack;
    }

    /**
     * The context must be a FragmentActivity or the cast throws. The list in mBean is the only
     * data shown and is also scanned by setSelect.
     */
    public TopicListDialog(@NonNull Context context, TopicBean mBean) {
        super(context, R.style.Loading);
        this.activity = (FragmentActivity) context;
        this.mBean = mBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_topic_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        RCRelativeLayout rc_rly = findViewById(R.id.rc_relative_layout);

        rc_rly.setTopLeftRadius(SysUtils.Dp2Px(activity, 16));
        rc_rly.setTopRightRadius(SysUtils.Dp2Px(activity, 16));

        mAdapter = new TopicDialogAdapter();
        RecyclerView recyclerView = findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        findViewById(R.id.tvClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is set before dismiss and the callback, so the adapter's marked row
                // matches the item returned.
                mAdapter.setSelectIndex(position);
                dismiss();
                if (topicCallBack != null)
                    topicCallBack.callBack((TopicBean.ListBean) mAdapter.getItem(position));
            }
        });

        // The list is shown in its own order, and the positions used by setSelect refer to that
        // same order.
        mAdapter.setNewData(mBean.getList());


    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * mAdapter exists only after onCreate, so call this after the dialog is shown. Ids are
     * compared as strings and the last match wins: with ids 7 and 12, "12" gives index 1, while
     * "012" matches nothing and passes -1.
     */
    public void setSelect(String id) {
        int index = -1;
        for (int i = 0; i < mBean.getList().size(); i++) {
            if (String.valueOf(mBean.getList().get(i).getId()).equals(id)) {
                index = i;
            }
        }
        mAdapter.setSelectIndex(index);
    }

    public interface TopicCallBack {
        void callBack(TopicBean.ListBean ableBean);
    }
}
