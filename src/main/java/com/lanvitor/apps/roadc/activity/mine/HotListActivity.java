/*
 * Shows a two-column staggered grid of activities and coupons for the broker named by buid, loaded
 * page by page. loadData posts buid, page and a page size of 10. Its subscriber hands the result
 * to setSuccessDataView, which replaces the adapter data on the first page and appends on later
 * pages, then stores the server's next page. Pull to refresh resets page to 1, while load more
 * sends whatever page the last response named, with 0 ending paging. Tapping an item opens a
 * coupon preview or a web page, depending on its content source type.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.my.HotListAdapter;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.my.HotActivityBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.onlineStore.ui.CouponPreviewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotListActivity extends BaseActivity {

    /**
     * Filled from the intent's buid extra by the generated ARouter injector. It is sent as
     * brokerBuid and passed on to the coupon preview.
     */
    @Autowired
    String buid;
    private SmartRefreshLayout swipeRefreshLayout;
    /**
     * Page to request next, using the same rules as loadData's page parameter: 1 on the first load
     * and on refresh, then the server's next page, with 0 meaning the last page was reached.
     */
    private int page;
    private HotListAdapter mAdapter;
    /**
     * Item gap in pixels, converted from 8 dp, read by the item decoration below.
     */
    private int divider;
    private RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotactivity;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        YiLuEvent.onEvent("YILU_APP_TRZY_JJR_YHHD_PV");
        createTitleLayout("热门活动");

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
        swipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        // Loading stays up until a response; the subscriber's dismissLoading stops the spinners and
        // shows the empty state only when nothing has been loaded.
        statusLayoutManager.showLoading();
        swipeRefreshLayout.setEnableRefresh(true);
        // Refresh sets page back to 1 before loading. Load more loads whatever page the last
        // response stored.
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadData();
            }
        });

        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        divider = QMUIDisplayHelper.dp2px(this, 8);
        mRecyclerView.setLayoutManager(manager);
        // Each item gets the full gap on top. The left column gets the full gap on its outer side
        // and half on its inner side, and the right column the reverse, so the halves add up to
        // one gap between the columns. Example: at density 2, divider is 16 px, so the left column
        // gets 16 left and 8 right, and the right column 8 left and 16 right.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
                    state) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager
                        .LayoutParams) view.getLayoutParams();
                int spanIndex = layoutParams.getSpanIndex();
                outRect.top = divider;
                if (spanIndex == 0) {
                    outRect.left = divider;
                    outRect.right = divider / 2;
                } else {
                    outRect.left = divider / 2;
                    outRect.right = divider;
                }

            }
        });
        mAdapter = new HotListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items whose content source type is neither 1103 nor 1102 ignore the tap.
                HotActivityBean.ListBean listBean = mAdapter.getData().get(position);
                // 1103: 优惠券, 1102: 活动
                if (listBean.getContentSourceType() == 1103) {
                    YiLuEvent.onEvent("YILU_APP_C_QUAN_P");
                    CouponPreviewActivity.goTo(HotListActivity.this, String.valueOf(listBean.getId()), buid);
                } else if (listBean.getContentSourceType() == 1102) {
                    YiLuEvent.onEvent("YILU_APP_C_HUODONG_P");
                    // Opens the web view route with the item's link and title. The "" + prefix
                    // makes a null title the text "null".
                    ARouter.getInstance().build("/price/activity_webview_privilege_car")
                            .withString("url", listBean.getLink_url())
                            .withString("title", "" + listBean.getTitle())
                            .navigation();
                }
            }
        });
        // The first load always asks for page 1.
        page = 1;
        loadData();
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initListener() {

    }

    /**
     * On the first page, an empty list shows the empty state and returns before paging info is
     * read, so load more is not re-armed. Otherwise the first page replaces the adapter data with
     * setNewData, and later pages are appended with addData.
     */
    public void setSuccessDataView(HotActivityBean hotActivityBean) {
        swipeRefreshLayout.finishRefresh();
        if (hotActivityBean != null) {
            List<HotActivityBean.ListBean> list = hotActivityBean.getList();
            HotActivityBean.PageBean pageBean = hotActivityBean.getPage();
            if (page == 1 || page == 0) {
                if (list.size() == 0) {
                    setEmptyView();
                    return;
                }
                statusLayoutManager.showContent();
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            // Example: a page-1 response with nextPage 2 stores 2, so the next load more asks for
            // page 2. nextPage 0 marks the last page and shows no-more-data.
            if (pageBean != null) {
                page = pageBean.getNextPage();
                if (page == 0) {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    swipeRefreshLayout.finishLoadMore();
                    swipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            setEmptyView();
        }
    }

    /**
     * Only acts while page is 0 or 1, so later pages never swap the grid for the empty state.
     */
    public void setEmptyView() {
        if (page == 0 || page == 1) {
            //只有当为空的时候或者为第一页的时候
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    /**
     * Sends brokerBuid, the current page and a fixed page size of 10. Both responses and spinner
     * handling come back through the subscriber built here.
     */
    public void loadData() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("brokerBuid", buid);
        maps.put("page", page);
        maps.put("pageSize", 10);
        NetWorkUtils.getInstance().requestApi().hotActivityList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<HotActivityBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<HotActivityBean> response) {
                        // A null response body leaves the grid and page unchanged.
                        if (response != null) {
                            HotActivityBean hotActivityBean = response.getData();
                            setSuccessDataView(hotActivityBean);
                        }
                    }

                    // Stops the refresh and load more spinners whether or not the request succeeded.
                    @Override
                    protected void dismissLoading() {
                        swipeRefreshLayout.finishRefresh();
                        swipeRefreshLayout.finishLoadMore();
                        // The empty check uses the adapter's data, so rows already on screen stay
                        // when a request fails.
                        if (mAdapter.getData().isEmpty()) {
                            setEmptyView();
                        }
                    }
                });
    }
}
