/*
 * Hosts one ShopDynamicFragment in the fl_content container of a shared list layout, passing it
 * the shop code and smid from the intent, and uses the shopName extra as the title.
 */
package com.lanvitor.apps.roadc.activity.homepage;

import android.graphics.Color;
import android.view.View;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.fragment.homepage.ShopDynamicFragment;

/**
 * A dealer's dynamics (/baojia/dynamic: "shopCode", "shopName", "smid"), under the shop's name.
 */
public class ShopDynamicActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_list;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout(getIntent().getStringExtra("shopName"));
        // When the activity is recreated, the fragment manager restores the fragment already in
        // fl_content, so adding another here would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) return;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, ShopDynamicFragment.getInstance(getIntent().getStringExtra("shopCode"),
                        getIntent().getStringExtra("smid")))
                .commitNow();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
