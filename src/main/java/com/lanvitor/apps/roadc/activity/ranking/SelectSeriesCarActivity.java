/*
 * Shows a parallel car-series list that it loads through the presenter and hands to a fragment.
 * initView and reLoadNetWorkData both show the loading state and call handleGetPseries. The
 * presenter reports back through getPseriesSuc, showNetWorkFailedStatus and dismissLoading, and
 * can read pbid and type through the getters. On success the grouped response is flattened into
 * one list, with each group's title row placed before its items, and that list is added as a
 * fragment.
 */
package com.lanvitor.apps.roadc.activity.ranking;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.GetPseriesBean;
import com.lanvitor.apps.roadc.fragment.ranking.SelectSeriesCarFragment;
import com.lanvitor.apps.roadc.interfaces.contract.SelectSeriesCarActivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.SelectSeriesCarActivityPresenterImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * @Package com.lanvitor.apps.roadc.activity.ranking
 * @Description: 选择车系-并行车系
 */
public class SelectSeriesCarActivity extends BaseMVPActivity<SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView, SelectSeriesCarActivityPresenterImpl> implements SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView<GetPseriesBean> {

    /**
     * Left package-private because the autowired injector in this package assigns it directly from
     * the "pbid" extra. It is null when the extra is absent.
     */
    String pbid;

    String type;

    /**
     * Used only as the title bar text in initView.
     */
    String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_car_series_parallel_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View mContentView) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout(title);
        statusLayoutManager.showLoading();
        mPresenter.handleGetPseries();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    /**
     * commitNow attaches the fragment before this method returns. Because add is used rather than
     * replace, each call adds one more fragment to the same container under the same tag.
     */
    private void initFragment(ArrayList<GetPseriesBean.OnsaleBean.ListBean> list) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.select_car_series_parallel_fragment, SelectSeriesCarFragment.getInstance(list), "SelectSeriesCarForParallelFragment");
        fragmentTransaction.commitNow();
    }


    @Override
    public String getPbid() {
        return pbid;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public SelectSeriesCarActivityPresenterImpl createPresenter() {
        return new SelectSeriesCarActivityPresenterImpl(new WeakReference<>(this));
    }

    /**
     * This is the retry path: the base behaviour runs first, then the same loading state and
     * request as initView.
     */
    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        statusLayoutManager.showLoading();
        mPresenter.handleGetPseries();
    }

    @Override
    public void getPseriesSuc(GetPseriesBean getPseriesBean) {
        // A null response shows the empty view. A non-null response whose onsale is null still
        // shows content, but with an empty list.
        if (getPseriesBean != null) {
            statusLayoutManager.showContent();
            ArrayList<GetPseriesBean.OnsaleBean.ListBean> list = new ArrayList<>();
            // Example: group A with items [a1, a2] and group B with a null list give [title A, a1,
            // a2, title B]. Each title row is a new ListBean that carries only the title.
            if (getPseriesBean.getOnsale() != null)
                for (GetPseriesBean.OnsaleBean onsaleBean : getPseriesBean.getOnsale()) {
                    //添加标题
                    GetPseriesBean.OnsaleBean.ListBean listBean = new GetPseriesBean.OnsaleBean.ListBean();
                    listBean.setTitle(onsaleBean.getTitle());
                    list.add(listBean);

                    //添加数据
                    if (onsaleBean.getList() != null)
                        list.addAll(onsaleBean.getList());
                }

            initFragment(list);
        } else {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String ss) {
        // isUserStateLayoutManager always returns true here, so only the null check decides.
        if (isUserStateLayoutManager() && statusLayoutManager != null)
            statusLayoutManager.showError();

    }

    @Override
    public void dismissLoading() {
        // goneLoading only hides the loading view; it does not choose between the content, empty
        // and error views.
        if (statusLayoutManager != null)
            statusLayoutManager.goneLoading();
    }
}
