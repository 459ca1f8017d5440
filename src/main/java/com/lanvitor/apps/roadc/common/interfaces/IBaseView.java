package com.lanvitor.apps.roadc.common.interfaces;

import com.lanvitor.apps.roadc.networklib.common.ILoginView;
import com.trello.rxlifecycle.LifecycleProvider;

/**
 * View回调接口基类
 */

public interface IBaseView extends ILoginView {

    /**
     * 显示错误消息
     * @param msg 要显示的错误消息
     */
    void showError(String msg);

    /**
     * 显示加载过渡动画
     */
    void showLoading();

    /**
     * 显示加载过渡动画
     */
    void showLoading(String contentStr);

    /**
     * 显示加载过渡动画
     */
    void showLoading(String contentStr, boolean isFinish);

    /**
     * 结束加载过渡动画
     */
    void dismissLoading();

    /**
     * 获取View层的生命周期
     */
    LifecycleProvider getLifecycleProvider();
}
