/*
 * Derives one flag for whether the user can see the fragment, from its lifecycle, hidden state,
 * user-visible hint and the parent's flag. Each trigger goes through updateSupportVisible, which
 * calls the hooks only when the flag changes. It then re-checks the child SupportFragments, so a
 * change in a parent reaches its whole subtree.
 */
package com.lanvitor.android.supportfragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Fragment that knows its host activity as _mActivity and reports when the user can see it:
 * resumed, not hidden, its pager page, and a visible parent. onLazyInitView runs once, the first
 * time it becomes visible.
 */
public class SupportFragment extends Fragment {

    /**
     * Set in onAttach; the cast throws ClassCastException when the host context is not a
     * FragmentActivity.
     */
    protected FragmentActivity _mActivity;
    /**
     * Kept from onCreate so that onLazyInitView, which can run much later, gets the same saved
     * state.
     */
    private Bundle mSavedState;
    private boolean mResumed;
    private boolean mSupportVisible;
    private boolean mLazyInitDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        // A hidden parent makes a resumed child invisible too. A parent that is not a
        // SupportFragment places no limit.
        boolean visible = mResumed && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).mSupportVisible);
        // Only changes fire hooks, so an extra trigger while already visible does not call
        // onSupportVisible again.
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            // The lazy init runs once, before the first onSupportVisible.
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        // getChildFragmentManager throws IllegalStateException when the fragment is not attached,
        // so children are walked only while it is added.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }
}
