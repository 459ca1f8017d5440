/*
 * Hosts a ManageLiveFragment under a light status bar and a fixed title, and asks that fragment to
 * reload when an EventBus message reports success. The subscriber receives events because
 * isRegisteredEventBus returns true. Because it is sticky, it also receives the last matching
 * message posted before registration.
 */
package com.lanvitor.apps.roadc.activity.live;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.fragment.live.ManageLiveFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllLiveActivity extends BaseActivity {

    /**
     * Set in setFrameLayout and null until then, which the event handler checks.
     */
    private ManageLiveFragment fragment ;
    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("所有直播预告");
        setFrameLayout();
    }

    private void setFrameLayout() {
        fragment = ManageLiveFragment.getInstance();
        // commit is asynchronous, so the fragment may not be attached yet when this returns; the
        // stored reference is used for refsh regardless.
        getSupportFragmentManager().beginTransaction().add(R.id.view_root, fragment).commit();
    }


    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    // Refreshes the list when event code 47 or 44 reports success
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainThreadLoginSuccess(EventMessage message) {
        // Both codes take the same action; any other code, or a flag other than mes_success, is
        // ignored.
        if (message.getCode() == 47) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {
                if (fragment != null) {
                    fragment.refsh();
                }
            }
        } else if (message.getCode() == 44) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {
                if (fragment != null) {
                    fragment.refsh();
                }
            }
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_live_layout;
    }

}
