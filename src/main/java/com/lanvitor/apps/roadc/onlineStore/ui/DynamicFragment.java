/*
 * Shows a shop's dynamic posts as a paged, two-column staggered list with pull-to-refresh and
 * load-more. The shop code arrives in the fragment arguments. onLazyInitView calls requestApi,
 * which asks the presenter for page 1. The presenter reports back through getShopDynamicListSuc,
 * dismissLoading and showNetWorkFailedStatus. mPage and mNextPage tie these together: the success
 * callback sets both from the server, and the refresh and load-more listeners read them to choose
 * the next page.
 */
package com.lanvitor.apps.roadc.onlineStore.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.onlineStore.adapter.DynamicAdapter;
import com.lanvitor.apps.roadc.onlineStore.bean.DynamicBeanResult;
import com.lanvitor.apps.roadc.onlineStore.mvp.DynamicContract;
import com.lanvitor.apps.roadc.onlineStore.mvp.DynamicPresenterImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseStateMVPFragment<DynamicContract.IShopDynamicView, DynamicPresenterImpl>
        implements DynamicContract.IShopDynamicView<DynamicBeanResult> {

    /**
     * Read both in setArguments and in onCreate from the same "shopCode" key. requestApi and
     * getData do nothing while it is empty.
     */
    private String shopCode;
    private RecyclerView mRecyclerView;
    private DynamicAdapter mAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * mPage is the page being requested and, after a response, the server's current page. Page 1
     * means a reload that replaces the list. mNextPage is the server's next page.
     */
    private int mPage = 1;
    private int mNextPage = 0;
    /**
     * This is the list the adapter is built with. Success results clear it or append to it, and
     * item clicks read from it by position.
     */
    private List<DynamicBeanResult.ListBean> mData = new ArrayList<>();

    public static DynamicFragment getInstance(String shopCode) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shopCode", shopCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_dynamic_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            shopCode = bundle.getString("shopCode");
        }
        YiLuEvent.onEvent("YILU_APP_C_HAIBAO_P");
    }


    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            shopCode = args.getString("shopCode");
        }
    }

    @Override
    protected DynamicPresenterImpl createPresenter() {
        return new DynamicPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // An empty shop code skips the request entirely, so no loading state is shown either.
        if (!TextUtils.isEmpty(shopCode)) {
            mPage = 1;
            if (statusLayoutManager != null)
                statusLayoutManager.showLoading();
            getData();
        }
    }

    private void getData() {
        if (mPresenter != null && !TextUtils.isEmpty(shopCode))
            mPresenter.getShopDynamicList(mPage, shopCode);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
    }

    /**
     * Holds 8dp in pixels, computed once in initFindViewById and read by the item decoration for
     * every item.
     */
    private int divider;

    private void initFindViewById(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        divider = QMUIDisplayHelper.dp2px(getActivity(), 8);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 偏移量 总开销 / 2
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Uses the span index rather than the adapter position, because in a staggered
                // grid an item's column depends on item heights, not on whether its position is
                // even or odd.
                int position = params.getSpanIndex();
                outRect.top = divider;
                if (position == 0) {
                    // 第一列 偏移量为左边 1 和右边 1/2
                    outRect.left = divider;
                    // With divider = 16px, column 0 gets 16 on the left and 8 on the right, and
                    // column 1 gets 8 and 16. That makes the middle gap 16, the same as the outer
                    // margins. For an odd pixel value the halves round down, so 21 gives 10.
                    outRect.right = divider / 2;
                } else {
                    outRect.left = divider / 2;
                    outRect.right = divider;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new DynamicAdapter(mData);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the exact content type "6001" opens the video page. Every other type opens
                // the photo page. Both routes pass the shop code and the item's quote info.
                if (mData.get(position).getContentSourceType().equals("6001")) {
                    ARouter.getInstance().build("/online/video")
                            .withString("url", mData.get(position).getVideoUrl())
                            .withString("id", mData.get(position).getId())
                            .withString("buid", shopCode)
                            .withSerializable("quote", mData.get(position).getQuoteInfo())
                            .navigation();
                } else {
                    ARouter.getInstance().build("/online/carphoto")
                            .withString("buid", shopCode)
                            .withString("cover", mData.get(position).getCover())
                            .withString("id", mData.get(position).getId())
                            .withSerializable("quote", mData.get(position).getQuoteInfo())
                            .navigation();
                }
            }
        });
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setEnableLoadMore(true);
        mSwipeRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            if (NetworkUtils.isConnected()) {
                // Resetting to page 1 makes the success callback clear the old items before adding
                // the new ones.
                mPage = 1;
                getData();
            } else {
                // Offline, no request is sent, and the spinner closes after a 500ms delay.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        // A request is sent only when mNextPage is nonzero, and the spinner stays until its
        // response. 0 means there is no further page, so the spinner ends at once. When offline,
        // load-more stays enabled.
        mSwipeRefreshLayout.setOnLoadMoreListener((r) -> {
            if (NetworkUtils.isConnected()) {
                if (mNextPage != 0) {
                    mPage = mNextPage;
                    getData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                }
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    @Override
    public void getShopDynamicListSuc(DynamicBeanResult result) {
        // A null result only shows the empty state. If the response has no page info, mPage stays
        // at the requested page. For example, if a load-more for page 2 returns current 2 and next
        // 3, the items are appended, load-more finishes, and no-more-data is cleared.
        if (result != null) {
            if (statusLayoutManager != null)
                statusLayoutManager.showContent();
            if (result.getPage() != null) {
                DynamicBeanResult.PageBean page = result.getPage();
                mPage = page.getCurrent();
                mNextPage = page.getNextPage();
            }
            if (mPage == 1) {
                mData.clear();
            }
            if (result.getList() != null && result.getList().size() > 0) {
                mData.addAll(result.getList());
            }
            // An empty list after merging shows the empty state instead of notifying the adapter.
            // setEmptyView acts only on the first page, so an empty later page leaves the shown
            // items in place.
            if (mData.size() == 0) {
                setEmptyView();
            } else {
                showContentView();
                mAdapter.notifyDataSetChanged();
            }


            if (mPage == 1) {
                mRecyclerView.smoothScrollToPosition(0);
            }

            // A next page of 0 locks load-more with the no-more-data footer. Any other value
            // reopens it for the next pull.
            if (mNextPage == 0) {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSwipeRefreshLayout.finishLoadMore();
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        } else {
            setEmptyView();
        }
    }

    public void showContentView() {
        if (statusLayoutManager != null)
            statusLayoutManager.showContent();
    }

    @Override
    public void dismissLoading() {
        // Ends the loading state and both spinners together, so a response closes whichever
        // gesture started it.
        if (statusLayoutManager != null)
            statusLayoutManager.goneLoading();
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void setEmptyView() {
        // Only the first page (0 or 1) may replace the list with the empty view. Later pages keep
        // the items already shown.
        if ((mPage == 0 || mPage == 1) && statusLayoutManager != null)
            statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无内容", "");
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        // Errors change the status view only on the first page. A connected device shows the
        // generic error, and an offline one shows the network error. Failures on later pages leave
        // the list as it was.
        if ((mPage == 0 || mPage == 1) && statusLayoutManager != null) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    protected int getEmptyDataView() {
        return R.layout.view_custom_empty_data_center;
    }

    @Override
    protected int getErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getNetWorkErrorView() {
        // Uses the same layout as getErrorView, so both kinds of failure look alike on screen.
        return R.layout.view_custom_loading_failure_new;
    }
}
