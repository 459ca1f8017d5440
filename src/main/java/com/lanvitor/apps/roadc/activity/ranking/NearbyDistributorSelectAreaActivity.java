/*
 * Lets the user pick an area from an indexed list and returns the choice to the calling screen as
 * "proid" and "areaName" extras in a RESULT_OK intent, then closes. initView builds a fixed header
 * row and the list adapter, shows the loading state and asks the presenter for area data. The view
 * callbacks below take the result: setSuccessDataView flattens the two-level response into
 * dataList and hands it to the adapter, while showNetWorkFailedStatus and dismissLoading drive the
 * status layout. reLoadNetWorkData repeats the same loading-then-request sequence for a retry.
 */
package com.lanvitor.apps.roadc.activity.ranking;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.ranking.AreaHeaderAdapter;
import com.lanvitor.apps.roadc.adapter.ranking.NearbyDistributorSelectAreaAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.ranking.SelectAreaBean;
import com.lanvitor.apps.roadc.interfaces.contract.NearbyDistributorSelectAreaContract;
import com.lanvitor.apps.roadc.interfaces.presenter.NearbyDistributorSelectAreaPresenterImpl;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableHeaderAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NearbyDistributorSelectAreaActivity extends BaseMVPActivity<NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaView, NearbyDistributorSelectAreaPresenterImpl>
        implements NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaView<SelectAreaBean> {

    private IndexableLayout indexableLayout;
    /**
     * Leaf entries gathered from every group of the last response; created in initData and cleared
     * and refilled on each successful load before being given to the adapter.
     */
    private List<SelectAreaBean.LBeanX.LBean> dataList;
    private NearbyDistributorSelectAreaAdapter mAdapter;

    @Override
    public NearbyDistributorSelectAreaPresenterImpl createPresenter() {
        // The presenter gets the view only through a weak reference, so it does not keep this
        // activity strongly reachable.
        return new NearbyDistributorSelectAreaPresenterImpl(new WeakReference(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_brand;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // Loading is shown before the request so the status layout covers the list until a result
        // or failure callback replaces it.
        statusLayoutManager.showLoading();
        mPresenter.getAreaData();
    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        ((TextView) findViewById(R.id.mTitleTextView)).setText("选择地区");
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);

        // A single empty entry gives the header adapter exactly one row to draw.
        List<String> hotCities = new ArrayList<>();
        hotCities.add("");
        AreaHeaderAdapter hotCityAdapter = new AreaHeaderAdapter(this, "✱", null, hotCities);
        hotCityAdapter.setOnItemHeaderClickListener(new IndexableHeaderAdapter.OnItemHeaderClickListener() {
            @Override
            public void onItemClick(View v, int originalPosition, Object item) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Id "0" is the same id that setSuccessDataView drops from the list, so this
                // header row is the only way to return it.
                bundle.putString("proid", "0");
                bundle.putString("areaName", "全国");
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        indexableLayout.addHeaderAdapter(hotCityAdapter);

        FrameLayout mFooterLayout = ((FrameLayout) findViewById(R.id.mFooterLayout));
        mFooterLayout.setVisibility(View.GONE);

        TextView closeTextView = ((TextView) findViewById(R.id.closeTextView));
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The adapter must exist before data is requested, because setSuccessDataView only fills
        // the list when mAdapter is non-null.
        initIndexView();
        statusLayoutManager.showLoading();
        mPresenter.getAreaData();
    }

    @Override
    public void initListener() {
        findViewById(R.id.leftButton).setOnClickListener(view -> {
            finish();
        });
    }

    private void initIndexView() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        mAdapter = new NearbyDistributorSelectAreaAdapter(this);
        indexableLayout.setAdapter(mAdapter);

        // Tapping a list entry returns its own id and name under the same keys as the header row,
        // so the caller reads one result shape either way.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("proid", entity.getId());
            bundle.putString("areaName", entity.getName());
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void setSuccessDataView(SelectAreaBean selectAreaBean) {
        dataList.clear();
        // Walks every group and every entry in it, keeping all entries whose id is not "0"; for
        // example groups holding ids "0","12" and "30" leave dataList with the entries 12 and 30.
        for (int i = 0; i < selectAreaBean.getL().size(); i++) {
            SelectAreaBean.LBeanX lBeanX = selectAreaBean.getL().get(i);
            for (int j = 0; j < lBeanX.getL().size(); j++) {
                if (!lBeanX.getL().get(j).getId().equals("0")){
                    dataList.add(lBeanX.getL().get(j));
                }
            }
        }

        // If filtering leaves nothing, the empty state is shown and the adapter is not updated.
        if (dataList.size() == 0){
            if (statusLayoutManager != null){
                statusLayoutManager.showEmptyData();
            }
        }else {
            if (statusLayoutManager != null){
                statusLayoutManager.showContent();
            }
            if (mAdapter != null){
                mAdapter.setDatas(dataList);
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String title) {
        // isUserStateLayoutManager returns true in this class, so the error view appears whenever
        // the status layout manager exists.
        if (isUserStateLayoutManager()){
            if (statusLayoutManager != null){
                statusLayoutManager.showError();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null){
            statusLayoutManager.goneLoading();
        }
    }
}
