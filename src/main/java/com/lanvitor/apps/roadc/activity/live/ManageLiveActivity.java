/*
 * Loads the anchor's upcoming shows, as ManageLiveBean.ListBeanX groups, into a refreshable list
 * and keeps the list current. Every load goes through reLoadNetWorkData, whether it starts in
 * initView, from pull-to-refresh or from the event bus subscription. dismissLoading ends both the
 * loading state and any pull-to-refresh spinner, so every way of starting a load is closed the
 * same way.
 */
package com.lanvitor.apps.roadc.activity.live;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.live.AllManageLiveAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.ManageLiveBean;
import com.lanvitor.apps.roadc.interfaces.contract.ManageLiveActivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.ManageLiveActivityPresenterImpl;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 即将开始的直播 (/manage/live): the signed-in anchor's coming shows, by day; a show that is
 * published, edited or deleted (events 44, 47) loads the list again.
 */
public class ManageLiveActivity extends BaseMVPActivity<ManageLiveActivityContainer.IManageLiveActivityView, ManageLiveActivityPresenterImpl>
        implements ManageLiveActivityContainer.IManageLiveActivityView<ManageLiveBean> {

    private final List<ManageLiveBean.ListBeanX> mData = new ArrayList<>();
    private AllManageLiveAdapter mAdapter;
    private BoCaiRecyclerView mRecyclerView;

    @Override
    public ManageLiveActivityPresenterImpl createPresenter() {
        return new ManageLiveActivityPresenterImpl(new WeakReference<ManageLiveActivityContainer.IManageLiveActivityView>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_liveing_layout;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("即将开始的直播");
        mRecyclerView = findViewById(R.id.manage_live_recycler);
        // Only pull-to-refresh is on; the whole list comes in one request with no paging.
        mRecyclerView.getmBaseRefreshLayout().setEnableLoadMore(false);
        mAdapter = new AllManageLiveAdapter(this, R.layout.item_will_live_child_layout, mData);
        mRecyclerView.setAdapter(mAdapter);
        reLoadNetWorkData();
    }

    @Override
    public void initListener() {
        // A pull reloads everything with the same request as the first load.
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshListener(refreshLayout -> reLoadNetWorkData());
    }

    @Override
    protected void reLoadNetWorkData() {
        mPresenter.handleManageLiveParams();
    }

    @Override
    public void manageLiveParamsSuc(ManageLiveBean bean) {
        // The list is replaced, not appended, so a reload after a delete drops the removed show;
        // null data shows the empty state.
        mData.clear();
        if (bean != null && bean.getList() != null) {
            mData.addAll(bean.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (mData.isEmpty()) {
            statusLayoutManager.showEmptyData();
        } else {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // Failures show the error state without the message.
        statusLayoutManager.showError();
    }

    @Override
    public void dismissLoading() {
        statusLayoutManager.goneLoading();
        // This also stops the spinner when the load came from a pull.
        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveChanged(EventMessage message) {
        // Code 44 (published or edited) and code 47 (deleted) come from CreateLiveActivity, and
        // both reload the list.
        if ((message.getCode() == 44 || message.getCode() == 47) && TextUtils.equals(message.getFlag(), "mes_success")) {
            reLoadNetWorkData();
        }
    }
}
