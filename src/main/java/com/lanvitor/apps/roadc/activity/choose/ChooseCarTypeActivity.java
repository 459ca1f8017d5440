package com.lanvitor.apps.roadc.activity.choose;

import android.view.View;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.fragment.choose.ChooseCarTypeFragment;

/**
 * The host of ChooseCarTypeFragment (/index/activity_choose_car_type, "psid", "name"): a series'
 * models on a screen of their own. The fragment adds to the comparison through its host, the
 * series page, so this host is a series page without the page's head.
 */
public class ChooseCarTypeActivity extends ChooseResultPsActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_car_type;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return false;
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public void initView(View view) {
        createTitleLayout(getIntent().getStringExtra("name"));
        if (getSupportFragmentManager().findFragmentById(R.id.fl_fragment) != null) return;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_fragment, ChooseCarTypeFragment.newInstance(getIntent().getStringExtra("psid")))
                .commitNow();
    }

    @Override
    public void initListener() {
    }
}
