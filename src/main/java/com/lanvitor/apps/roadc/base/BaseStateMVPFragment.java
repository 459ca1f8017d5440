/*
 * Gives an MVP fragment a content view wrapped in a StateLayoutManager, which can switch between
 * content, empty, error, loading and network-error views. The presenter is built in onCreate and
 * detached in onDestroy. Subclasses pick the layouts by overriding the four view getters; -1 keeps
 * the default. Both retry paths go through requestApi, and the network one runs only while
 * connected.
 */
package com.lanvitor.apps.roadc.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.NetworkUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.state.StateLayoutManager;

/**
 * MVP fragment whose getLayoutId() content sits in a StateLayoutManager, which also holds the
 * empty, error, loading and network-error views. The presenter is made in onCreate. The first
 * onCreateView builds the state layout and runs initData, initView(root) and initListener; a later
 * one returns the same root. Retry on the error views calls requestApi.
 */
public abstract class BaseStateMVPFragment<V extends IBaseView, T extends BasePresenter<V>> extends BaseFragment {

    /**
     * Set from createPresenter before any view is built, so the init steps in onCreateView can use
     * it.
     */
    public T mPresenter;

    /**
     * Null until the first onCreateView. Once it is set, later calls reuse its root instead of
     * building a new one.
     */
    protected StateLayoutManager statusLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate, so mPresenter is already set when BaseFragment's onCreate
        // runs.
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A later onCreateView keeps the built views and their state, and the init steps do not
        // run again.
        if (statusLayoutManager != null) {
            View root = statusLayoutManager.getRootLayout();
            // A view can have only one parent, so the old container must let go of the root before
            // it is returned for the new one.
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            return root;
        }
        // Builds the state layout before reading its root. The title, data, view and listener
        // steps then run once, in this order, so initView sees whatever initData has set up.
        initStatusLayout();
        View root = statusLayoutManager.getRootLayout();
        initBackButton(root);
        initTitle(root);
        initRightLayout(root);
        initData();
        initView(root);
        initListener();
        return root;
    }

    private void initStatusLayout() {
        // Each getter's -1 falls back to the app's default layout. The empty and error views are
        // then looked up by the image, tv_content and tv_message ids, so a custom layout needs
        // those ids.
        statusLayoutManager = StateLayoutManager.newBuilder(getActivity())
                .contentView(getLayoutId())
                .emptyDataView(getEmptyDataView() == -1 ? R.layout.view_custom_empty_data : getEmptyDataView())
                .errorView(getErrorView() == -1 ? R.layout.view_custom_data_error : getErrorView())
                .loadingView(getLoadingView() == -1 ? R.layout.view_custom_loading_data : getLoadingView())
                .netWorkErrorView(getNetWorkErrorView() == -1 ? R.layout.view_custom_network_error : getNetWorkErrorView())
                .emptyDataIconImageId(R.id.image)
                .emptyDataTextTipId(R.id.tv_content)
                .emptyDataMsgId(R.id.tv_message)
                .errorIconImageId(R.id.image)
                .errorTextTipId(R.id.tv_content)
                .onRetryListener(() -> requestApi())
                .onNetworkListener(() -> {
                    // The network-error retry asks the presenter again only when a connection
                    // exists. Otherwise it shows a toast asking the user to check the network.
                    if (NetworkUtils.isConnected()) {
                        requestApi();
                    } else {
                        BaseToast.showRoundRectToast("请检查网络是否连接");
                    }
                })
                .build();
    }

    @Override
    public void onDestroy() {
        // Null-checked because onDestroy can run with a null presenter if createPresenter returned
        // null.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Called once per fragment instance, from onCreate.
     */
    protected abstract T createPresenter();

    /**
     * Loads the screen's data; also the retry of the error and network-error views.
     */
    protected abstract void requestApi();

    /**
     * Return a layout id to replace the default empty view; -1 keeps
     * R.layout.view_custom_empty_data. The next three getters work the same way for the error,
     * loading and network-error views.
     */
    protected int getEmptyDataView() {
        return -1;
    }

    protected int getErrorView() {
        return -1;
    }

    protected int getLoadingView() {
        return -1;
    }

    protected int getNetWorkErrorView() {
        return -1;
    }
}
