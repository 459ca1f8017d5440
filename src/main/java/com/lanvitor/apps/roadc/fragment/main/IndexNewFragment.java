/*
 * Runs the home screen: it asks the presenter for page-based home data, then hands the returned
 * bean to IndexNewNetAdapter, which builds its views into the fragment's root view. Loads start
 * from lazy init, from requestApi, from refreshFrament or from pull-to-refresh, and each one ends
 * in the presenter calling back dismissLoading plus a success, empty or failure view method. The
 * page counter, listData and statusLayoutManager are shared across these callbacks. Search, scan
 * and adapter click callbacks route the user to web pages, an article screen, or the car search
 * result screen with filters built as LBean lists.
 */
package com.lanvitor.apps.roadc.fragment.main;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.android.utils.GlobalPool;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.index.IndexNewNetAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.base.SendListener;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.index.IndexChildNewBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.bean.select.LBean;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.interfaces.contract.IndexNewContract;
import com.lanvitor.apps.roadc.interfaces.presenter.IndexNewPresenterImpl;
import com.lanvitor.apps.roadc.utils.HostHelper;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.YiLuYcRedPointUtil;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;
import com.lanvitor.commonlibs.appupdate.utils.YiLuStatusBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 新首页
 */

public class IndexNewFragment extends BaseStateMVPFragment<IndexNewContract.IIndexNewView, IndexNewPresenterImpl> implements IndexNewContract.IIndexNewView<IndexIndexNewBean>, SendListener {
    /**
     * Pull-to-refresh container; load-more is off, and its refresh animation is stopped only in
     * dismissLoading.
     */
    private SmartRefreshLayout mSwipeRefreshLayout;

    /**
     * Built in initRecyclerView from listData, so it stays null until initView runs; the lifecycle
     * forwards below check for that.
     */
    private IndexNewNetAdapter adapter;

    /**
     * Set back to 1 before each explicit load; setEmptyView and showNetWorkFailedStatus act only
     * while it is 0 or 1.
     */
    private int page = 1;
    /**
     * Indexed by the adapter's item-click position; cleared on each successful load.
     */
    private ArrayList<IndexChildNewBean> listData;
    /**
     * Copied from the arguments written by newInstance.
     */
    private String type;
    private boolean isInitCreate = true;
    /**
     * changeToTop and changeToIndex call this without a null check, so setListener must run before
     * the adapter triggers them.
     */
    SendListener listener;

    private LinearLayout mTvSearch;
    private TextView edt_search;
    private ImageView iv_search;
    private ImageView iv_scan;
    private ImageView iv_scan_top;
    private View rootView;
    AppBarLayout appBarLayout;
    Toolbar toolbar = null;

