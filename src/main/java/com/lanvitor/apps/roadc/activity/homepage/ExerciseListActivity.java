/*
 * Hosts the promotions list screen. It sets a light status bar and a title, then places one
 * ExerciseListFragment, built from the uid and smid extras, into the fl_content container.
 */
package com.lanvitor.apps.roadc.activity.homepage;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.fragment.homepage.ExerciseListFragment;

/**
 * 描述：活动列表
 */
public class ExerciseListActivity extends BaseActivity {
    /**
     * Filled from the Intent by the companion injector. Package-private access is what lets it
     * write them.
     */
    String uid;
    String smid;

    private ExerciseListFragment homeFragment;

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View rootView) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("促销行情");
        showFragment();
    }

    @Override
    public void initListener() {

    }

    private void showFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is created, added and tagged with its class name only when none is held
        // yet. A later call just shows the held one, so no duplicate is added.
        if (null == homeFragment) {
            homeFragment = ExerciseListFragment.getInstance(uid, smid);
            fragmentTransaction.add(R.id.fl_content, homeFragment, homeFragment.getClass().getName());
        } else {
            fragmentTransaction.show(homeFragment);
        }
        fragmentTransaction.commit();
    }
}
