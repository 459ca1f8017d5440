/*
 * Shows two lists that HomeLivePresenterImpl fills: a sideways strip of shows live now, filled by
 * homeLiveTopSuc, and a paged list of announcements, filled by homeLiveBottomSuc. Both requests
 * send the same filter fields. Those fields are first read from the arguments and can later be
 * replaced by EventBus filter events. requestApi resets paging and asks for both lists, while
 * pull-up asks only for the announcement list at the page held in page. The empty state shows only
 * when both lists are empty, so either answer alone is enough to reveal the content.
 */
package com.lanvitor.apps.roadc.fragment.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.live.AllLiveingActivity;
import com.lanvitor.apps.roadc.adapter.live.AllManageLiveAdapter;
import com.lanvitor.apps.roadc.adapter.live.LivingAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.LiveUserBrandListBean;
import com.lanvitor.apps.roadc.bean.LiveUserBrandSeriesListBean;
import com.lanvitor.apps.roadc.bean.LiveUserCityListBean;
import com.lanvitor.apps.roadc.bean.ManageLiveBean;
import com.lanvitor.apps.roadc.bean.live.HomeAllBean;
import com.lanvitor.apps.roadc.bean.live.LiveingBean;
import com.lanvitor.apps.roadc.interfaces.contract.HomeLiveChildrenContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.HomeLivePresenterImpl;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One category of the live tab: the shows that are live now (with a link to all of them) above
 * the announcements grouped by date, paged by the server's nextPage.
 */
