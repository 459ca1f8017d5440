/*
 * Shows a paged list of car series that match a set of filter chips, and lets the user change
 * those chips and reload. The filters come from the launching intent and are shown through
 * tagAdapter, which wraps tagFilterList itself. Chip taps and the price and level popups edit that
 * list in place, and each edit ends in reload(), which resets page to 1 and asks the presenter for
 * that page. Results come back through setSuccessDataView, which clears the rows only for page 1
 * and stores the server's next page number, where 0 means there is none. The popups need priceItem
 * and levels, which loadSearchItems fetches once, alongside the first list request.
 */
package com.lanvitor.apps.roadc.activity.select;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.select.LBean;
import com.lanvitor.apps.roadc.bean.select.SearchItemBean;
import com.lanvitor.apps.roadc.bean.select.SelectCarResultBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.interfaces.contract.SelectCarResultContract;
import com.lanvitor.apps.roadc.interfaces.presenter.SelectCarResultPresenterImpl;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.popup.select.SelectCarLevelPopup;
import com.lanvitor.apps.roadc.view.popup.select.SelectCarPricePopup;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Series that match the chosen filters ("tagFilterList", LBeans keyed by t, with "type" 0 new cars,
 * 1 imports, 2 new energy). The price and level popups change the filters; a tap on a filter chip
 * removes it. Every change reloads the list from page 1.
 */
