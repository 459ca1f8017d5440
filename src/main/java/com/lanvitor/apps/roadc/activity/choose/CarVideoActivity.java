package com.lanvitor.apps.roadc.activity.choose;

import android.view.View;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.fragment.choose.ChooseVideoFragment;

/**
 * 车系小视频: the series' short videos (/index/activity_car_video with the series' psid), the
 * series page's video tab on a page of its own.
 */
public class CarVideoActivity extends BaseActivity {

    @Override
    public void initData() {

    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public void initView(View view) {
        createTitleLayout("小视频");
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null) return;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_layout, ChooseVideoFragment.newInstance(getIntent().getStringExtra("psid"))).commitNow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transition;
    }

    @Override
    public void initListener() {

    }
}