public class HomeLiveChildrenFragment extends BaseStateMVPFragment<HomeLiveChildrenContainer.IHomeLiveChildrenView, HomeLivePresenterImpl>
        implements HomeLiveChildrenContainer.IHomeLiveChildrenView<LiveingBean, HomeAllBean> {

    /**
     * Filters sent with every request and passed on to the all-live screen. onFilterChosen can
     * replace city_id and psid after creation, and psid then holds either a series id or a brand
     * id, whichever event came last.
     */
    private String city_id;
    private String psid;
    private String category_id;

    /**
     * Next announcement page; 0 once the server reports no more pages.
     */
    private int page = 1;
    /**
     * Final lists handed to the adapters at creation. Answers clear and refill them in place
     * instead of replacing them, then notify the matching adapter.
     */
    private final List<LiveingBean.DataBean> livingData = new ArrayList<>();
    private final List<ManageLiveBean.ListBeanX> announceData = new ArrayList<>();
    private LivingAdapter livingAdapter;
    private AllManageLiveAdapter announceAdapter;

    /**
     * llLiving wraps the live strip and its see-all link, and it is hidden whenever no show is
     * live.
     */
    private LinearLayout llLiving;
    private TextView tvLivingAll;
    private RecyclerView livingRecyclerView;
    private BoCaiRecyclerView mRecyclerView;

    /**
     * The filters go into the arguments bundle so that initData can read them back when the
     * fragment is recreated.
     */
    public static HomeLiveChildrenFragment getInstance(String city_id, String psid, String category_id) {
        HomeLiveChildrenFragment fragment = new HomeLiveChildrenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("city_id", city_id);
        bundle.putString("psid", psid);
        bundle.putString("category_id", category_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HomeLivePresenterImpl createPresenter() {
        // The presenter reaches the view through a WeakReference, so a late answer does not keep a
        // destroyed fragment reachable.
        return new HomeLivePresenterImpl(new WeakReference<HomeLiveChildrenContainer.IHomeLiveChildrenView>(this));
    }

    @Override
    public void initData() {
        // A missing bundle leaves all three filters null, and params then puts them into the
        // request map as null values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            city_id = bundle.getString("city_id");
            psid = bundle.getString("psid");
            category_id = bundle.getString("category_id");
        }
    }

    @Override
    public void initView(View view) {
        llLiving = view.findViewById(R.id.ll_living);
        tvLivingAll = view.findViewById(R.id.tv_living_all);
        livingRecyclerView = view.findViewById(R.id.living_recycler);
        mRecyclerView = view.findViewById(R.id.announce_recycler);

        // Live shows scroll sideways in their own RecyclerView, apart from the refreshable
        // announcement list.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        livingRecyclerView.setLayoutManager(manager);
        livingAdapter = new LivingAdapter(getContext(), R.layout.item_liveing_big_layout, livingData);
        livingRecyclerView.setAdapter(livingAdapter);

        mRecyclerView.setLinearLayout();
        announceAdapter = new AllManageLiveAdapter(getContext(), R.layout.item_will_live_child_layout, announceData);
        mRecyclerView.setAdapter(announceAdapter);
    }

    @Override
    public void initListener() {
        // The all-live screen gets the current filters, including any that onFilterChosen changed
        // after creation.
        tvLivingAll.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AllLiveingActivity.class);
            intent.putExtra("city_id", city_id);
            intent.putExtra("psid", psid);
            intent.putExtra("category_id", category_id);
            startActivity(intent);
        });
        // Pull-down reloads both lists from page 1. Pull-up fetches only the next announcement
        // page, using the value that the last bottom answer left in page.
        mRecyclerView.getmBaseRefreshLayout().setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.handleHomeLiveBottom(params(page));
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestApi();
            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Only the first load shows the full loading state; a pull-down refresh calls requestApi
        // directly and skips it.
        statusLayoutManager.showLoading();
        requestApi();
    }

    @Override
    protected void requestApi() {
        // Resetting page before the requests makes homeLiveBottomSuc treat the answer as a first
        // page and drop the old announcements.
        page = 1;
        mPresenter.handleHomeLiveTop(params(1));
        mPresenter.handleHomeLiveBottom(params(1));
    }

    /**
     * The page number is sent as a string; for example, params(3) gives page=3 plus the three
     * current filters.
     */
    private Map<String, String> params(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("city_id", city_id);
        map.put("psid", psid);
        map.put("category_id", category_id);
        return map;
    }

    @Override
    public void homeLiveTopSuc(LiveingBean model) {
        // The live strip is replaced on every answer, so a null model or null data empties it and
        // hides its section.
        livingData.clear();
        if (model != null && model.getData() != null) {
            livingData.addAll(model.getData());
        }
        livingAdapter.notifyDataSetChanged();
        llLiving.setVisibility(livingData.isEmpty() ? View.GONE : View.VISIBLE);
        showContentOrEmpty();
    }

    @Override
    public void homeLiveBottomSuc(HomeAllBean model) {
        // page is still 1 after requestApi, so a refresh replaces the announcements while a
        // load-more answer appends to them.
        if (page == 1) {
            announceData.clear();
        }
        if (model != null && model.getList() != null) {
            announceData.addAll(model.getList());
        }
        announceAdapter.notifyDataSetChanged();
        // The server decides the next page. For example, an answer with nextPage 3 makes the next
        // pull-up request page 3, while nextPage 0 or a missing page block ends paging.
        page = model != null && model.getPage() != null ? model.getPage().getNextPage() : 0;
        if (page == 0) {
            mRecyclerView.getmBaseRefreshLayout().finishLoadMoreWithNoMoreData();
        } else {
            mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
            // Load-more is turned back on here, because an earlier answer may have marked the end
            // of the list before a refresh.
            mRecyclerView.getmBaseRefreshLayout().setNoMoreData(false);
        }
        showContentOrEmpty();
    }

    /**
     * One non-empty list is enough to show content, so an empty live strip still leaves the
     * announcements visible.
     */
    private void showContentOrEmpty() {
        if (livingData.isEmpty() && announceData.isEmpty()) {
            statusLayoutManager.showEmptyData();
        } else {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // A failure with nothing on screen shows the error page. When data is already shown, the
        // data stays and only a toast appears.
        if (livingData.isEmpty() && announceData.isEmpty()) {
            statusLayoutManager.showError();
        } else {
            BaseToast.showRoundRectToast(msg);
        }
    }

    @Override
    public void dismissLoading() {
        // Both the refresh and the load-more indicators are closed, whichever of them started the
        // request.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        mRecyclerView.getmBaseRefreshLayout().finishRefresh();
        mRecyclerView.getmBaseRefreshLayout().finishLoadMore();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * The city (25), series (26) or brand (27) that LiveFragment shows as chosen filters this list
     * too: the list loads again with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterChosen(EventMessage mes) {
        // Only messages with the success flag count. Other codes, or events of an unexpected type,
        // return before any reload.
        if (!TextUtils.equals(mes.getFlag(), "mes_success")) {
            return;
        }
        if (mes.getCode() == 25 && mes.getEvent() instanceof LiveUserCityListBean.ListBean.CitysBean) {
            city_id = ((LiveUserCityListBean.ListBean.CitysBean) mes.getEvent()).getCity_id();
        } else if (mes.getCode() == 26 && mes.getEvent() instanceof LiveUserBrandSeriesListBean.ListBeanX.ListBean) {
            psid = ((LiveUserBrandSeriesListBean.ListBeanX.ListBean) mes.getEvent()).getPsid();
        } else if (mes.getCode() == 27 && mes.getEvent() instanceof LiveUserBrandListBean.ListBean.LBean) {
            // A brand choice writes the brand id under the same psid key as a series, so the
            // latest choice of either kind wins.
            psid = ((LiveUserBrandListBean.ListBean.LBean) mes.getEvent()).getPbid();
        } else {
            return;
        }
        // Without a view the new filter is only stored, and the next load uses it.
        if (getView() != null) {
            requestApi();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_live_children;
    }
}
