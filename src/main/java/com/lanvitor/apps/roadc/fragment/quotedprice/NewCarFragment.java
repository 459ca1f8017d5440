/*
 * Shows a letter-indexed brand list for one price category (new, imported or new-energy cars),
 * chosen by the "type" argument that onCreate reads before the view is built. initView creates the
 * brand adapter and exactly one header adapter that matches type, then attaches the click
 * listener. Loads start from requestApi, onLazyInitView or pull-to-refresh through
 * newCarPresenter. getNewCarDataSuccessfully casts the shared BaoJiaBean to the subtype for type,
 * fills the brand list and feeds that category's header. An EventMessage with code 21 makes the
 * new-car tab refetch its history and update only that header section.
 */
package com.lanvitor.apps.roadc.fragment.quotedprice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.quotedprice.BaoJiaImportHeaderAdapter;
import com.lanvitor.apps.roadc.adapter.quotedprice.BaoJiaNewCarAdapter;
import com.lanvitor.apps.roadc.adapter.quotedprice.BaoJiaNewEnergyHeaderAdapter;
import com.lanvitor.apps.roadc.adapter.quotedprice.ContactAdapter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.AllBrandsBean;
import com.lanvitor.apps.roadc.bean.BaoJiaBean;
import com.lanvitor.apps.roadc.bean.BaoJiaImportBean;
import com.lanvitor.apps.roadc.bean.BaoJiaNewCarBean;
import com.lanvitor.apps.roadc.bean.BaoJiaNewEnergyBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.UserEntity;
import com.lanvitor.apps.roadc.bean.baojia.BaoJiaHistoryBean;
import com.lanvitor.apps.roadc.bean.baojia.HistoryBean;
import com.lanvitor.apps.roadc.bean.baojia.NewCarHeaderEntity;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.interfaces.contract.NewCarFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.NewCarPresenterImpl;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableHaveSmartLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新车报价
 */
