/*
 * Subscriber for network responses handled without a presenter. Errors and other failures appear
 * as a rounded toast, and a not-logged-in response clears the "USER" preferences and opens the
 * login screen.
 */
package com.lanvitor.apps.roadc.common;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.apps.roadc.networklib.common.ResponseJson;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;
import com.lanvitor.apps.roadc.networklib.network.ResponseSubscriber;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

/**
 * MVC方式的RxJava订阅处理类
 * <p>
 * 使用时候配合DefaultModelListener的getRxTransformer方法调用
 */
public class MVCResponseSubscriber<M extends ResponseJson> extends ResponseSubscriber<M, DefaultModelListener> {
    /**
     * May be null. onNoLogin then does nothing at all: it neither clears the stored data nor
     * navigates.
     */
    private Context mContext;

    /**
     * The status values are handed to ResponseSubscriber unchanged.
     */
    public MVCResponseSubscriber(Context mContext, ResponseStatus... status) {
        super(status);
        this.mContext = mContext;
    }

    @Override
    protected void showError(String message) {
        BaseToast.showRoundRectToast(message);
    }

    /**
     * 清除本地用户信息并跳转登录页
     */
    @Override
    protected void onNoLogin(String message) {
        if (mContext != null) {
            // Clearing runs before navigation, so the stored user data is already gone when the
            // login screen opens.
            SPUtils.getInstance("USER").clear();
            RouterHelper.startLogin(mContext, null);
        }

    }

    @Override
    protected void onAnOtherFailure(String message) {
        BaseToast.showRoundRectToast(message);
    }
}
