/*
 * Hosts a TalkListFragment in the frame_layout container of a shared layout, with the title bar
 * hidden.
 */
package com.lanvitor.apps.roadc.activity.talk;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.fragment.talk.TalkListFragment;

public class TalkListActivity extends BaseActivity {

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        // Returns early when the container already holds a fragment, such as one restored after
        // the system recreates the activity, so a second copy is not added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame_layout, TalkListFragment.newInstance());
        ft.commitNow();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transition;
    }
}
