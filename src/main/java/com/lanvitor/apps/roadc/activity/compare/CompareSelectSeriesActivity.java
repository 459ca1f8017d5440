/*
 * Shows the series of one brand so the user can pick one while building a comparison. initView
 * reads the already-chosen list and sets the title, then asks the presenter for series; the
 * presenter reads the brand and type back through getPbid and getType. getPseriesSuc flattens the
 * on-sale groups into heading items followed by series items and hands them, with the chosen list,
 * to CompareSelectSeriesFragment. When a TO_MID_CODE result comes back OK carrying
 * "selectMidBean", the activity returns that bean as its own result and finishes, passing the
 * model pick back to its caller.
 */
package com.lanvitor.apps.roadc.activity.compare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.GetPseriesBean;
import com.lanvitor.apps.roadc.interfaces.contract.SelectSeriesCarActivityContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.SelectSeriesCarActivityPresenterImpl;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CompareSelectSeriesActivity extends BaseMVPActivity<SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView,
        SelectSeriesCarActivityPresenterImpl> implements SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView<GetPseriesBean> {

    /**
     * Request code whose results onActivityResult forwards; results with any other code are
     * ignored here.
     */
    public static final int TO_MID_CODE = 111;

    /**
     * Kept as an opaque Serializable and passed unchanged to the fragment; stays null when the
     * intent has no extras.
     */
    private Serializable selectedList;

    String pbid;
    String type;//类型
    String title;//标题

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_car_series_parallel_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View rootView) {
        StateAppBar.setStatusBarLightMode(this, -1);
        if (getIntent() != null && getIntent().getExtras() != null){
            selectedList = getIntent().getExtras().getSerializable("selectedList");
        }
        // title comes from the "title" extra set by the injector.
        createTitleLayout(title);
        mPresenter.handleGetPseries();
    }

    private void initFragment(ArrayList<GetPseriesBean.OnsaleBean.ListBean> listBeans) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = CompareSelectSeriesFragment.getInstance(listBeans, selectedList);
        // The fragment is added under a fixed tag, and commitNow applies the transaction at once,
        // before getPseriesSuc returns.
        fragmentTransaction.add(R.id.select_car_series_parallel_fragment, fragment, "SelectSeriesCarForParallelFragment");
        fragmentTransaction.commitNow();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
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
        return new SelectSeriesCarActivityPresenterImpl(new WeakReference<SelectSeriesCarActivityContainer.ISelectSeriesCarActivityView>(this));
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // Retry from the error state: show loading and repeat the series request.
        statusLayoutManager.showLoading();
        mPresenter.handleGetPseries();
    }

    @Override
    public void getPseriesSuc(GetPseriesBean data) {
        // Any non-null response shows content, even one with no on-sale groups; only a null
        // response shows the empty view.
        if (data != null) {
            statusLayoutManager.showContent();
            ArrayList<GetPseriesBean.OnsaleBean.ListBean> selectCarList = new ArrayList<>();
            if (data.getOnsale() != null) {
                for (GetPseriesBean.OnsaleBean topBean : data.getOnsale()) {
                    // A heading item has only its title set. Example: group A with two series and
                    // group B with a null list give [title A, s1, s2, title B].
                    GetPseriesBean.OnsaleBean.ListBean titleItem = new GetPseriesBean.OnsaleBean.ListBean();
                    titleItem.setTitle(topBean.getTitle());
                    selectCarList.add(titleItem);
                    if (topBean.getList() != null) {
                        selectCarList.addAll(topBean.getList());
                    }
                }
            }

            initFragment(selectCarList);
        }else {
            statusLayoutManager.showEmptyData();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            if (requestCode == TO_MID_CODE && resultCode == RESULT_OK) {
                // The bean is forwarded unchanged; a result without it leaves this activity open
                // and sets no result.
                if (data.getExtras().getSerializable("selectMidBean") != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectMidBean", data.getExtras().getSerializable("selectMidBean"));
                    intent.putExtras(bundle);
                    CompareSelectSeriesActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // The error layout is shown only when the state layout manager is in use; msg is not
        // displayed.
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        // Hides the loading view if the state layout manager exists.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
