/*
 * Shows a chapter category list and returns the user's pick to the caller. initView attaches an
 * empty adapter and then asks the presenter for categories. getCategoryListSuc either shows the
 * empty state or wraps each category through createData and hands the tree to the adapter. Tapping
 * an item puts the chosen SelectChapterRealBean and the sub-item index into a result intent with
 * RESULT_OK and closes the screen.
 */
package com.lanvitor.apps.roadc.activity.chapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.chapter.SelectChapterAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.SelectChapterBean;
import com.lanvitor.apps.roadc.bean.SelectChapterRealBean;
import com.lanvitor.apps.roadc.interfaces.contract.SelectChapterActivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.SelectChapterActivityPresenterImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：选择章节列表
 */
public class SelectChapterActivity extends BaseMVPActivity<SelectChapterActivityContainer.ISelectChapterActivityView,
        SelectChapterActivityPresenterImpl> implements SelectChapterActivityContainer.ISelectChapterActivityView<SelectChapterBean> {
    /**
     * Possible values of the injected type field.
     */
    public static final int FROM_ARTICLE = 0;
    public static final int FROM_LONG_VIDEO = 1;



    private RecyclerView mDataRecyclerView;
    private SelectChapterAdapter mAdapter;

    /**
     * Backs the adapter's tree. createData appends to it, and item clicks index into it by
     * itemindex.
     */
    private List<SelectChapterRealBean> mdata = new ArrayList<>();
    @Autowired(name = "type")
    int type;
    String columnId;
    String cid;
    @Override
    public SelectChapterActivityPresenterImpl createPresenter() {
        return new SelectChapterActivityPresenterImpl(new WeakReference<>(SelectChapterActivity.this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_chapter_layout;
    }

    @Override
    public void initView(View view) {
        // A single space gives the title bar an empty-looking title.
        createTitleLayout(" ");
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        mDataRecyclerView = (RecyclerView) findViewById(R.id.data_recycler_view);
        mDataRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Zero durations and disabled change animations make tree expand and refresh updates
        // appear instantly. The cast assumes the animator is a SimpleItemAnimator.
        if (mDataRecyclerView.getItemAnimator() != null) {
            mDataRecyclerView.getItemAnimator().setAddDuration(0);
            mDataRecyclerView.getItemAnimator().setChangeDuration(0);
            mDataRecyclerView.getItemAnimator().setMoveDuration(0);
            mDataRecyclerView.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator) mDataRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        mAdapter = new SelectChapterAdapter(this, mdata);
        mDataRecyclerView.setAdapter(mAdapter);

        // The request is made only after the adapter is attached, so the result callback always
        // has an adapter to fill.
        mPresenter.handleGetCategoryList();

    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

        mAdapter.setOnItemClickListener(new SelectChapterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int itemindex, int subItemIndex) {

                Intent intent = new Intent();
                // Sent under the keys "selectChapterRealBean" and "subItemIndex". The bean has to
                // be Serializable or Parcelable for this putExtra call.
                intent.putExtra("selectChapterRealBean", mdata.get(itemindex));
                intent.putExtra("subItemIndex", subItemIndex);
                setResult(RESULT_OK, intent);
                finish();


            }
        });
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }


    @Override
    public void getCategoryListSuc(List<SelectChapterBean> resp) {

        // A null or empty response shows the empty-data state. statusLayoutManager may be null,
        // hence the checks.
        if (resp == null || resp.isEmpty()) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        } else {

            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            } createData(resp);
            mAdapter.setDataTrees(mdata, false);

        }
    }

    @Override
    public void dismissLoading() {
        // Hides only the loading view and leaves the content or empty state as it was set.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    private void createData(List<SelectChapterBean> fromdata) {

        // An empty list adds nothing. The caller already routes empty responses to the empty
        // state.
        if (fromdata.isEmpty()) {
        } else {

            for (SelectChapterBean selectChapterBean : fromdata) {
                SelectChapterRealBean realBean = new SelectChapterRealBean();
                realBean.setTitle(selectChapterBean.getTitle());
                realBean.setCid(selectChapterBean.getCid());
                // Each category gets exactly one ListBean holding its whole list. For example, 3
                // categories give 3 entries, each with a one-element inner list.
                List<SelectChapterRealBean.ListBean> temp = new ArrayList<>();
                SelectChapterRealBean.ListBean listBean = new SelectChapterRealBean.ListBean();
                listBean.setList(selectChapterBean.getList());
                temp.add(listBean);
                realBean.setList(temp);
                mdata.add(realBean);

            }

        }


    }


}
