/*
 * Lists the activities the user has joined, one page at a time, in a RecyclerView inside a
 * SmartRefreshLayout. initView builds the views and asks the presenter for page 1. Replies arrive
 * in showList, which replaces the list for page 1 and appends to it for later pages, and in
 * dismissLoading, which ends any refresh or load-more in progress. The page field is the shared
 * cursor: pull-to-refresh resets it to 1, load-more increments it, and showList and setEmptyView
 * read it to tell a first load from a later one.
 */
package com.lanvitor.apps.roadc.activity.history;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.my.MyJoinActivityListBean;
import com.lanvitor.apps.roadc.interfaces.contract.MyJoinActivityListContract;
import com.lanvitor.apps.roadc.interfaces.presenter.MyJoinActivityListPresenterImpl;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.itemLine.RecycleViewItemLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动
 */

public class MyJoinActivityListActivity extends BaseMVPActivity<MyJoinActivityListContract.IMyJoinActivityListView, MyJoinActivityListPresenterImpl> implements MyJoinActivityListContract.IMyJoinActivityListView {
    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    /**
     * This is the 1-based page number of the latest request. setEmptyView also treats 0 as a first
     * page.
     */
    private int page = 1;
    /**
     * This list is handed to the adapter in initRecyclerView. showList changes it in place, so the
     * adapter always renders this same list object.
     */
    private List<MyJoinActivityListBean.MyJoinActivityListItemBean> myJoinActivityListItemBeanList = new ArrayList<>();

    /**
     * 创建具体Presenter
     */
    @Override
    public MyJoinActivityListPresenterImpl createPresenter() {
        // The presenter is given this activity as its view.
        return new MyJoinActivityListPresenterImpl(this);
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        // Returns true. initData, dismissLoading and setEmptyView all work through
        // statusLayoutManager.
        return true;
    }

    @Override
    public void initData() {
        // Shows the loading state and resets paging. The request itself is made later, from
        // initView, once the views exist.
        statusLayoutManager.showLoading();
        page = 1;
    }

    private void getData() {
        // No request is made if there is no presenter.
        if (mPresenter != null) {
            mPresenter.getListData(page);
        }
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("我的活动");
        mRecyclerView = findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        initRefreshView();
        initRecyclerView();
        // The first request, for page 1, is sent only after the refresh listeners and adapter are
        // set up, so its reply has views to fill.
        getData();
    }

    @Override
    public void showList(MyJoinActivityListBean data) {
        // An empty reply to page 1 means nothing has been joined. An empty reply to a later page
        // means the end of the list.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            if (page == 1) {
                setEmptyView();
            } else {
                mSwipeRefreshLayout.setNoMoreData(true);
                mSwipeRefreshLayout.finishLoadMore();
            }
            return;
        }
        // A page-1 reply replaces the rows, so pull-to-refresh does not duplicate them. Later
        // pages are appended.
        if (page == 1) {
            myJoinActivityListItemBeanList.clear();
        }
        myJoinActivityListItemBeanList.addAll(data.getList());
        mAdapter.notifyDataSetChanged();
        // For example, page 3 of totalPage 3 stops further load-more, while page 2 of 3 keeps
        // load-more on.
        if (data.getPage() >= data.getTotalPage()) {
            mSwipeRefreshLayout.setNoMoreData(true);
            mSwipeRefreshLayout.finishLoadMore();
        } else {
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Offline, the refresh spinner is closed after 500 ms and page stays unchanged.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }

        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The page is increased before getData, so the request asks for the next page. Pull
                // to refresh stays off until this request ends.
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setEnableRefresh(false);
                page++;
                getData();
            } else {
                // Offline, the load-more is closed after 500 ms without incrementing page. The
                // no-more flag is cleared so the user can try again.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MyJoinActivityListActivity.this));
        mAdapter = new BaseQuickAdapter<MyJoinActivityListBean.MyJoinActivityListItemBean, BaseViewHolder>(R.layout.layout_item_my_join_activity, myJoinActivityListItemBeanList) {
            @Override
            protected void convert(BaseViewHolder holder, MyJoinActivityListBean.MyJoinActivityListItemBean item) {


                ((TextView) holder.getView(R.id.title)).setText(item.getAct_title());

                TextView date = holder.getView(R.id.date);
                // Type 2 shows the redemption deadline, and type 1 shows the start and end times
                // joined by a dash. Other types set no date text.
                if (item.getAct_type() == 2) {
                    date.setText("兑奖有效期：" + item.getCheck_end_time());
                } else if (item.getAct_type() == 1) {
                    date.setText("活动时间：" + item.getStart_time() + "-" + item.getEnd_time());
                }

                ((TextView) holder.getView(R.id.persion)).setText("销售顾问：" + item.getBroker_name());
                ((TextView) holder.getView(R.id.shop)).setText(item.getShop_name());
                ((TextView) holder.getView(R.id.type)).setText(item.getTpl_type_desc());

                // status stays 0 when no value from 1 to 5 matches, and then no status image is
                // loaded.
                int status = 0;
                if (item.getAct_status() == 1) {
                    status = R.mipmap.icon_status_sign_join_activity_list;
                } else if (item.getAct_status() == 3) {
                    status = R.mipmap.icon_status_receive_join_activity_list;
                } else if (item.getAct_status() == 4) {
                    status = R.mipmap.icon_status_received_join_activity_list;
                } else if (item.getAct_status() == 2) {
                    status = R.mipmap.icon_status_finish_join_activity_list;
                } else if (item.getAct_status() == 5) {
                    status = R.mipmap.icon_status_overed_join_activity_list;
                }
                if (status != 0) {
                    GlideImageUtils.loadImageLocal(mContext, status, (ImageView) holder.getView(R.id.status));
                }
                // The top picture is loaded with rounded corners and a placeholder only when a
                // non-empty URL is present.
                if (item.getAct_top_pic() != null && item.getAct_top_pic().length() != 0) {
                    GlideImageUtils.loadImageCorner(mContext, item.getAct_top_pic(), (ImageView) holder.getView(R.id.img), GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 6);
                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine divider = new RecycleViewItemLine(this, 0, 40, getResources().getColor(R.color.base_background_block), SizeUtils.dp2px(0));
        mRecyclerView.addItemDecoration(divider);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter displays, so it maps straight to the
                // tapped item.
                MyJoinActivityListBean.MyJoinActivityListItemBean item = myJoinActivityListItemBeanList.get(position);
                // Items without an http_url do nothing when tapped. Otherwise the URL is passed
                // under the key url to the webview route.
                if (!TextUtils.isEmpty(item.getHttp_url())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", item.getHttp_url());
                    ARouterUtils.navigation("/price/activity_webview_privilege_car", bundle);
                }
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Ends both the refresh and load-more animations, whichever is running, and re-enables
        // pull-to-refresh after load-more turned it off. The null checks cover calls made before
        // initView has bound the views.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.setEnableRefresh(true);
        }
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    public void setEmptyView() {
        // Only a first-page load shows the empty state. An empty later page is handled in showList
        // by stopping load-more instead.
        if (page == 0 || page == 1)
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无参与的活动", "");
            }
    }


    @Override
    public int getLayoutId() {
        // This layout must provide the recyclerView and swipeRefreshLayout ids that initView looks
        // up.
        return R.layout.fragment_ticket_list_layout;
    }

    @Override
    public void initListener() {

    }
}
