/*
 * Hosts a TalkOneFallFragment in the frame_layout container with the title bar hidden, adding it
 * synchronously from initView.
 */
package com.lanvitor.apps.roadc.activity.talk;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.fragment.talk.TalkOneFallFragment;

public class TalkOneFallActivity extends BaseActivity {

    /**
     * Holds the fragment instance that initView creates and adds.
     */
    private TalkOneFallFragment mMyFragment;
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
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mMyFragment = TalkOneFallFragment.newInstance();
        ft.add(R.id.frame_layout, mMyFragment);
        // commitNow applies the add synchronously, so the fragment is attached before initView
        // returns.
        ft.commitNow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transition;
    }
}
