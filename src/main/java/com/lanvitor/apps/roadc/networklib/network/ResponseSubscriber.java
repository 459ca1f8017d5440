/*
 * RxJava subscriber that turns a request's outcome into calls on an optional view. onStart may
 * show a loading indicator. onNext hides it, checks the status against a success list that always
 * holds ResponseStatus.OK, then routes to onSuccess, onNoLogin or onAnOtherFailure. onError hides
 * it and maps the exception type to a message for showError or onFailure. Each view call goes
 * through a protected hook that subclasses can override.
 */
package com.lanvitor.apps.roadc.networklib.network;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.lanvitor.apps.roadc.networklib.common.IModelListener;
import com.lanvitor.apps.roadc.networklib.common.ResponseErrorException;
import com.lanvitor.apps.roadc.networklib.common.ResponseJson;
import com.lanvitor.apps.roadc.networklib.common.ResponseStatus;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class ResponseSubscriber<M extends ResponseJson, V extends IModelListener> extends Subscriber<M> {
    private V iView;
    private boolean showLoading;
    private String loadingText;

    /**
     * 请求成功的status
     */
    private ResponseStatus[] mSuccessCodes;

    public ResponseSubscriber(ResponseStatus... statuses) {
        // With no view, every hook does nothing unless a subclass overrides it.
        this(null, false, statuses);
    }

    public ResponseSubscriber(V mIView, ResponseStatus... statuses) {
        this(mIView, false, statuses);
    }

    public ResponseSubscriber(V mIView, boolean showLoading, ResponseStatus... statuses) {
        this(mIView, showLoading, null, statuses);
    }

    public ResponseSubscriber(V mIView, boolean showLoading, String loadingText,
                              ResponseStatus... statuses) {
        this.iView = mIView;
        this.showLoading = showLoading;
        this.loadingText = loadingText;
        initSuccessCodes(statuses);
    }

    /**
     * OK always sits at index 0, with extra statuses following in order: {A, B} gives {OK, A, B},
     * while null or empty gives just {OK}.
     */
    private void initSuccessCodes(ResponseStatus[] statuses) {
        if (statuses != null && statuses.length > 0) {
            mSuccessCodes = new ResponseStatus[statuses.length + 1];
            mSuccessCodes[0] = ResponseStatus.OK;
            System.arraycopy(statuses, 0, mSuccessCodes, 1, statuses.length);
        } else {
            mSuccessCodes = new ResponseStatus[]{ResponseStatus.OK};
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // The indicator is hidden first, so it goes away even if a later view call throws.
        dismissLoading();
        String message = null;
        // set message
        if (e instanceof ResponseErrorException) {
            message = e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            message = "系统等待超时，请重试";
        } else if (e instanceof IOException) {
            message = "网络连接异常";
        } else if (e instanceof HttpException) {
            message = ((HttpException) e).getMessage();
        } else if (e instanceof JsonSyntaxException) {
            message = "数据校验失败，请稍后再试";
        } else if (e instanceof NullPointerException) {
            message = "数据加载失败，请稍后再试";
        } else if (TextUtils.isEmpty(message)) {
            message = "未知错误";
        }
        // This marker message is blanked, so the view receives an empty string instead.
        if ("no&&&Login".equals(message)) {
            message = "";
        }
        // 是否拦截显示错误
        try {
            // Exceptions from the view callbacks are swallowed, so onError never throws back into
            // the stream.
            if (!onInterceptShowError(e)) {
                showError(message);
            } else {
                onFailure(message);
            }
        } catch (Exception ignore) {
        }

    }

    @Override
    public void onStart() {
        // Called on subscription, before any result arrives; loadingText is null when a
        // constructor without it was used.
        super.onStart();
        if (showLoading) {
            showLoading(loadingText);
        }
    }

    @Override
    public void onNext(M mResponse) {
        boolean pass = false;
        // A response passes when its status equals any entry in mSuccessCodes, so OK's value
        // always passes.
        int status = mResponse.getStatus();
        for (ResponseStatus resp : mSuccessCodes) {
            if (resp.getValue() == status) {
                pass = true;
                break;
            }
        }
        dismissLoading();
        // 业务级别失败的请求
        if (pass) {
            // Exceptions thrown by onSuccess are passed to onError.
            try {
                onSuccess(mResponse);
            } catch (Exception e) {
                onError(e);
            }
        } else {
            String errorMessage = mResponse.getMsg();
            // 判断登录认证
            if (status == ResponseStatus.NO_LOGIN.getValue()) {
                onNoLogin(errorMessage);
            } else {
                onAnOtherFailure(errorMessage);
            }
        }
    }

    protected void showLoading(String msg) {
        if (iView != null) {
            iView.showLoading(msg);
        }
    }

    protected void dismissLoading() {
        if (iView != null) {
            iView.dismissLoading();
        }
    }

    protected void showError(String errorMessage) {
        if (iView != null) {
            iView.showError(errorMessage);
        }
    }

    /**
     * 请求失败，此处检查是否退出登录和登录错误信息
     */
    protected void onNoLogin(String response) {
        // 退出登录
        if (iView != null) {
            iView.onNoLogin(response);
        }
    }

    protected void onAnOtherFailure(String response) {
        if (iView != null) {
            iView.onAnOtherFailure(response);
        }
    }

    /**
     * 请求成功
     */
    protected void onSuccess(M mResponse) {
        if (iView != null) {
            iView.onSuccess(mResponse);
        }
    }

    /**
     * 请求失败
     */
    protected void onFailure(String message) {
        if (iView != null) {
            iView.onFailure(message);
        }
    }

    /**
     * 是否拦截onError事件,返回true，拦截errorHandler处理，反之处理
     */
    public boolean onInterceptShowError(Throwable e) {
        // Returns false by default, so onError calls showError; a subclass returning true makes
        // onError call onFailure with the same message instead.
        return false;
    }
}
