/*
 * Shows a TicketListFragment in the content container under a white light-mode status bar and a
 * titled header.
 */
package com.lanvitor.apps.roadc.activity.ticket;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.fragment.ticket.TicketListFragment;

public class TicketListActivity extends BaseActivity {

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("卡券");
        // Skips adding when the container already holds a fragment, for example one restored after
        // recreation. The status bar and title are still set up on every call.
        if (getSupportFragmentManager().findFragmentById(R.id.content) != null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.content, TicketListFragment.getInstance());
        ft.commitNow();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_list_layout;
    }

    @Override
    public void initData() {
    }

}
