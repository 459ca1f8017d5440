/*
 * Base class for the search result tabs. It keeps the keyword from the arguments, supplies the
 * shared error and empty layouts, and calls the subclass's requestApi on the first lazy init.
 * Subclasses create their instances through withKeyword.
 */
package com.lanvitor.apps.roadc.fragment.search;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

/**
 * A result page of the search screen for the keyword in its arguments: it loads its results when
 * it is first shown, and shows the empty and error states of the video results page.
 */
public abstract class SearchResultFragment<V extends IBaseView, T extends BasePresenter<V>> extends BaseStateMVPFragment<V, T> {

    protected String keyword;

    /**
     * The generic return type gives back the concrete subclass, so a getInstance can return the
     * result directly.
     */
    protected static <F extends SearchResultFragment<?, ?>> F withKeyword(F fragment, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Reading the keyword here sets it as soon as the arguments are attached, with no wait for
        // initData.
        super.setArguments(args);
        if (args != null) {
            keyword = args.getString("keyword");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getErrorView() {
        // Request errors and network errors share one failure layout.
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getNetWorkErrorView() {
        return R.layout.view_custom_loading_failure_new;
    }

    @Override
    protected int getEmptyDataView() {
        return R.layout.view_custom_empty_data_new;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Each tab loads its results once, the first time it is lazily initialised.
        requestApi();
    }

    public void setEmptyView() {
        // Both setters do nothing until statusLayoutManager exists.
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    public void setErrorView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }
}
