/*
 * Contract for static views: a layout id plus hooks to set up views, data and listeners.
 */
package com.lanvitor.apps.roadc.common.interfaces;

import android.view.View;

/**
 * 该类用于纯静态View的管理
 */

public interface IBasePolicy {
    int getLayoutId();

    void initView(View view);

    void initData();

    /**
     * 初始化控件监听
     */
    void initListener();

}
