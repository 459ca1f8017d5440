/*
 * Shows the dealers' articles for one series id (psid) as a paged list. The page field carries
 * state between calls. requestApi, pull-to-refresh and scrollToTop set it to 1. getData sends it,
 * and setSuccessDataView replaces it with the server's nextPage, where 0 ends paging. The empty
 * and error screens replace the list only while page is 0 or 1, so a failed or empty later page
 * leaves the loaded rows in place.
 */
package com.lanvitor.apps.roadc.fragment.choose;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.choose.ChooseArticleAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.ranking.MarketArticleBean;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseArticleContract;
import com.lanvitor.apps.roadc.interfaces.presenter.ChooseArticlePresenterImpl;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车系详情 / 促销: the dealers' articles about one series, paged by the server's nextPage. A tap
 * opens the article the way the market article list does.
 */
public class ChooseArticleFragment extends BaseStateMVPFragment<ChooseArticleContract.IChooseArticleView, ChooseArticlePresenterImpl>
        implements ChooseArticleContract.IChooseArticleView<MarketArticleBean> {
    private String psid; //车系id
    /**
     * The page the next request asks for. 1 restarts from the top, and 0 means the server reported
     * no further page, so load-more sends nothing.
     */
    private int page = 1;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * The adapter receives this same instance, so the rows are changed in place and the adapter is
     * notified; the list is never replaced.
     */
    private final List<MarketArticleBean.DataBean> list = new ArrayList<>();
    private ChooseArticleAdapter mAdapter;

    /**
     * psid is stored under "psid" in the arguments, which onCreate reads back, because Android
     * keeps fragment arguments when it re-creates the fragment.
     */
    public static ChooseArticleFragment newInstance(String psid) {
        Bundle bundle = new Bundle();
        bundle.putString("psid", psid);
        ChooseArticleFragment fragment = new ChooseArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments psid stays null, and getData then puts a null psid into the
            // request map.
            psid = getArguments().getString("psid");
        }
    }

    @Override
    protected ChooseArticlePresenterImpl createPresenter() {
        return new ChooseArticlePresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // An explicit reload shows the loading screen and restarts at page 1, so
        // setSuccessDataView clears the old rows before adding the new ones.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new ChooseArticleAdapter(R.layout.market_article_list_item, list);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards list.get against a position outside the current rows.
            if (position < 0 || position >= list.size()) {
                return;
            }
            MarketArticleBean.DataBean bean = list.get(position);
            int isActivity = bean.getIs_activity();
            // is_activity 1 goes to the activity screen with aid and type "1" and no html url.
            // Every other value builds a local html page url from aid and type.
            if (isActivity == 1) {
                ARouter.getInstance().build("/index/activity_activity")
                        .withString("aid", bean.getAid())
                        .withString("type", isActivity + "")
                        .navigation();
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("aid", bean.getAid());
            map.put("type", isActivity + "");
            Bundle bundle = new Bundle();
            // For example, is_activity 2 loads haggleorNews.html in the information screen, 3
            // loads the same page in the haggle screen, and any other value (such as 0) loads
            // index.html in the hangqing screen.
            if (isActivity == 2 || isActivity == 3) {
                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", map));
                ARouterUtils.navigation(isActivity == 2 ? "/index/activity_information" : "/index/activity_haggle", bundle);
            } else {
                bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html", map));
                ARouterUtils.navigation("/index/activity_hangqing", bundle);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                // An offline refresh sends nothing and closes the header after 500 ms.
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page 0 means the last page is already shown, so load-more only closes the footer.
            if (NetworkUtils.isConnected() && page != 0) {
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // On first display it loads with the current page (1 for a new fragment) without showing
        // the loading screen.
        getData();
    }

    private void getData() {
        // Nothing is requested until the base class has created the presenter.
        if (mPresenter == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("psid", psid);
        map.put("page", page + "");
        mPresenter.getArticleList(map);
    }

    /**
     * Back to the top of the list; true reloads through the pull-to-refresh, false fetches page 1
     * at once.
     */
    public void scrollToTop(boolean isRefresh) {
        // With rows on screen, it scrolls to row 0. A true flag then starts autoRefresh, whose
        // listener resets page and loads. With no rows, or a false flag, page 1 is fetched
        // directly.
        if (!list.isEmpty()) {
            mRecyclerView.scrollToPosition(0);
            if (isRefresh) {
                mSwipeRefreshLayout.autoRefresh();
                return;
            }
        }
        page = 1;
        getData();
    }

    @Override
    public void setSuccessDataView(MarketArticleBean data) {
        if (data == null) {
            // A null answer counts as empty. setEmptyView still checks the requested page, so a
            // null later page keeps the rows.
            setEmptyView();
            return;
        }
        // Page 1 replaces the rows; any later page appends to them.
        if (page == 1) {
            list.clear();
        }
        if (data.getData() != null) {
            list.addAll(data.getData());
        }
        mAdapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            setEmptyView();
        } else {
            statusLayoutManager.showContent();
        }
        // For example, nextPage 3 stores 3 for the next load-more. A missing page object or
        // nextPage 0 stores 0, and the footer then shows no more data.
        page = data.getPage() == null ? 0 : data.getPage().getNextPage();
        if (page == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
            // Clears a no-more-data state left by an earlier last page, for example after a
            // refresh restarts at page 1.
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void setEmptyView() {
        // page still holds the requested page when setSuccessDataView calls this, so only a
        // first-page load shows the empty screen.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String uniqueTag) {
        // Only a first-page failure replaces the list. It shows the no-network screen when offline
        // and a generic error otherwise.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    public void dismissLoading() {
        // Closes both the header and the footer, because either one may have started the request.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.finishLoadMore();
        }
    }
}
