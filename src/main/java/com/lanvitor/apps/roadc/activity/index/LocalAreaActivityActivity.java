/*
 * Titled screen that hosts a single IndexFallChildFragment created with "huodong" for both
 * arguments, with pull to refresh on and this activity as its listener. The activity loads nothing
 * itself: every view and listener callback here is empty, so all list behaviour comes from the
 * fragment.
 */
package com.lanvitor.apps.roadc.activity.index;

import android.view.View;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.base.SendListener;
import com.lanvitor.apps.roadc.bean.live.SetShowModeBean;
import com.lanvitor.apps.roadc.bean.my.MineBean;
import com.lanvitor.apps.roadc.fragment.index.IndexFallChildFragment;
import com.lanvitor.apps.roadc.interfaces.contract.MyFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.MyFragmentPresenterImpl;

/**
 * <pre>
 *     @desc 本地活动专区
 * </pre>
 */
public class LocalAreaActivityActivity extends BaseMVPActivity<MyFragmentContainer.IMyFragmentView, MyFragmentPresenterImpl>
        implements MyFragmentContainer.IMyFragmentView, View.OnClickListener, SendListener {

    @Override
    public void initData() {

    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public void initView(View view) {
        createTitleLayout("活动专区");
        IndexFallChildFragment fragment = IndexFallChildFragment.getInstance("huodong", "huodong");
        fragment.setListener(this);
        fragment.setSupportRefresh(true);
        // commitNow attaches the fragment synchronously, so it is already in frame_layout before
        // initView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragment).commitNow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transition;
    }

    @Override
    public void initListener() {

    }

    @Override
    public MyFragmentPresenterImpl createPresenter() {
        return null;
    }

    @Override
    public void myIndexSuc(MineBean mineBean) {

    }

    @Override
    public void setShowModeSuc(SetShowModeBean setShowModeBean) {

    }

    @Override
    public void setShowModeFiale(String error) {

    }

    @Override
    public void showNetWorkFailedStatus(String error) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void changeToIndex() {

    }

    @Override
    public void changeToTop() {

    }
}
