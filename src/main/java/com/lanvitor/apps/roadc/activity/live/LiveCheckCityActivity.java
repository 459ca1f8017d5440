/*
 * Loads the city list from the presenter, shows it in an indexed list, and closes after
 * broadcasting the city the user taps. The presenter is built on a weak reference to this view,
 * and initData starts the load. getLiveCheckCityParams supplies the request parameters, adding
 * psid only when it is non-empty. On success the grouped cities are flattened into one adapter
 * list and the status layout shows content, or shows the empty state when the result is null.
 * dismissLoading only hides the loading indicator.
 */
package com.lanvitor.apps.roadc.activity.live;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.LiveCheckCityAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.LiveUserCityListBean;
import com.lanvitor.apps.roadc.interfaces.contract.LiveCheckCityActivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.LiveCheckCityActivityPresenterImpl;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableForLiveLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description 直播选择城市
 */
public class LiveCheckCityActivity extends BaseMVPActivity<LiveCheckCityActivityContainer.ILiveCheckCityActivityView,
        LiveCheckCityActivityPresenterImpl>
        implements LiveCheckCityActivityContainer.ILiveCheckCityActivityView<LiveUserCityListBean> {

    private IndexableForLiveLayout indexableLayout;
    private LiveCheckCityAdapter mAdapter;
    /**
     * Filled by ARouter injection; while it stays empty, the request carries no psid parameter.
     */
    @Autowired
    String psid = "";

    @Override
    public LiveCheckCityActivityPresenterImpl createPresenter() {
        // A weak reference means the presenter's hold on the view does not by itself keep this
        // activity from being collected.
        return new LiveCheckCityActivityPresenterImpl(new WeakReference<LiveCheckCityActivityContainer.ILiveCheckCityActivityView>(LiveCheckCityActivity.this));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mPresenter.handleGetLiveCheckCityData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_check_city_layout;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("选择城市");//页面标题
        indexableLayout = (IndexableForLiveLayout) findViewById(R.id.indexableLayout);

        mAdapter = new LiveCheckCityAdapter(this);
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setAdapter(mAdapter);

        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        indexableLayout.setCompareMode(2);
        // The event is posted before finish(), so subscribers get the chosen city as this page
        // closes.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            sendEvent(entity);
            finish();
        });
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    private void sendEvent(LiveUserCityListBean.ListBean.CitysBean entity) {
        // Listeners identify the selection by code 25 and flag "mes_success", and the CitysBean is
        // carried as the event payload.
        EventBusUtils.post(new EventMessage.Builder().setCode(25)
                .setFlag("mes_success").setEvent(entity).create());
    }

    @Override
    public Map<String, String> getLiveCheckCityParams() {
        Map<String, String> paramas = new HashMap<>();
        if (!TextUtils.isEmpty(psid)) {
            paramas.put("psid", psid);
        }
        return paramas;
    }

    @Override
    public void getLiveCheckCityDataSuc(LiveUserCityListBean data) {
        if (data != null) {
            List<LiveUserCityListBean.ListBean.CitysBean> list = new ArrayList<>();
            // Concatenates each group's cities in group order; for example, groups of 3 and 2
            // cities give an adapter list of 5.
            for (int i = 0; i < data.getList().size(); i++) {
                List<LiveUserCityListBean.ListBean.CitysBean> citysBeans = data.getList().get(i).getCitys();
                list.addAll(citysBeans);
            }
            mAdapter.setDatas(list);
            // A non-null result whose groups hold no cities still reaches showContent, with an
            // empty adapter list.
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
        } else {
            // Only a null result switches to the empty state.
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();

            }
        }

    }

    @Override
    public void dismissLoading() {
        // Hides only the loading view; success and null results pick content or empty in
        // getLiveCheckCityDataSuc.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }


}