@Route(path = "/baojia/helpselectcarresult")
public class SelectCarResultActivity extends BaseMVPActivity<SelectCarResultContract.ISelectCarResultView, SelectCarResultPresenterImpl>
        implements SelectCarResultContract.ISelectCarResultView<SelectCarResultBean> {

    /**
     * The filters in force; the popups read them to count matches.
     */
    public List<LBean> tagFilterList = new ArrayList<>();
    /**
     * The price the price popup shows as chosen, "0_0" (价格不限) by default.
     */
    public LBean mTagPriceBean2;
    /**
     * Car type, sent as a string with both the list request and the search-item request; it is 0
     * when the intent carries none.
     */
    public int type;

    /**
     * Page to request next: 1 after reload, then whatever nextPage the server returned, where 0
     * means the last page has been loaded.
     */
    private int page = 1;
    /**
     * Filter options from loadSearchItems. This and levels stay null until that request succeeds,
     * and until then the price and level buttons only toast instead of opening their popups.
     */
    private SearchItemBean priceItem;
    private List<LBean> levels;
    private TextView tvPrice;
    private TextView tvLevel;
    private RecyclerView tagRecyclerView;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private BaseQuickAdapter<LBean, BaseViewHolder> tagAdapter;
    private BaseQuickAdapter<SelectCarResultBean.ListBean, BaseViewHolder> mAdapter;
    /**
     * Rows shown by mAdapter. The adapter wraps this same list, so it is changed in place and
     * never replaced.
     */
    private final List<SelectCarResultBean.ListBean> list = new ArrayList<>();

    @Override
    public SelectCarResultPresenterImpl createPresenter() {
        return new SelectCarResultPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_car_result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        if (getIntent() != null) {
            // The extra is checked with instanceof because getSerializableExtra returns any
            // Serializable; a missing or non-list extra leaves tagFilterList empty.
            Serializable filters = getIntent().getSerializableExtra("tagFilterList");
            if (filters instanceof List) {
                tagFilterList.addAll((List<LBean>) filters);
            }
            type = getIntent().getIntExtra("type", 0);
        }
        mTagPriceBean2 = new LBean();
        mTagPriceBean2.setT("price");
        mTagPriceBean2.setN("价格不限");
        mTagPriceBean2.setV("0_0");
        // A price among the incoming filters replaces the default, so the price popup opens on the
        // current choice; if there are several price entries, the last one wins because the loop
        // does not stop.
        for (LBean bean : tagFilterList) {
            if ("price".equals(bean.getT())) {
                mTagPriceBean2 = bean;
            }
        }
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("选车结果");
        tvPrice = findViewById(R.id.tv_filter_price);
        tvLevel = findViewById(R.id.tv_filter_level);
        tagRecyclerView = findViewById(R.id.rv_filter_tags);
        mRecyclerView = findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        LinearLayoutManager tagManager = new LinearLayoutManager(this);
        tagManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(tagManager);
        // Built over tagFilterList directly, so every add or remove on that list shows up once
        // reload() calls notifyDataSetChanged.
        tagAdapter = new BaseQuickAdapter<LBean, BaseViewHolder>(R.layout.item_help_select_car_tag, tagFilterList) {
            @Override
            protected void convert(BaseViewHolder helper, LBean item) {
                helper.setText(R.id.tv_tag, item.getN() + " ×");
            }
        };
        tagRecyclerView.setAdapter(tagAdapter);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<SelectCarResultBean.ListBean, BaseViewHolder>(R.layout.item_select_car_result, list) {
            @Override
            protected void convert(BaseViewHolder helper, SelectCarResultBean.ListBean item) {
                ImageView pic = helper.getView(R.id.iv_pic);
                GlideImageUtils.loadImageCorner(mContext, item.getLeadPic(), pic, 4);
                helper.setText(R.id.tv_name, item.getPsname() == null ? "" : item.getPsname());
                helper.setText(R.id.tv_price, item.getPrice() == null ? "" : item.getPrice());
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        // The loading view goes up first; the search-item request and the page-1 request then run
        // side by side and may finish in either order.
        statusLayoutManager.showLoading();
        loadSearchItems();
        reload();
    }

    @Override
    public void initListener() {
        tagAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Ignores a position outside the current list, such as a tap that lands while the list
            // is changing.
            if (position < 0 || position >= tagFilterList.size()) {
                return;
            }
            LBean removed = tagFilterList.remove(position);
            // Removing the price chip also resets the popup's price to 0_0 (价格不限), so the popup no
            // longer shows the removed price as chosen.
            if ("price".equals(removed.getT())) {
                mTagPriceBean2 = new LBean();
                mTagPriceBean2.setT("price");
                mTagPriceBean2.setN("价格不限");
                mTagPriceBean2.setV("0_0");
            }
            reload();
        });
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            if (position >= 0 && position < list.size()) {
                SkipToActivityUitls.skipToChoose(this, list.get(position).getPsid(), list.get(position).getPseries_type());
            }
        });
        tvPrice.setOnClickListener(v -> {
            // The popup lists priceItem's L2 entries, so it stays closed until they have loaded
            // and there is at least one.
            if (priceItem == null || priceItem.getL2() == null || priceItem.getL2().isEmpty()) {
                BaseToast.showRoundRectToast("筛选条件加载中");
                return;
            }
            new XPopup.Builder(this).atView(v).asCustom(new SelectCarPricePopup(this, bean -> {
                // Every price chip is dropped before the new one is added, so at most one price
                // filter remains. A choice whose name ends in 不限 adds no chip, which clears the
                // price filter.
                removeFilters("price");
                if (bean != null && !bean.getN().endsWith("不限")) {
                    tagFilterList.add(bean);
                }
                reload();
            }, priceItem)).show();
        });
        tvLevel.setOnClickListener(v -> {
            if (levels == null) {
                BaseToast.showRoundRectToast("筛选条件加载中");
                return;
            }
            new XPopup.Builder(this).atView(v).asCustom(new SelectCarLevelPopup(this, typeList -> {
                // The chosen levels replace every existing level chip. The popup is also given
                // tagFilterList, which it reads to count matches.
                removeFilters("level");
                tagFilterList.addAll(typeList);
                reload();
            }, levels, tagFilterList)).show();
        });
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> reload());
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // A page of 0 means the last response had no next page, so load-more only closes with
            // the no-more-data footer and sends no request.
            if (page != 0) {
                mPresenter.getGetSearchList(tagFilterList, page, type + "");
            } else {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    /**
     * Removes every filter whose t equals key. Removing through the iterator avoids the
     * ConcurrentModificationException that list.remove would throw inside a for-each loop.
     */
    private void removeFilters(String key) {
        Iterator<LBean> it = tagFilterList.iterator();
        while (it.hasNext()) {
            if (key.equals(it.next().getT())) {
                it.remove();
            }
        }
    }

    /**
     * Shared end of every filter change, pull-to-refresh and retry. It refreshes the chips, hides
     * the chip row when there are none, and restarts at page 1 so setSuccessDataView drops the old
     * rows.
     */
    private void reload() {
        tagAdapter.notifyDataSetChanged();
        tagRecyclerView.setVisibility(tagFilterList.isEmpty() ? View.GONE : View.VISIBLE);
        page = 1;
        mPresenter.getGetSearchList(tagFilterList, page, type + "");
    }

    /**
     * The filter options of this car type; the price and level entries feed the popups.
     */
    private void loadSearchItems() {
        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        NetWorkUtils.getInstance().requestApi().getSearchItem(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<SearchItemBean[]>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<SearchItemBean[]> response) {
                        // A missing body is ignored. priceItem and levels then stay null, and the
                        // buttons keep showing 筛选条件加载中.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        // Only the entries whose t is "price" or "level" are kept; if several
                        // share a t, the last one wins.
                        for (SearchItemBean item : response.getData()) {
                            if ("price".equals(item.getT())) {
                                priceItem = item;
                            } else if ("level".equals(item.getT())) {
                                levels = item.getL();
                            }
                        }
                    }
                });
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        statusLayoutManager.showLoading();
        reload();
    }

    @Override
    public void setSuccessDataView(SelectCarResultBean bean) {
        // Page 1 replaces the rows and later pages append. For example, after reload page is 1, so
        // the old rows go; a nextPage of 2 then makes the next load-more ask for page 2 and append
        // its rows.
        if (page == 1) {
            list.clear();
        }
        if (bean.getList() != null) {
            list.addAll(bean.getList());
        }
        mAdapter.notifyDataSetChanged();
        // The empty view appears only when no page since the last reload has returned any rows.
        if (list.isEmpty()) {
            statusLayoutManager.showEmptyData();
        } else {
            statusLayoutManager.showContent();
        }
        // The server's nextPage drives paging. A value of 0 closes load-more; any other value
        // turns load-more back on, even if an earlier response had set no-more-data.
        page = bean.getNextPage();
        if (page == 0) {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // page is still 1 when the failing request was the first page, so the whole screen shows
        // the error. When a later page fails, the loaded rows stay and only a toast appears.
        if (page == 1) {
            statusLayoutManager.showError();
        } else {
            BaseToast.showRoundRectToast(msg);
        }
    }

    @Override
    public void dismissLoading() {
        // Ends both the refresh and the load-more animation, whichever one started the request;
        // the null check covers the case where statusLayoutManager was never set.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadMore();
    }
}
