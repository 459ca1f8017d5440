/*
 * Shows the user's collected content as a single-column list of article and video rows, paged in
 * from the presenter. getData sends the current page and type 3 to the presenter, which answers
 * through setSuccessDataView, setEmptyView or showNetWorkFailedStatus. Each returned bean is
 * wrapped in a CommonListEntity whose item type is the bean's own type, and taps are routed by
 * that type. dismissLoading closes the refresh header and footer once a request ends. The page
 * field and the entity list shared with the adapter are the state these methods share, and a page
 * of 1 or 0 means the next result replaces the list.
 */
package com.lanvitor.apps.roadc.fragment.collect;

import android.os.Bundle;
import android.view.View;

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
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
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
 * Describe:收藏视频
 */
public class CollectVideoFragment extends BaseStateMVPFragment<CollectContentContract.ICollectContentView, CollectContentPresenterImpl> implements CollectContentContract.ICollectContentView<CollectContentBean> {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private CommonListAdapter mAdapter;

    /**
     * Shared with the adapter by reference, so each change here is followed by a notify call. It
     * is created in initData, which must run before initRecyclerView.
     */
    private List<CommonListEntity> list;
    /**
     * Page to request next. It is reset to 1 by requestApi and pull-to-refresh, then set to the
     * server's nextPage after each success, where 0 marks the last page.
     */
    private int page = 1;

    public static CollectVideoFragment newInstance() {
        Bundle args = new Bundle();
        CollectVideoFragment fragment = new CollectVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected CollectContentPresenterImpl createPresenter() {
        // The presenter holds the view through a WeakReference, so it does not by itself keep this
        // fragment reachable.
        return new CollectContentPresenterImpl(new WeakReference<CollectContentContract.ICollectContentView>(this));
    }

    @Override
    protected void requestApi() {
        // Resets to page 1 so the coming result replaces the list rather than appending to it.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View rootView) {
        initFindViewById(rootView);
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        getData();

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }


    private void initFindViewById(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh restarts from page 1. When offline, no request is sent and the
            // header is closed after 500 ms.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The footer stays until dismissLoading closes it once the request ends.
                getData();
            } else {
                // When offline, the footer is closed after 500 ms and the no-more-data flag is
                // cleared, so a later pull-up can retry.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
    }

    private void initRecyclerView() {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new CommonListAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        RecyclerView.ItemDecoration listLine = new RecycleViewItemLine(activity, 0, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16f));
        mRecyclerView.addItemDecoration(listLine);

        mAdapter.setOnItemClickListener((adapter, view1, position11) -> {
            // Ignores positions outside the list, such as a tap that arrives after a refresh has
            // cleared it.
            if (list.size() > position11 && position11 >= 0) {
                CommonListEntity entity = list.get(position11);
                Bundle bundle = new Bundle();
                Map<String, String> hashMap = new HashMap<>();
                // Routes by item type: types 0 to 3 open the article page, type 4 opens the video
                // player, and any other type does nothing.
                switch (entity.getItemType()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // Builds the article URL from a bundled asset page, with the item id as
                        // the newId parameter, and opens the article route with it in the bundle.
                        hashMap.put("newId", entity.getListBean().getId() + "");
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", hashMap));
                        ARouterUtils.navigation("/index/activity_article",bundle);
                        break;
                    case 4:
                        // The video player gets the id, both video links, the cover, the title and
                        // the size text as strings. Through string concatenation, a null object
                        // field reaches it as the text "null".
                        SkipToActivityUitls.skipToVideo(entity.getListBean().getId() + "", entity.getListBean().getWifi_rel_video() + "", entity.getListBean().getRel_video() + "", entity.getListBean().getCover() + "", entity.getListBean().getTitle() + "", entity.getListBean().getSize_msg() + "");
                        break;
                }
            }
        });
    }


    private void initGlideOptimize() {

    }

    @Override
    public void dismissLoading() {
        // Closes the loading state, the footer and the header together, since either gesture may
        // have started the request.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    private void getData() {
        // No request is made until the presenter exists. The params are the current page and type
        // 3, both as strings.
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("type", 3 + "");
            mPresenter.getAttMyContentList2(map);
        }
    }


    @Override
    public void setSuccessDataView(CollectContentBean collectContentBean) {
        // Example: page 1 with three beans of types 0, 4 and 2 clears the list, then appends three
        // entities with those item types at positions 0 to 2. It notifies an insert of 3 items
        // from position 0, and page then becomes the server's nextPage.
        if (collectContentBean != null) {
            List<ListBean> mList = collectContentBean.getList();
            if (page == 1 || page == 0) {
                // A first-page result replaces everything, and the adapter is told at once so the
                // range insert below starts from an empty list.
                this.list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int positionStart = this.list.size();
            for (int i = 0; i < mList.size(); i++) {
                int type = mList.get(i).getType();
                CommonListEntity entity = new CommonListEntity();
                entity.setItemType(type);
                entity.setListBean(mList.get(i));
                this.list.add(entity);
            }
            int itemCount = this.list.size();
            // Notifies only when at least one entity was added.
            if (positionStart < itemCount) {
                mAdapter.notifyItemRangeInserted(positionStart, itemCount - positionStart);
            }
            if (this.list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            if (collectContentBean.getPage() != null) {
                int nextPage = collectContentBean.getPage().getNextPage();
                // Page advances only when the response carries page info; otherwise the next
                // load-more repeats the same page.
                page = nextPage;
                if (nextPage == 0) {//没有下一页提示
                    this.mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    this.mSwipeRefreshLayout.finishLoadMore();
                    this.mSwipeRefreshLayout.setNoMoreData(false);//恢复上拉状态
                }
            }

        } else {
            // A null response is handled as an empty result.
            setEmptyView();
        }
    }


    @Override
    public void setEmptyView() {
        // The empty state is shown only when page is 0 or 1, so an empty later page leaves the
        // items already shown.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无收藏");
            }

        }
    }


    @Override
    public void showNetWorkFailedStatus(String errorCode) {
        // A failure after the first page keeps the list on screen. On the first page, the status
        // shows a general error when connected and a network error otherwise.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }


}
