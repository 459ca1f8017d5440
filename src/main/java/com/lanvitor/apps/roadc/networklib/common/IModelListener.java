/*
 * View contract that ResponseSubscriber drives: showing and hiding a loading indicator, delivering
 * the typed success response, showing errors, and the failure callbacks it inherits.
 */
package com.lanvitor.apps.roadc.networklib.common;

import com.trello.rxlifecycle.LifecycleProvider;

public interface IModelListener<M extends ResponseJson> extends ILoginView{
    void onFailure(String errorMessage);// 请求失败

    void showError(String errorMessage);// 显示错误

    void onSuccess(M mResponse);// 请求成功

    void showLoading();// 显示加载进度

    void showLoading(String msg);// 显示加载进度

    void showLoading(String msg, boolean pullDown);// 显示加载进度

    void dismissLoading();// 隐藏加载进度

    public LifecycleProvider getLifecycleProvider();
}
