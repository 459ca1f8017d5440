package com.lanvitor.apps.roadc.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

/**
 * MVP activity with the state layout on, whose content is reached through its ViewBinding class
 * VB: initView binds VB to the inflated getLayoutId() layout, then calls onViewBound.
 */
public abstract class BaseStateMVPViewBindingActivity<VB extends ViewBinding, V extends IBaseView, T extends BasePresenter<V>>
        extends BaseMVPActivity<V, T> {

    protected VB viewBinding;

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initView(View view) {
        viewBinding = BaseStateMVPViewBindingFragment.bindLayout(this, BaseStateMVPViewBindingActivity.class, flContent);
        onViewBound();
    }

    /**
     * Called once viewBinding is set.
     */
    public abstract void onViewBound();
}
