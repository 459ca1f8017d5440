/*
 * Hosts a single MainPageFragment, built from the "uid" and "authorId" extras, without the shared
 * title bar.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.view.View;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.fragment.my.MainPageFragment;

/**
 * Host of a user's home page (/my/mainpage): MainPageFragment with the caller's "uid" and
 * "authorId" extras.
 */
public class MainPageActivity extends BaseActivity {

    @Override
    public void initData() {

    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        // After recreation the fragment manager restores the fragment itself, so adding again
        // would stack a second copy; commitNow attaches the new one before initView returns.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null) return;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout, MainPageFragment.newInstance(getIntent().getStringExtra("uid"),
                        getIntent().getStringExtra("authorId")))
                .commitNow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transition;
    }
}
