/*
 * Lists one brand's series in groups and posts the tapped series through EventBusUtils as code 19
 * with the flag "mes_success", then finishes. initView builds the adapter over mData and asks the
 * presenter to load. The presenter reads getPseriesParams and answers through getPseriesSuc, which
 * refills mData and switches between the empty and content states.
 */
package com.lanvitor.apps.roadc.activity.chapter;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.chapter.SelectPseriesSeriesAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.SelectPseriesBean;
import com.lanvitor.apps.roadc.bean.SelectPseriesSeriesBean;
import com.lanvitor.apps.roadc.interfaces.contract.SelectPseriesSeriesActivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.SelectPseriesSeriesActivityPresenterImpl;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The series of one brand (/select/pseries_series: pbName, pbid, selected_psids). A series picked
 * goes to the editor as event 19 and closes this screen and the brand list.
 */
public class SelectPseriesSeriesActivity extends BaseMVPActivity<SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityView,
        SelectPseriesSeriesActivityPresenterImpl> implements SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityView<SelectPseriesBean> {

    /**
     * The adapter is built over this list, and the click handler indexes into it by group and
     * child. It is final and refilled in place.
     */
    private final List<SelectPseriesSeriesBean> mData = new ArrayList<>();
    private SelectPseriesSeriesAdapter mAdapter;

    @Override
    public SelectPseriesSeriesActivityPresenterImpl createPresenter() {
        return new SelectPseriesSeriesActivityPresenterImpl(new WeakReference<SelectPseriesSeriesActivityContainer.ISelectPseriesSeriesActivityView>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        // True enables statusLayoutManager, which getPseriesSuc and dismissLoading use.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_pseries_series_layout;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        // Sets a light status bar over white.
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout(getIntent().getStringExtra("pbName"));
        RecyclerView recyclerView = findViewById(R.id.pseries_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectPseriesSeriesAdapter(this, mData);
        recyclerView.setAdapter(mAdapter);
        mPresenter.handlePseries();
    }

    @Override
    public void initListener() {
        // groupPosition indexes mData and childPosition the group's list, so they address the same
        // list the adapter was last given.
        mAdapter.setOnItemClickListener((groupPosition, childPosition) -> {
            EventBusUtils.post(new EventMessage.Builder().setCode(19).setFlag("mes_success")
                    .setEvent(mData.get(groupPosition).getList().get(childPosition)).create());
            finish();
        });
    }

    @Override
    public Map<String, String> getPseriesParams() {
        Map<String, String> map = new HashMap<>();
        map.put("pbid", getIntent().getStringExtra("pbid"));
        // A missing "selected_psids" is sent as an empty string, so the key always carries a
        // value. "pbid" is sent as given.
        map.put("selected_psids", getIntent().getStringExtra("selected_psids") == null ? "" : getIntent().getStringExtra("selected_psids"));
        return map;
    }

    @Override
    public void getPseriesSuc(SelectPseriesBean bean) {
        // Clear then addAll, so a repeat load replaces the groups instead of appending them.
        mData.clear();
        if (bean != null && bean.getList() != null) {
            mData.addAll(bean.getList());
        }
        mAdapter.setDataTrees(mData, true);
        // The empty state covers both a null response and an empty list.
        if (mData.isEmpty()) {
            statusLayoutManager.showEmptyData();
        } else {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void dismissLoading() {
        statusLayoutManager.goneLoading();
    }
}
