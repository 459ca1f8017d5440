/*
 * Shows a paged, pull-to-refresh list of big-V authors with follow buttons, backed by
 * IndexChildPresenterImpl. The page field drives every request: refresh resets it to 1, load more
 * increments it, and a network failure steps it back. Responses arrive in setSuccessDataView,
 * which replaces listData on page 1 and appends on later pages. A follow tap stores the row in
 * focusPositionId, and focusFinish later writes the returned follow state into that row.
 */
package com.lanvitor.apps.roadc.activity.index;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.index.IndexBigVListAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.interfaces.contract.IndexChildContract;
import com.lanvitor.apps.roadc.interfaces.presenter.IndexChildPresenterImpl;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.commonlibs.appupdate.utils.YiLuStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @desc  大v列表
 * </pre>
 */
public class BigVListActivity extends BaseMVPActivity<IndexChildContract.IIndexChildView, IndexChildPresenterImpl> implements IndexChildContract.IIndexChildView<IndexBigVBean>, View.OnClickListener {
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private int page = 1;
    /**
     * Handed to the adapter at construction and never reassigned; clear and addAll change it in
     * place, so the adapter keeps pointing at the current rows.
     */
    private List<IndexBigVBean.BigVListBean> listData = new ArrayList<>();
    /**
     * Row index of the last follow request, read back by focusFinish; -1 means no row and is set
     * whenever page 1 reloads.
     */
    private int focusPositionId;

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initData() {
        // Shows the loading layout and resets the page; the request itself is sent from initView.
        statusLayoutManager.showLoading();
        page = 1;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initView(View view) {
        YiLuStatusBarHelper.translucent(this, 0);
        YiLuStatusBarHelper.setStatusBarLightMode(this);
        mRecyclerView = findViewById(R.id.recycler_view);
        smartRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        findViewById(R.id.id_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The refresh listeners and the adapter are set up before getData, because the response
        // handler uses both smartRefreshLayout and mAdapter.
        initRefreshView();
        initRecyclerView();
        getData();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {

    }

    private void initRefreshView() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                // Offline, the header closes after 500 ms and page is left unchanged.
                smartRefreshLayout.finishRefresh(500);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer is closed before the request, and page is advanced first so getData
                // asks for the next page. Pull to refresh stays off until this request ends.
                // Offline, more data stays allowed so the user can retry.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.setEnableRefresh(false);
                page++;
                getData();
            } else {
                smartRefreshLayout.finishLoadMore(500);
                smartRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void getData() {
        // Always requests the current page, so callers set page first.
        mPresenter.bigVList(page);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IndexBigVListAdapter(R.layout.layout_item_bigv_list, listData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both follow buttons make the same addFocus call with the row's cuid and author
                // id. Only the already-followed state asks for confirmation first, and the
                // server's answer decides the new state in focusFinish.
                if (view.getId() == R.id.add_focused || view.getId() == R.id.add_focus) {
                    if (view.getId() == R.id.add_focused)//这是已经关注的
                    {
                        DialogUtils.showNormalDialog(BigVListActivity.this, "提示", "确认不再关注？", "取消", "确认", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The row is recorded only after confirmation, so cancelling
                                // leaves the previous value.
                                focusPositionId = position;
                                mPresenter.addFocus(listData.get(position).getCuid(), listData.get(position).getAuthor_id());
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false);
                    } else {
                        focusPositionId = position;
                        mPresenter.addFocus(listData.get(position).getCuid(), listData.get(position).getAuthor_id());
                    }
                } else if (view.getId() == R.id.avatar) {
                    Bundle bundle = new Bundle();
                    // Both ids are passed as strings to the author's main page route.
                    bundle.putString("authorId", String.valueOf(listData.get(position).getAuthor_id()));
                    bundle.putString("uid", String.valueOf(listData.get(position).getCuid()));
                    ARouterUtils.navigation("/my/mainpage", bundle);
                }
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Ends both the header and footer animations and turns pull to refresh back on, undoing
        // the disable made when load more started.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.setEnableRefresh(true);
        }
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_bigv_list;
    }

    @Override
    public IndexChildPresenterImpl createPresenter() {
        return new IndexChildPresenterImpl(this);
    }

    @Override
    public void setSuccessDataView(IndexIndexNewBean dataBean) {

    }

    @Override
    public void setSuccessDataView(IndexBigVBean data) {
        if (data != null) {
            // Load more stays on only while the server reports a positive next page; a missing
            // page object or a next page of 0 turns it off.
            if ((data.getPage() != null) && (data.getPage().getNextPage() > 0)) {
                smartRefreshLayout.setEnableLoadMore(true);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
            statusLayoutManager.showContent();

            if (page == 1) {
                // Clearing the pending row on a first-page load keeps a late follow response from
                // updating a row that now holds a different author.
                focusPositionId = -1;
                listData.clear();
                // An empty first page still notifies the adapter, so the old rows disappear before
                // the empty layout shows.
                if (data.getList() == null || data.getList().size() == 0) {
                    mAdapter.notifyDataSetChanged();
                    setEmptyView();
                } else {
                    listData.addAll(data.getList());
                    mAdapter.notifyDataSetChanged();
                }
            } else if (data.getList() != null) {
                listData.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void focusFinish(FocusBean bean) {
        // An out-of-range index, including -1 after a reload or a list that has shrunk, drops the
        // response.
        if (focusPositionId < 0 || focusPositionId >= listData.size()) {
            return;
        }
        // Only this row is rebound, with is_att from the response as its follow flag.
        listData.get(focusPositionId).setIsFollow(bean.getIs_att());
        mAdapter.notifyItemChanged(focusPositionId);
    }

    @Override
    public void delFinish() {

    }

    @Override
    public void setEmptyView() {
        // The empty layout is shown only on the first page (0 or 1); an empty later page keeps the
        // rows already loaded.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无参与的活动", "");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus() {
        // Undoes the increment from load more so the next attempt asks for the same page. For
        // example, a failure on page 3 sets page to 2, and the next load more asks for 3 again.
        // Page 1 is left as is.
        if (page > 1) {
            page--;
        }
    }
}
