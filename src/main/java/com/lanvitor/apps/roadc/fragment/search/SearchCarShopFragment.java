/*
 * Lists the car shops matching the keyword in a refreshable list and loads them page by page.
 * requestApi resets `page` to 1 and fetches the first page, pull-to-refresh does the same, and
 * load-more fetches whatever page the last response named. setSuccessDataView replaces the list
 * when `page` is 1 or less and appends otherwise, then stores the server's next page, where 0 ends
 * loading more. dismissLoading closes both the refresh and load-more indicators. openShop is also
 * used by the overview tab.
 */
package com.lanvitor.apps.roadc.fragment.search;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.search.SearchCarShop;
import com.lanvitor.apps.roadc.interfaces.contract.SearchCarShopContract;
import com.lanvitor.apps.roadc.interfaces.presenter.SearchCarShopPresenterImpl;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Search results tab for the car shops whose names or brands match a keyword. Paging follows the
 * next page number the server returns, as the video tab does.
 */
public class SearchCarShopFragment extends SearchResultFragment<SearchCarShopContract.ISearchResultView,
        SearchCarShopPresenterImpl> implements SearchCarShopContract.ISearchResultView<SearchCarShop> {

    private BoCaiRecyclerView car_shop_recycler_view;

    /**
     * The row list shared with the adapter; it is cleared only when a first page arrives.
     */
    private final List<SearchCarShop.ListBean> listBeans = new ArrayList<>();

    private BaseQuickAdapter<SearchCarShop.ListBean, BaseViewHolder> adapter;

    /** Page sent with the next request; 1 replaces the list, 0 means there is nothing left. */
    private int page = 1;

    public static SearchCarShopFragment getInstance(String keyword) {
        // The keyword travels in the arguments set by the base class.
        return withKeyword(new SearchCarShopFragment(), keyword);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_car_shop;
    }

    @Override
    protected SearchCarShopPresenterImpl createPresenter() {
        return new SearchCarShopPresenterImpl(new WeakReference<SearchCarShopContract.ISearchResultView>(this));
    }

    @Override
    protected void requestApi() {
        // The first load and every refresh restart at page 1, so the next response replaces the
        // list.
        page = 1;
        mPresenter.getSearchResult(keyword, String.valueOf(page));
    }

    @Override
    public void initView(View view) {
        car_shop_recycler_view = view.findViewById(R.id.car_shop_recycler_view);
        car_shop_recycler_view.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<SearchCarShop.ListBean, BaseViewHolder>(R.layout.item_search_car_shop, listBeans) {
            @Override
            protected void convert(BaseViewHolder helper, SearchCarShop.ListBean item) {
                helper.setText(R.id.tv_shop_name, item.getTitle());
                helper.setText(R.id.tv_shop_brands, item.getBrandlist());
                helper.setText(R.id.tv_shop_address, item.getAddress());
            }
        };
        // The position indexes listBeans, the same list the adapter shows.
        adapter.setOnItemClickListener((list, row, position) -> openShop(activity, listBeans.get(position)));
        car_shop_recycler_view.setAdapter(adapter);
    }

    /** A car shop's page, as the nearby dealers open a shop that is not a member store. */
    static void openShop(Activity activity, SearchCarShop.ListBean shop) {
        // Opens the business page by the shop's uid, sliding in from the bottom over a held
        // screen.
        ARouter.getInstance().build("/baojia/business")
                .withString("uid", shop.getUid())
                .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                .navigation(activity);
    }

    @Override
    public void initListener() {
        car_shop_recycler_view.getmBaseRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestApi();
            }
        });
        car_shop_recycler_view.getmBaseRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends the page stored from the previous response's nextPage; after a nextPage of
                // 0 the layout has already been marked as having no more data.
                mPresenter.getSearchResult(keyword, String.valueOf(page));
            }
        });
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        car_shop_recycler_view.getmBaseRefreshLayout().finishRefresh();
        car_shop_recycler_view.getmBaseRefreshLayout().finishLoadMore();
    }

    @Override
    public void setSuccessDataView(SearchCarShop bean) {
        // A null response or a null list shows the empty state and leaves the rows and page
        // unchanged.
        if (bean == null || bean.getList() == null) {
            setEmptyView();
            return;
        }
        // Checked before page is overwritten below, so it reflects the request just answered.
        if (page <= 1) {
            listBeans.clear();
        }
        listBeans.addAll(bean.getList());
        adapter.notifyDataSetChanged();
        if (listBeans.isEmpty()) {
            setEmptyView();
        } else {
            statusLayoutManager.showContent();
        }
        // Without page info in the response, page keeps its current value.
        if (bean.getPage() != null) {
            page = bean.getPage().getNextPage();
            if (page == 0) {
                car_shop_recycler_view.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                // Resets the no-more state, which a refresh needs after an earlier page reported
                // the end.
                car_shop_recycler_view.getmBaseRefreshLayout().setNoMoreData(false);
            }
        }
    }
}
