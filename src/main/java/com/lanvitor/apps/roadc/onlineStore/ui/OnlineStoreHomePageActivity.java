/*
 * Full-screen activity that hosts one TabPageFragment, built from the injected uid and indexType,
 * with a translucent light status bar and no title bar. If the indexType extra is absent, the
 * field becomes null, and TabPageFragment's argument default turns it back into "home".
 */
package com.lanvitor.apps.roadc.onlineStore.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.commonlibs.appupdate.utils.YiLuStatusBarHelper;

public class OnlineStoreHomePageActivity extends BaseActivity{

    String uid;

    String indexType = "home";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YiLuStatusBarHelper.translucent(this,0);
        YiLuStatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_home_page_layout;
    }

    @Override
    public void initView(View view) {
        // After re-creation the fragment manager already holds the restored TabPageFragment, so a
        // second one is not stacked into the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_shop_home_page_frame_layout) != null) {
            return;
        }
        TabPageFragment fragment = TabPageFragment.getInstance(uid,indexType);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.activity_shop_home_page_frame_layout, fragment);
        // commitNow attaches the fragment synchronously, before initView returns.
        fragmentTransaction.commitNow();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold_out,R.anim.slide_out_top);
    }
}
