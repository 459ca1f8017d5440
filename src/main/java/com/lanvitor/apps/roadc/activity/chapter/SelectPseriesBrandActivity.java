/*
 * Shows all brands in an alphabetically indexed list loaded by the presenter from initView. The
 * response groups are flattened into one list for the index adapter. Tapping a brand opens
 * "/select/pseries_series" with its name, pbid and the carried psIds. The search bar opens
 * "/search/p_series_brand" with the same psIds. The screen closes itself when a sticky
 * "mes_success" event with code 19 or 23 arrives, such as the one posted when a search result is
 * picked.
 */
package com.lanvitor.apps.roadc.activity.chapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.adapter.chapter.SelectPseriesIndexAdapter;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.SelectPseresBean;
import com.lanvitor.apps.roadc.interfaces.contract.SelectPseriesActivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.SelectPseriesActivityPresenterImpl;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableAdapter;
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：列表
 */
public class SelectPseriesBrandActivity extends
        BaseMVPActivity<SelectPseriesActivityContainer.ISelectPseriesActivityView,
                SelectPseriesActivityPresenterImpl> implements SelectPseriesActivityContainer.ISelectPseriesActivityView<SelectPseresBean> {

    /**
     * Forwarded unchanged as "selected_psids" to both the search route and the series route.
     */
    @Autowired(name = "psIds")
    String psIds;

    private IndexableLayout mIndexableLayout;
    private SelectPseriesIndexAdapter mAdapter;

    /**
     * Flat list of brands built from every response group. It is reused across responses.
     */
    private List<SelectPseresBean.LBean> mdata = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_pseries_layout;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(SelectPseriesBrandActivity.this, Color.WHITE);
        mIndexableLayout = (IndexableLayout) findViewById(R.id.series_index_able_layout);
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));
        mIndexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));
        mAdapter = new SelectPseriesIndexAdapter(this);
        mIndexableLayout.setAdapter(mAdapter);
        mIndexableLayout.setCompareMode(0);
        // Requested after the adapter is attached, so getAllPbrandSuc always has one to fill.
        mPresenter.handleGetAllPbrand();

    }

    @Override
    public SelectPseriesActivityPresenterImpl createPresenter() {
        return new SelectPseriesActivityPresenterImpl(new WeakReference<>(SelectPseriesBrandActivity.this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

        findViewById(R.id.leftButton1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/search/p_series_brand").withString("selected_psids", psIds).navigation();

            }
        });


        mAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<SelectPseresBean.LBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, SelectPseresBean.LBean entity) {
                ARouter.getInstance().build("/select/pseries_series").withString("pbName", entity.getName()).
                        withString("pbid", entity.getPbid()).withString("selected_psids", psIds).
                        navigation();

            }
        });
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
    protected boolean isRegisteredEventBus() {
        return true;

    }

    @Override
    public void getAllPbrandSuc(List<SelectPseresBean> resp) {

        // A null or empty response shows the empty-data state. statusLayoutManager may be null,
        // hence the checks.
        if (resp == null || resp.isEmpty()) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
        } else {

            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            createData(resp);
            mAdapter.setDatas(mdata);


        }
    }

    private void createData(List<SelectPseresBean> fromdata) {

        // Clearing first makes a repeated response replace the list rather than extend it.
        if (!mdata.isEmpty()) {
            mdata.clear();
        }

        for (SelectPseresBean selectPseresBean : fromdata) {

            // Groups are concatenated in order. For example, groups of 3 and 5 brands give 8
            // entries. A group whose getL returns null would make addAll throw.
            mdata.addAll(selectPseresBean.getL());

        }


    }


    //关闭当前页面
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainThreadLoginSuccess(EventMessage eventMessage) {
        // Sticky delivery means an event posted before this screen registered is still received.
        // Codes 19 and 23 both close the screen, and any other code or flag is ignored.
        if (TextUtils.equals(eventMessage.getFlag(), "mes_success")) {
            if (eventMessage.getCode() == 19) {
                finish();
            } else if (eventMessage.getCode() == 23) {//已选取
                finish();
            }
        }
    }

}