    /**
     * Keeps type in the arguments Bundle rather than a field, so onCreate can read it back when
     * the fragment is recreated.
     */
    public static IndexNewFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        IndexNewFragment instance = new IndexNewFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter exists only after initView, so pause is forwarded only when it has been
        // built.
        if (adapter != null) {
            adapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.onResume();
        }
        // Logs a navigation analytics event on every resume, including returns from other screens.
        MobUtils.getInstance().onEvent(getContext(), "ROOT_NAVIGATION_INDEX_CLICK");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.onDestory();
        }
    }


    @Override
    protected IndexNewPresenterImpl createPresenter() {
        return new IndexNewPresenterImpl(this);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage event) {

    }

    @Override
    protected void requestApi() {
        // Unlike refreshFrament, this also shows the full-screen loading state before reloading
        // the first page.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    /**
     * 刷新特定
     */
    public void refreshFrament() {
        // Reloads the first page without the loading overlay; the old content stays visible until
        // new data arrives.
        page = 1;
        getData();
    }


    @Override
    public void initData() {
        listData = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        // Kept for setToolBar's padding and for setSuccessDataView, which passes it to the adapter
        // to fill in.
        rootView = view;
        YiLuEvent.onEvent("YILU_APP_SY_P");
        mTvSearch = view.findViewById(R.id.ll_search);
        edt_search = view.findViewById(R.id.tv_search);
        iv_search = view.findViewById(R.id.iv_search);
        iv_scan = view.findViewById(R.id.iv_scan);
        iv_scan_top = view.findViewById(R.id.iv_scan_top);
        toolbar = view.findViewById(R.id.toolbar);
        appBarLayout = view.findViewById(R.id.app_bar);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        view.findViewById(R.id.head_search).setVisibility(View.VISIBLE);
        // The adapter must exist before the app bar and refresh listeners are set, since later
        // callbacks use it.
        initRecyclerView();

        setToolBar();
        initAppBarListener();

        initRefreshView();
    }

    @Override
    public void initListener() {
        // The search bar, toolbar and search icon all log the same event and open the same
        // global-search web page on the H5 host.
        mTvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MobUtils.getInstance().onEvent(activity, "INDEX_SEARCH_CLICK");
                Router.start(activity, "road://open/webv?url=" + HostHelper.INSTANCE.getH5Host() + "/pages/global-search/global-search");
            }
        });

        toolbar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MobUtils.getInstance().onEvent(activity, "INDEX_SEARCH_CLICK");
                Router.start(activity, "road://open/webv?url=" + HostHelper.INSTANCE.getH5Host() + "/pages/global-search/global-search");
            }
        });

        iv_search.setOnClickListener(v -> {
            MobUtils.getInstance().onEvent(activity, "INDEX_SEARCH_CLICK");
            Router.start(activity, "road://open/webv?url=" + HostHelper.INSTANCE.getH5Host() + "/pages/global-search/global-search");
        });
        // Both scan icons share clickScan; the header one fades in as the app bar collapses.
        iv_scan.setOnClickListener(v -> {
            MobUtils.getInstance().onEvent(activity, "INDEX_SCAN_CLICK");
            clickScan();
        });
        iv_scan_top.setOnClickListener(v -> {
            MobUtils.getInstance().onEvent(activity, "INDEX_SCAN_CLICK");
            clickScan();
        });
    }

    private void setToolBar() {
        int statusHeight = SysUtils.getStateBarHeight(getActivity());
        // Pads the whole layout by the status bar height so content starts below the status bar.
        rootView.setPadding(0, statusHeight, 0,0);
    }

    private void clickScan() {
        // Scanning requires a signed-in user; otherwise the login screen opens and no scan starts.
        if (!AppSession.getInstance().getUser().isLogined()) {
            RouterHelper.startLogin(activity, null);
            return;
        }
        // Opens the QR-code scanner plugin through the router; the lambda receives the scan result
        // as a map.
        Router.parse("road://open/Kirin?plug[]=QRCode&QRCode[codeType]=1")
                .call(activity, map -> {
                    Gson gson = GlobalPool.defaultGroup().get(Gson.class);
                    Log.v("TAG", gson.toJson(map));
                    try {
                        // The map is turned into JSON text and parsed again so the nested
                        // data.qrcodeResult can be read; a missing field gives "".
                        JSONObject oj = new JSONObject(gson.toJson(map));
                        JSONObject data = oj.optJSONObject("data");
                        if (data != null) {
                            String qrCodeResult = data.optString("qrcodeResult", "");
                            // A code starting with "road" is treated as an in-app route; one
                            // starting with "http" opens in the web view; anything else shows the
                            // invalid-code toast.
                            if (qrCodeResult.startsWith("road")) {
                                Router.start(activity, qrCodeResult);
                            } else if (qrCodeResult.startsWith("http")) {
                                String prefix = "https://www.qr-portal.example/download?url=";
                                if (qrCodeResult.startsWith(prefix)) {
                                    qrCodeResult = qrCodeResult.replace(prefix, "");
                                }
                                IntellijCall.create("webv", "open")
                                        .put("url", qrCodeResult)
                                        .put("isShowNav", 1)
                                        .call(activity);
                            } else {
                                BaseToast.showRoundRectToast("无效的二维码");
                            }
                        } else {
                            BaseToast.showRoundRectToast("无效的二维码");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse failure ends with the same invalid-code toast as an unknown
                        // result.
                        BaseToast.showRoundRectToast("无效的二维码");
                    }
                });
    }

    private void initAppBarListener() {
        // The toolbar is white, so the status bar switches to light mode to keep its icons
        // readable.
        toolbar.setBackgroundColor(Color.WHITE);
        YiLuStatusBarHelper.setStatusBarLightMode(getActivity());
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Alpha grows with collapse: an offset of -81 gives 81 / 1.62 / 100 = 0.5, and -162
            // gives 1.0.
            float alpha = Math.abs(verticalOffset) / (1.62f) / 100;
            iv_search.setAlpha(alpha);
            iv_scan.setAlpha(alpha);
        });
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setEnableLoadMore(false);
        mSwipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reuses the current page rather than resetting it.
                getData();
            }
        });

    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first real load happens here, when the fragment is first shown, rather than in
        // initView.
        page = 1;
        getData();
    }

    private void getData() {
        // Skipped while no presenter exists; no load happens in that case.
        if (mPresenter != null) {
            mPresenter.getIndexNewData(page);
        }
    }

    private void initRecyclerView() {
        adapter = new IndexNewNetAdapter(listData, this);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against positions outside listData, which is emptied on each successful load.
            if (listData.size() > position && position >= 0) {
                IndexChildNewBean bean = listData.get(position);
                // Types 0 to 3 are all articles and open the article screen; other types ignore
                // the click.
                switch (bean.getItemType()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        //文章跳转
                        Bundle bundle = new Bundle();
                        Map<String, String> maps = new HashMap<>();
                        maps.put("newId", bean.getListBean().getId());

                        // The article page is a local asset HTML file, and newId is passed to it
                        // as a parameter through HtmlUtils.
                        bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", maps));
                        bundle.putString("id", bean.getListBean().getId() + "");

                        ARouterUtils.navigation("/index/activity_article", bundle);
                        break;
                    default:
                        break;
                }
            }
        });
        // Filter clicks come in as string maps whose "type" key selects how the LBean filter list
        // is built.
        adapter.setOnNewItemOnClickListener((map) -> {
            String type = map.get("type");
            if (type == null) {
                return;
            }
            switch (type) {
                case "price":
                    //在售车筛选，跳转到车源详情搜索页面，带价格参数
                    String value = map.get("min") + "_" + map.get("max");
                    List<LBean> data = new ArrayList<>();
                    LBean bean = new LBean();
                    bean.setT("price");
                    bean.setV(value);
                    bean.setN(map.get("text"));
                    if (!value.equals("0_0")) {
                        data.add(bean);
                    }
                    SkipToActivityUitls.skipToSelectCarResult((Serializable) data, (Serializable) new ArrayList<LBean>(), 0, 333);                    break;
                case "pbid":
                    //在售车品牌点击，跳转到车源详情搜索页面，带pbid品牌参数
                    List<LBean> data1 = new ArrayList<>();
                    List<LBean> data2 = new ArrayList<>();
                    LBean bean1 = new LBean();
                    bean1.setT("pbid");
                    bean1.setV(map.get("pbid"));
                    bean1.setN(map.get("name"));
                    bean1.setPbid(map.get("pbid"));
                    data1.add(bean1);
                    data2.add(bean1);
                    SkipToActivityUitls.skipToSelectCarResult((Serializable) data1, (Serializable) data2, 0, 333);
                    break;
                case "fuel":
                    //在售车燃油类型，跳转到车源详情搜索页面，带燃油类型参数
                    String[] values1 = map.get("value").split("\\|");
                    List<LBean> data3 = new ArrayList<>();
                    String[] values2 = map.get("value2").split("\\|");
                    if (values2.length == values1.length) {
                        for (int i = 0; i < values1.length; i++) {
                            LBean fuelBean = new LBean();
                            fuelBean.setT("fuel");
                            fuelBean.setV(values1[i]);
                            fuelBean.setN(values2[i]);
                            if (!values2[i].equals("不限"))
                                data3.add(fuelBean);
                        }
                    }
                    SkipToActivityUitls.skipToSelectCarResult((Serializable) data3, (Serializable) new ArrayList<LBean>(), 0, 333);
                    break;
                case "level":
                    //在售车级别，跳转到车源详情搜索页面，带级别参数
                    String[] levelV1 = map.get("value").split("\\|");
                    List<LBean> levelData = new ArrayList<>();
                    // A single level code takes its name from "text"; several codes take names
                    // from "value2", matched by position as with fuel.
                    if (levelV1.length == 1) {
                        LBean levelBean = new LBean();
                        levelBean.setT("level");
                        levelBean.setV(levelV1[0]);
                        levelBean.setN(map.get("text"));
                        levelData.add(levelBean);
                    } else {
                        String[] levelV2 = map.get("value2").split("\\|");
                        if (levelV2.length == levelV1.length) {
                            for (int i = 0; i < levelV1.length; i++) {
                                LBean levelBean = new LBean();
                                levelBean.setT("level");
                                levelBean.setV(levelV1[i]);
                                levelBean.setN(levelV2[i]);
                                if (!levelV2[i].equals("不限")) {
                                    levelData.add(levelBean);
                                }
                            }
                        }
                    }
                    SkipToActivityUitls.skipToSelectCarResult((Serializable) levelData, (Serializable) new ArrayList<LBean>(), 0, 333);
                    break;
                case "more":
                    // "More" opens the search result screen with no filters, using 222 in place of
                    // the 333 the filter cases pass.
                    SkipToActivityUitls.skipToSelectCarResult((Serializable) new ArrayList<LBean>(), (Serializable) new ArrayList<LBean>(), 0, 222);                    break;
                default:
                    break;
            }
        });
    }

    public void setListener(SendListener listener) {
        this.listener = listener;
    }


    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        // Hides the loading overlay and ends the pull-to-refresh animation, so every load path
        // stops its spinner here.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void setSuccessDataView(IndexIndexNewBean bean) {
        if (bean == null) {
            // A null bean is shown as the empty state and is not rendered.
            setEmptyView();
            return;
        }
        // The newest timestamp from the server is passed on for red-dot tracking before anything
        // is rendered.
        YiLuYcRedPointUtil.updateServiceDataChangeTimeNew(bean.getOwnNewestTime());
        listData.clear();
        if (!TextUtils.isEmpty(bean.getAdSearchText()))
            edt_search.setText(bean.getAdSearchText());
        // The adapter builds the page sections from the bean directly into rootView; listData is
        // not filled here.
        adapter.setViewType_30(rootView, bean);
        statusLayoutManager.showContent();
    }

    @Override
    public void setEmptyView() {
        // Pages above 1 keep their current content, so only a first-page load can switch to the
        // empty state.
        if (page != 0 && page != 1) {
            return;
        }
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus() {
        if (page != 0 && page != 1) {
            return;
        }

        if (statusLayoutManager != null) {
            // A device that is online gets the generic error view; an offline one gets the network
            // error view.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    public void changeToTop() {
        // Forwards the adapter's request to the listener passed to setListener.
        listener.changeToTop();
    }

    @Override
    public void changeToIndex() {
        listener.changeToIndex();
    }

    public void setViewPager(int pager) {
        if (adapter != null) {
            // Ignored until initView has built the adapter.
            adapter.setViewPager(pager);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_index_new;
    }

}
