/*
 * Lets the user pick a car brand, and for some caller modes a series, then reports the choice over
 * EventBus and closes. Brands come from the "pbrand" extra. A brand tap either posts the brand
 * itself (code 114) or opens the right drawer and asks the presenter for that brand's series. The
 * series arrive in dealerPseriesSuc or salesHomePseriesSuc, and a series tap posts code 4 or 14
 * depending on fromType. initData must create both lists before initView, because the adapters
 * built there are handed those lists.
 */
package com.lanvitor.apps.roadc.activity.homepage;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.homepage.ComparePbAdapter;
import com.lanvitor.apps.roadc.adapter.homepage.ComparePsAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.ComparePbBean;
import com.lanvitor.apps.roadc.bean.ComparePsBean;
import com.lanvitor.apps.roadc.bean.ComparePsPseriesBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.interfaces.contract.HomePageChoosePbPsActivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.HomePageChoosePbPsActivityPresenterImpl;
import com.lanvitor.apps.roadc.networklib.utils.LogUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.view.recyclerview.ExpansionBaseAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：选择品牌车系
 */
public class HomePageChoosePbPsActivity extends BaseMVPActivity<HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView,
        HomePageChoosePbPsActivityPresenterImpl> implements HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView<ComparePsPseriesBean> {

    /**
     * Brand rows, appended from the "pbrand" extra by loadData.
     */
    private List<ComparePbBean> dataList;
    /**
     * Series groups for the brand tapped last. The same list object is given to mComparePsAdapter,
     * so it is cleared and refilled in place, never replaced.
     */
    private List<ComparePsBean> dataList2;

    /**
     * Starts empty. loadData2 sends the dealer or sales series request only when uid is non-empty.
     */
    String uid = "";
    private DrawerLayout mDlMain;
    private IndexableLayout indexableLayout;//品牌视图
    private RecyclerView mBoCaiRecyclerView2;//车系集合
    private ComparePbAdapter mComparePbAdapter;
    private ComparePsAdapter mComparePsAdapter;
    private TextView all;
    int fromType;

    /**
     * Caller modes compared with fromType: business 0, online 6, sale 5. Each mode decides which
     * events a tap posts and which series request is made.
     */
    public static int FROM_BUSINESS = 0;
    public static int FROM_ONLINE = 6;
    public static int FROM_SALE = 5;

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compare_pb;
    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();
        dataList2 = new ArrayList<>();
        loadData();
    }

    @Override
    public HomePageChoosePbPsActivityPresenterImpl createPresenter() {
        return new HomePageChoosePbPsActivityPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return false;
    }

    @Override
    public void initListener() {
        // The "all brands" choice posts code 4 with an item whose pbid and psid are empty. That is
        // the same code a series pick sends in business mode, so a receiver cannot tell them apart
        // by code.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComparePsBean.PseriesBean pb = new ComparePsBean.PseriesBean();
                pb.setPsname("全部品牌");
                pb.setPbid("");
                pb.setPsid("");
                EventBusUtils.post(new EventMessage.Builder().setCode(4).setFlag("mes_success").setEvent(pb).create());
                finish();
            }
        });
    }

    @Override
    public void showNetWorkFailedStatus(String errorMessage) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    /**
     * Returns the brand id stored by the last brand tap, or "" before any tap.
     */
    @Override
    public String getPbid() {
        return pbid;
    }

    @Override
    public void offerCarPseries1Suc() {

    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getSmid() {
        return uid;
    }

    /**
     * A null model or a null list shows the empty state. An empty but non-null list is passed to
     * the adapter as is. Content is shown before the list is checked, so the empty state then
     * replaces it.
     */
    @Override
    public void dealerPseriesSuc(ComparePsPseriesBean model) {
        if (model != null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            if (!dataList2.isEmpty()) {
                dataList2.clear();
            }
            if (model.getList() != null) {
                dataList2.addAll(model.getList());
                mComparePsAdapter.setDataTrees(dataList2, true);
            } else {
                if (statusLayoutManager != null) {
                    statusLayoutManager.showEmptyData();
                }
            }
        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    /**
     * Same handling as dealerPseriesSuc, used for the sale-mode request.
     */
    @Override
    public void salesHomePseriesSuc(ComparePsPseriesBean model) {
        if (model != null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            if (!dataList2.isEmpty()) {
                dataList2.clear();
            }
            if (model.getList() != null) {
                dataList2.addAll(model.getList());
                mComparePsAdapter.setDataTrees(dataList2, true);
            } else {
                if (statusLayoutManager != null) {
                    statusLayoutManager.showEmptyData();
                }
            }
        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        }
    }

    public void initAdapter() {
        mComparePbAdapter = new ComparePbAdapter(this);
        mComparePsAdapter = new ComparePsAdapter(this, dataList2);
        mComparePbAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ComparePbBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, ComparePbBean entity) {
                // Worked cases: fromType 5 with pbid "0" posts code 114 and closes, and fromType 5
                // with pbid "12" falls to the drawer branch. fromType 6 always posts 114, so the
                // drawer never opens in online mode.
                if (fromType == FROM_SALE && TextUtils.equals("0", entity.getPbid())) {
                    EventBusUtils.post(new EventMessage.Builder().setCode(114).setFlag("mes_success").setEvent(entity).create());
                    finish();
                } else if (FROM_ONLINE == fromType) {
                    EventBusUtils.post(new EventMessage.Builder().setCode(114).setFlag("mes_success").setEvent(entity).create());
                    finish();
                } else {
                    // Old series are cleared and the adapter notified before the drawer opens, so
                    // the previous brand's series are not shown while the request runs. pbid is
                    // stored before loadData2 so getPbid returns the new brand.
                    dataList2.clear();
                    mComparePsAdapter.notifyDataSetChanged();
                    mDlMain.openDrawer(Gravity.RIGHT);
                    pbid = entity.getPbid();
                    loadData2();
                }
            }
        });
        mComparePsAdapter.setOnItemClickListener(new ExpansionBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                // Only business and sale modes react to a series tap, and the payload is the child
                // item at that group and child position of dataList2. Any other fromType can reach
                // the drawer, but its taps do nothing.
                if (fromType == FROM_BUSINESS) {
                    EventBusUtils.post(new EventMessage.Builder().setCode(4).setFlag("mes_success").setEvent(dataList2.get(groupPosition).getList().get(childPosition)).create());
                    finish();
                } else if (fromType == FROM_SALE) {
                    EventBusUtils.post(new EventMessage.Builder().setCode(14).setFlag("mes_success").setEvent(dataList2.get(groupPosition).getList().get(childPosition)).create());
                    finish();
                }

            }
        });
    }

    public void loadData2() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
        }
        // uid "abc" with fromType 0 requests dealer series, and with fromType 5 requests sales
        // series. An empty uid, or any other mode, falls back to handleOfferCarPseries1.
        if (!TextUtils.isEmpty(uid) && fromType == FROM_BUSINESS) {
            mPresenter.handleDealerPseries();
        } else if (!TextUtils.isEmpty(uid) && fromType == FROM_SALE) {
            mPresenter.handleSalesHomePseries();
        } else {
            mPresenter.handleOfferCarPseries1();
        }
    }


    @Override
    public void initView(View rootView) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("品牌选择");
        mDlMain = findViewById(R.id.drawer_layout);
        all = findViewById(R.id.all);
        ((Button) findViewById(R.id.leftButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initAdapter must run before initLayout1 and initLayout2, which attach the adapters it
        // creates. initHeaderView needs `all` bound above.
        initHeaderView();
        initAdapter();
        initLayout1();
        initLayout2();
    }

    private String pbid = "";


    /**
     * Both branches read the same "pbrand" extra. Any other fromType leaves the brand list empty.
     * In these modes the Intent must carry extras, since getExtras() is dereferenced directly.
     */
    public void loadData() {
        if (fromType == FROM_ONLINE || fromType == FROM_BUSINESS) {
            List<ComparePbBean> tempDataList = (List<ComparePbBean>) getIntent().getExtras().getSerializable("pbrand");
            if (tempDataList != null) {
                dataList.addAll(tempDataList);
            }
        } else if (fromType == FROM_SALE) {
            List<ComparePbBean> tempDataList = (List<ComparePbBean>) getIntent().getExtras().getSerializable("pbrand");
            if (tempDataList != null) {
                dataList.addAll(tempDataList);
            }
        }
    }

    private void initHeaderView() {
        // The "all brands" entry appears only in business and sale modes.
        if (fromType == FROM_BUSINESS || fromType == FROM_SALE) {
            all.setVisibility(View.VISIBLE);
        }
    }

    private void initLayout1() {
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        indexableLayout.setAdapter(mComparePbAdapter);

        // The brand adapter receives dataList, the list loadData filled.
        mComparePbAdapter.setDatas(dataList);
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
    }

    private void initLayout2() {
        mBoCaiRecyclerView2 = (RecyclerView) findViewById(R.id.mBocaiRecyclerView2);
        mBoCaiRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        mBoCaiRecyclerView2.setAdapter(mComparePsAdapter);
    }


    /**
     * As a sticky subscriber it also receives a matching message posted before registration. A
     * leftover "mes_success" with code 6, 7 or 10 therefore closes this screen right away.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadSelectedMidSuccess(EventMessage event) {
        LogUtils.i("MainThread: ", Thread.currentThread().getName());
        if (TextUtils.equals(event.getFlag(), "mes_success")) {
            if (event.getCode() == 10 || event.getCode() == 6 || event.getCode() == 7) {
                finish();
            }
        }
    }
}
