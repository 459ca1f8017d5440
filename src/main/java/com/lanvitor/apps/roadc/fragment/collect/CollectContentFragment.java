/*
 * Lists the user's collected content in a single column, fetched page by page with type "2"
 * through the presenter. Each returned bean is wrapped in a CommonListEntity that carries the
 * bean's type as its item type, and a tap routes by that type: 0 to 3 open a local HTML article
 * page for the item id, 4 opens the video screen. page is the cursor shared by refresh, load-more
 * and requestApi: it is set to 1 to restart, replaced by each response's next page, and 0 means no
 * more pages. Empty and failed first pages are shown through statusLayoutManager rather than an
 * adapter empty view.
 */
package com.lanvitor.apps.roadc.fragment.collect;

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

public class CollectContentFragment extends BaseStateMVPFragment<CollectContentContract.ICollectContentView,
        CollectContentPresenterImpl> implements CollectContentContract.ICollectContentView<CollectContentBean> {

    private RecyclerView mRecyclerView;
    private CommonListAdapter mAdapter;
    /**
     * Page sent with the next request; 0 and 1 both count as the first page in the response and
     * failure handlers, and 0 is stored after the last page.
     */
    private int page = 1;
    /**
     * Entities rather than raw beans, so each row keeps the type that the click switch reads.
     */
    private List<CommonListEntity> list;
    private SmartRefreshLayout mSwipeRefreshLayout;


    /**
     * No arguments are stored; the empty Bundle only gives getArguments a non-null value.
     */
    public static CollectContentFragment newInstance() {
        Bundle args = new Bundle();

        CollectContentFragment fragment = new CollectContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    protected CollectContentPresenterImpl createPresenter() {
        // The presenter holds the view only weakly, so that link alone does not keep the fragment
        // reachable.
        WeakReference<CollectContentContract.ICollectContentView> weak = new WeakReference<>(this);
        return new CollectContentPresenterImpl(weak);
    }


    /**
     * Full reload from page 1 behind the loading state; the response then clears the list.
     */
    @Override
    protected void requestApi() {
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
    public void initListener() {

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // First fetch once the view is lazily initialised, with page still at its initial 1.
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始" + "IndexFragment");
        getData();
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initRefreshView() {
        // Online, pull-to-refresh restarts from page 1; offline it only closes the header after
        // 500 ms.
        mSwipeRefreshLayout.setOnRefreshListener(refreshlayout -> {
            boolean connected = NetworkUtils.isConnected();
            if (connected) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            boolean connected = NetworkUtils.isConnected();
            if (connected) {
                // The footer stays until the response arrives. The request uses the page stored by
                // the previous response.
                getData();
            } else {
                // Offline: closes the footer and clears the no-more-data flag so a later pull can
                // retry.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }

        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new CommonListAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine mRecycleViewItemLine = new RecycleViewItemLine(activity, LinearLayoutManager.HORIZONTAL, 1, activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(mRecycleViewItemLine);
        mAdapter.setOnItemClickListener((adapter, view, i) -> {

            // The bounds check drops clicks whose index no longer fits the list.
            if (list.size() > i && i >= 0) {
                CommonListEntity commonListEntity = list.get(i);
                Bundle bundle = new Bundle();
                Map<String, String> maps = new HashMap<>();
                // The item type set in setSuccessDataView picks the target; types outside 0 to 4
                // do nothing.
                switch (commonListEntity.getItemType()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // Article types build a page URL from the bundled asset with the id as the
                        // newId parameter, and send both url and id to the article route.
                        Map<String, String> map = new HashMap();
                        map.put("newId", commonListEntity.getListBean().getId()+"");
                        String htmlUrl = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", map);
                        bundle.putString("url", htmlUrl);
                        bundle.putString("id", commonListEntity.getListBean().getId() + "");
                        ARouterUtils.navigation("/index/activity_article", bundle);
                        break;

                    case 4:
                        //跳转至视频详情页
                        SkipToActivityUitls.skipToVideo(commonListEntity.getListBean().getId()+"", commonListEntity.getListBean().getWifi_rel_video() + "", commonListEntity.getListBean().getRel_video() + "", commonListEntity.getListBean().getCover() + "", commonListEntity.getListBean().getTitle() + "", commonListEntity.getListBean().getSize_msg() + "");
                        break;
                }
            }
        });

    }

    private void initGlideOptimize() {

    }

    @Override
    public void dismissLoading() {
        // Hides the loading state and closes header and footer; the null checks let it run before
        // the views are found.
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
        if (mPresenter != null) {
            Map<String, String> params = new HashMap<>();
            params.put("page", page + "");
            // The type parameter is "2" on every request, whatever the page.
            params.put("type", "2");
            mPresenter.getAttMyContentList2(params);
        }
    }

    @Override
    public void setSuccessDataView(CollectContentBean bean) {
        if (bean != null) {
            List<ListBean> listBeans = bean.getList();
            // A first-page response empties the list and tells the adapter before new rows are
            // appended.
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int start = list.size();
            // Each bean becomes one entity with the bean's type, e.g. a type-4 bean becomes a row
            // that opens the video screen.
            for (int i = 0; i < listBeans.size(); i++) {
                int type = listBeans.get(i).getType();
                CommonListEntity c = new CommonListEntity();
                c.setItemType(type);
                c.setListBean(listBeans.get(i));
                list.add(c);
            }
            int end = list.size();
            // Notifies only the appended range, e.g. 15 existing plus 5 new inserts 5 rows at 15;
            // nothing when no rows were added.
            if (start < end) {
                mAdapter.notifyItemRangeInserted(start, end - start);
            }
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }

            // The next page is stored only after the rows are in place; 0 shows the no-more-data
            // footer, otherwise loading more stays possible. Without a page object, page keeps its
            // old value.
            if (bean.getPage() != null) {
                page = bean.getPage().getNextPage();
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }

            }
        } else {
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {

        // First page only, so an empty later page keeps the loaded rows; shows the layout
        // manager's empty state with its icon instead of an adapter empty view.
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {

                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无收藏");
            }


        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {

        // First page only. A reported connection shows the generic error state; no connection
        // shows the network error state.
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