public class NewCarFragment extends BaseStateMVPFragment<NewCarFragmentContainer.INewCarFragmentView,
        NewCarPresenterImpl> implements NewCarFragmentContainer.INewCarFragmentView<BaoJiaBean> {

    /**
     * Controls which header adapter is built, which bean subtype the response is cast to, which
     * analytics events fire and whether history updates apply. A value outside 0–2 builds no
     * header, so a successful load then only shows the content state.
     */
    private int type = 0;//默认0 新车 1 进口 2 新能源
    private NewCarPresenterImpl newCarPresenter;

    /**
     * onCreate reads the category back from the "type" key set here.
     */
    public static NewCarFragment newInstance(int which_fragment) {
        Bundle args = new Bundle();
        args.putInt("type", which_fragment);
        NewCarFragment fragment = new NewCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private ContactAdapter mAdapter;
    private IndexableHaveSmartLayout indexableLayout;
    private BaoJiaNewCarAdapter mNewCarBannerHeaderAdapter;
    private BaoJiaImportHeaderAdapter mImportBannerHeaderAdapter;
    private BaoJiaNewEnergyHeaderAdapter mNewEnergyBannerHeaderAdapter;

    @Override
    protected NewCarPresenterImpl createPresenter() {
        // The presenter holds the view only through a WeakReference, so it does not keep a
        // destroyed fragment reachable.
        return new NewCarPresenterImpl(new WeakReference<NewCarFragmentContainer.INewCarFragmentView>(this));
    }

    @Override
    protected void requestApi() {
        // dismissLoading later hides this indicator and ends any refresh animation.
        statusLayoutManager.showLoading();
        newCarPresenter.handleNewCarData();
    }

    @Override
    public void initView(View convertView) {
        indexableLayout = (IndexableHaveSmartLayout) convertView.findViewById(R.id.indexableLayout);
        YiLuEvent.onEvent("YILU_APP_XC_XC_P");//第一次进入进入新车tab下的fragment
        initRefreshView();
        initIndexAbleLayout();
        // This must run after initIndexAbleLayout, because the listener is attached to mAdapter,
        // which is created there.
        initListener();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        statusLayoutManager.showLoading();
        newCarPresenter.handleNewCarData();

        // Each category logs its own page-view event; types 0 and 2 go through MobUtils and type 1
        // through YiLuEvent.
        if (type == 0) {
            //访问量埋点(新车页)
            MobUtils.getInstance().onEvent(getContext(), "NEWCAR_CLICK");
        } else if (type == 2) {
            //埋点(新能源页)
            MobUtils.getInstance().onEvent(getContext(), "NEWENERGY_CLICK");
        } else if (type == 1) {
            //进口车页进入埋点
            YiLuEvent.onEvent("YILU_APP_XC_PXJK_P");
        }
    }

    private void initRefreshView() {
        // Load-more is switched off, so the brand list is refilled only by pull-to-refresh.
        indexableLayout.getmRecy().getmBaseRefreshLayout().setEnableLoadMore(false);
        indexableLayout.getmRecy().getmBaseRefreshLayout().setEnableAutoLoadMore(false);
        indexableLayout.getmRecy().getmBaseRefreshLayout().setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                newCarPresenter.handleNewCarData();
            } else {
                // When offline, no request is made and the refresh indicator closes after 500 ms
                // so it does not spin indefinitely.
                indexableLayout.getmRecy().getmBaseRefreshLayout().finishRefresh(500);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mAdapter.setOnItemContentClickListener(new ContactAdapter.OnItemContentClickListeners() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, UserEntity entity) {
                //访问车型细分埋点(访问量)
                if (type == 0) {
                    // Only the new-car tab logs the brand event; the imported and new-energy tabs
                    // share the popular-brands event.
                    MobUtils.getInstance().onEvent(activity, "NEWCAR_BRAND_CLICK");
                } else {
                    MobUtils.getInstance().onEvent(activity, "NEWCAR_POPULAR_BRANDS_CLICK");
                }
                // The target screen receives the brand id, the category as a string (for example
                // "2") and name1 as its title.
                ARouter.getInstance().build("/price/select_series_car_activity").withString("pbid", entity.getPbid()).withString("type", type + "").withString("title", entity.getName1()).navigation();
            }
        });
    }

    private void initIndexAbleLayout() {

        mAdapter = new ContactAdapter(activity);
        indexableLayout.setLayoutManager(new LinearLayoutManager(activity));
        indexableLayout.setAdapter(mAdapter);
        //设置浮窗样式
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        indexableLayout.setCompareMode(0);

        final List<String> mBannerList = new ArrayList<>();
        // The header adapter built below receives this one-element list.
        mBannerList.add("");

        //InitHeaderView
        if (type == 0) {
            mNewCarBannerHeaderAdapter = new BaoJiaNewCarAdapter(activity, "热", null, mBannerList);
            indexableLayout.addHeaderAdapter(mNewCarBannerHeaderAdapter);
        } else if (type == 1) {
            mImportBannerHeaderAdapter = new BaoJiaImportHeaderAdapter(activity, "热", null, mBannerList);
            indexableLayout.addHeaderAdapter(mImportBannerHeaderAdapter);
        } else if (type == 2) {
            mNewEnergyBannerHeaderAdapter = new BaoJiaNewEnergyHeaderAdapter(activity, "热", null, mBannerList);
            indexableLayout.addHeaderAdapter(mNewEnergyBannerHeaderAdapter);
        }
    }

    @Override
    public int getViewType() {
        // This exposes the category through the view contract.
        return type;
    }

    @Override
    public void getNewCarDataSuccessfully(BaoJiaBean entity) {
        // The list is made visible and the content state is shown before the data is bound.
        indexableLayout.setVisibility(View.VISIBLE);
        statusLayoutManager.showContent();
        if (type == 0) {
            // The presenter must deliver the subtype that matches type; any other bean here throws
            // a ClassCastException.
            BaoJiaNewCarBean baoJiaNewCarBean = (BaoJiaNewCarBean) entity;
            mAdapter.setDatas(initDatas(baoJiaNewCarBean.getAllBrands()));
            // The header sections are built in the order hot brands (1), price range (0), an
            // optional privilege section (2), hot series (3) and history (4), giving four or five
            // entries.
            List<NewCarHeaderEntity> list = new ArrayList<>();
            NewCarHeaderEntity pintypeEntity = new NewCarHeaderEntity();
            pintypeEntity.setHotPbrands(baoJiaNewCarBean.getHotBrands());
            pintypeEntity.setItemType(1);
            list.add(pintypeEntity);

            NewCarHeaderEntity levelEntity = new NewCarHeaderEntity();
            levelEntity.setHotSearch(baoJiaNewCarBean.getPriceRange());
            levelEntity.setItemType(0);
            list.add(levelEntity);

            // The privilege section is added only when an activity list exists and is non-empty;
            // with an empty list the header has four entries.
            if (baoJiaNewCarBean.getPrivilegeCar() != null && baoJiaNewCarBean.getPrivilegeCar().getActivityList() != null && baoJiaNewCarBean.getPrivilegeCar().getActivityList().size() > 0) {
                NewCarHeaderEntity privilegeEntity = new NewCarHeaderEntity();
                privilegeEntity.setPrivilege(baoJiaNewCarBean.getPrivilegeCar());
                privilegeEntity.setItemType(2);
                list.add(privilegeEntity);
            }

            NewCarHeaderEntity carBodyEntity = new NewCarHeaderEntity();
            carBodyEntity.setHotPseries(baoJiaNewCarBean.getHotPseries());
            carBodyEntity.setItemType(3);
            list.add(carBodyEntity);

            NewCarHeaderEntity historyEntity = new NewCarHeaderEntity();
            historyEntity.setHistory(baoJiaNewCarBean.getHistory());
            historyEntity.setItemType(4);
            list.add(historyEntity);

            mNewCarBannerHeaderAdapter.setHeaderData(list);

        } else if (type == 1) {
            BaoJiaImportBean baoJiaImportBean = (BaoJiaImportBean) entity;
            mAdapter.setDatas(initDatas(baoJiaImportBean.getAllBrands()));
            // The imported-car header takes hot brands, hot series and history in one call, with
            // no sectioned list.
            mImportBannerHeaderAdapter.setData(baoJiaImportBean.getHotBrands(), baoJiaImportBean.getHotPseries(), baoJiaImportBean.getHistory());
        } else if (type == 2) {
            BaoJiaNewEnergyBean baoJiaNewEnergyBean = (BaoJiaNewEnergyBean) entity;
            mAdapter.setDatas(initDatas(baoJiaNewEnergyBean.getAllBrands()));
            // The new-energy header takes hot brands and chooses; it has no history section, so
            // history events do not reach it.
            mNewEnergyBannerHeaderAdapter.setData(baoJiaNewEnergyBean.getHotBrands(), baoJiaNewEnergyBean.getChooses());
        }
    }

    /**
     * Flattens the letter groups into one entry per brand, tagged with the group's letter. For
     * example, group A with two brands and group B with one gives three entries with letters A, A,
     * B. An empty input gives an empty list, while a null input or a null inner list throws.
     */
    private List<UserEntity> initDatas(List<AllBrandsBean> allBrandsBean) {

        List<UserEntity> items = new ArrayList<>();

        for (int i = 0; i < allBrandsBean.size(); i++) {
            List<AllBrandsBean.ListBean> list = allBrandsBean.get(i).getList();
            for (int j = 0; j < list.size(); j++) {

                // Concatenating with "" turns pbid into the String that UserEntity and the click
                // route expect.
                UserEntity userEntity = new UserEntity(allBrandsBean.get(i).getLetter(), list.get(j).getName(), list.get(j).getPic(), list.get(j).getPbid() + "");
                userEntity.setName1(list.get(j).getName1());
                items.add(userEntity);
            }

        }
        return items;
    }

    @Override
    public void showNetWorkFailedStatus(String errorMessage) {
        if (statusLayoutManager != null) {
            // The null check covers calls that arrive when no status layout is present.
            statusLayoutManager.showError();
        }
    }

    @Override
    public void setHistorySuccessData(BaoJiaHistoryBean baoJiaHistoryBean) {
        // A null response or missing history is ignored, so the current header history stays as it
        // is.
        if (baoJiaHistoryBean == null || baoJiaHistoryBean.getHistory() == null) {
            return;
        }
        List<HistoryBean> lastHistory = baoJiaHistoryBean.getHistory();
        // Only the new-car header has a history section.
        if (type == 0) {
            mNewCarBannerHeaderAdapter.setHistoryAndNotify(lastHistory);
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        // Each link is null-checked so the call is harmless before the view exists. Both the
        // load-more and refresh states are ended, because either one may be active.
        if (indexableLayout != null && indexableLayout.getmRecy() != null && indexableLayout.getmRecy().getmBaseRefreshLayout() != null) {
            indexableLayout.getmRecy().getmBaseRefreshLayout().finishLoadMore();
            indexableLayout.getmRecy().getmBaseRefreshLayout().finishRefresh();
        }
    }

    private void getHistory() {//请求比较历史的数据
        // When no presenter is set, this is a no-op.
        if (newCarPresenter != null) {
            newCarPresenter.getHistory();
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // The subscriber method below only receives events if this fragment is registered with
        // EventBus, and returning true requests that registration.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before requestApi, onLazyInitView or the refresh listener
        // use newCarPresenter.
        newCarPresenter = createPresenter();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, type keeps its default of 0.
            type = bundle.getInt("type");//0 新车 1 进口 2 新能源
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage eventMessage) {
        if (eventMessage != null) {
            // Code 21 triggers a history reload, and only on the new-car tab, whose header has a
            // history section.
            if (eventMessage.getCode() == 21) {
                LogUtils.d("发送通知发送通知--------历史记录接口");
                if (type == 0) {
                    getHistory();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_car;
    }
}
