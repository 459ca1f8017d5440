/*
 * Lists the user's collected items under request type 2 in a single column, with pull-to-refresh
 * and paged load-more. getData sends the current page to the presenter, which replies through
 * setSuccessDataView or showNetWorkFailedStatus. Each returned ListBean is wrapped in a
 * CommonListEntity whose item type is the bean's own type. The click handler uses that type to
 * choose between opening an article page and opening a video. Paging follows the server's
 * next-page value in the same way as the other list screens: 1 or 0 replaces the list, and 0 also
 * stops load-more.
 */
package com.lanvitor.apps.roadc.fragment.star;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.common.CommonListAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.collect.CollectContentBean;
import com.lanvitor.apps.roadc.bean.common.CommonListEntity;
import com.lanvitor.apps.roadc.bean.common.ListBean;
import com.lanvitor.apps.roadc.interfaces.contract.CollectContentContract;
import com.lanvitor.apps.roadc.interfaces.presenter.CollectContentPresenterImpl;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.itemLine.RecycleViewItemLine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>收藏文章列表</p>
 */
public class StarContentFragment extends BaseStateMVPFragment<CollectContentContract.ICollectContentView, CollectContentPresenterImpl> implements CollectContentContract.ICollectContentView<CollectContentBean> {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private CommonListAdapter mAdapter;
    /**
     * Created in initData and handed to the adapter in initRecyclerView, so initData has to run
     * before initView.
     */
    private List<CommonListEntity> list;

    /**
     * Page number for the next request, taken from the response's next page; 0 means there are no
     * more pages.
     */
    private int page = 1;

    public static StarContentFragment newInstance() {
        Bundle arguments = new Bundle();
        StarContentFragment fragment = new StarContentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected CollectContentPresenterImpl createPresenter() {
        return new CollectContentPresenterImpl(new WeakReference<CollectContentContract.ICollectContentView>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected void requestApi() {
        // This path shows the full-screen loading state before the request, which the refresh
        // gestures do not do.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first load uses whatever page holds, which is 1 on a new fragment.
        getData();
    }

    @Override
    public void initListener() {

    }

    //find 所有view
    private void initFindViewById(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
    }


    //下拉刷新、上拉加载回调
    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // While offline, the refresh spinner is closed after 500 ms without sending any
            // request.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                getData();
            } else {
                // While offline, the footer is closed after 500 ms and kept able to load more, so
                // the user can try again once connected.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    //initRecyclerView
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new CommonListAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine recycleViewItemLine = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(recycleViewItemLine);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores clicks on indices outside the current list.
            if (list.size() <= position || position < 0) {
                return;
            }
            CommonListEntity item = this.list.get(position);
            int itemType = item.getItemType();
            // 类型 0~3 打开文章详情，4 打开视频
            if (itemType == 0 || itemType == 1 || itemType == 2 || itemType == 3) {
                Bundle bundle = new Bundle();
                Map<String, String> params = new HashMap<>();
                // The article id is passed as the newId parameter when building the local asset
                // page URL for the article screen.
                params.put("newId", "" + item.getListBean().getId());
                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", params));
                bundle.putString("id", item.getListBean().getId() + "");
                ARouterUtils.navigation("/index/activity_article", bundle);
            } else if (itemType == 4) {
                // Each field is turned into text by concatenating it with an empty string, so a
                // null field arrives as the text null.
                SkipToActivityUitls.skipToVideo(item.getListBean().getId() + "", item.getListBean().getWifi_rel_video() + "", item.getListBean().getRel_video() + "", item.getListBean().getCover() + "", item.getListBean().getTitle() + "", item.getListBean().getSize_msg() + "");
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Clears both the full-screen loader and whichever swipe indicator is active, and checks
        // each for null because this can run before the views exist.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    private void getData() {
        if (mPresenter != null) {
            Map<String, String> map = new HashMap();
            map.put("page", page + "");
            // The type is fixed at 2 for this list and the page comes from the field above.
            map.put("type", "2");
            mPresenter.getStarMyContentList2(map);
        }
    }

    @Override
    public void setSuccessDataView(CollectContentBean o) {
        if (o != null) {
            List<ListBean> currentList = o.getList();
            // On page 1 or 0 the old entries are dropped first, so a refresh replaces the list
            // rather than extending it.
            if ((page == 1) || (page == 0)) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int curSize = list.size();
            // The bean's type becomes the entity's item type, which decides how the item is opened
            // when tapped.
            for (int i = 0; i < currentList.size(); i++) {
                int type = currentList.get(i).getType();
                CommonListEntity entitySection = new CommonListEntity();
                entitySection.setItemType(type);
                entitySection.setListBean(currentList.get(i));
                list.add(entitySection);
            }
            int newSize = list.size();
            // Example: with 10 entries held and 5 received, the range from 10 to 14 is announced
            // as inserted.
            if (curSize < newSize) {
                mAdapter.notifyItemRangeInserted(curSize, newSize - curSize);
            }
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            if (o.getPage() != null) {
                // A next page of 0 switches the footer to its no-more-data state, and any other
                // value keeps load-more enabled.
                page = o.getPage().getNextPage();
                if (o.getPage().getNextPage() == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            // A null response is handled as an empty result.
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // The empty state is shown only while on the first page, so a failed or empty later page
        // keeps the items already on screen.
        if ((page == 0) || (page == 1)) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无点赞");
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if ((page == 0) || (page == 1)) {
            if (statusLayoutManager != null) {
                // Connectivity is checked at the moment of failure. A server or data error shows
                // the error view, and a lost connection shows the network-error view.
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

    private void initGlideOptimize() {
    }

}
