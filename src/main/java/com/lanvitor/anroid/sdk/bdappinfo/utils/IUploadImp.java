/*
 * Adapts a caller-supplied INetwork into an IUpload. Each upload call reads fresh user values from
 * BDAppInfo into a BDUserInfo, then passes them with the stored device info to INetwork.request
 * and returns that response unchanged. setDeviceInfo must be called before upload. The context is
 * held weakly and is only read back through getContext.
 */
package com.lanvitor.anroid.sdk.bdappinfo.utils;

import android.content.Context;

import com.lanvitor.anroid.sdk.bdappinfo.BDAppInfo;
import com.lanvitor.anroid.sdk.bdappinfo.model.BDDeviceInfo;
import com.lanvitor.anroid.sdk.bdappinfo.model.BDUserInfo;

import java.lang.ref.WeakReference;

import retrofit2.Response;
import retrofit2.ext.bean.StdResponse;

public class IUploadImp implements IUpload {

    /**
     * Performs the actual request. If it returns null, ThreadPoolUtil logs it and treats the call
     * as a failure.
     */
    public interface INetwork {

        Response<StdResponse<Object>> request(BDDeviceInfo deviceInfo, BDUserInfo userInfo)
                throws Exception;
    }

    /**
     * 是否允许丢失
     */
    boolean canBeLost = true;

    /**
     * 默认的超时时间
     */
    int defaultTimeout = 6 * 1000;
    /**
     * 失败时，重复次数
     */
    int repeatTimes = 5;

    /**
     * 主要是传递context
     */
    WeakReference<Context> contextWeakReference;

    /**
     * 请求API接口
     */
    INetwork request;
    /**
     * No constructor sets this, so it stays null until setDeviceInfo is called.
     */
    private BDDeviceInfo deviceInfo;

    public IUploadImp(INetwork request) {
        this.request = request;
    }

    public IUploadImp(INetwork request, boolean canBeLost) {
        this.request = request;
        this.canBeLost = canBeLost;
    }

    /**
     * ThreadPoolUtil uses defaultTimeout as the retry delay in milliseconds, and repeatTimes caps
     * retries only when canBeLost is true.
     */
    public IUploadImp(INetwork request, boolean canBeLost, int defaultTimeout, int repeatTimes) {
        this.request = request;
        this.canBeLost = canBeLost;
        this.defaultTimeout = defaultTimeout;
        this.repeatTimes = repeatTimes;
    }

    public void setDeviceInfo(BDDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setContext(Context context) {
        this.contextWeakReference = new WeakReference<>(context);
    }

    /**
     * Returns null if setContext was never called or the context has been collected.
     */
    protected Context getContext() {
        if (contextWeakReference != null) {
            return contextWeakReference.get();
        }
        return null;
    }

    @Override
    public Response<StdResponse<Object>> upload() throws Exception {
        if (request == null || deviceInfo == null) {
            throw new IllegalArgumentException("INetwork参数和deviceInfo不能为空");
        }
        // User values are read again on every call, so a retry picks up an updated token.
        BDUserInfo bdUserInfo = new BDUserInfo(BDAppInfo.INSTANCE.getIUserInfo().getIID(), BDAppInfo.INSTANCE.getIUserInfo().getUserId(), BDAppInfo.INSTANCE.getIUserInfo().getToken(),BDAppInfo.INSTANCE.getIUserInfo().getCrossScreenTraceId());
        return request.request(deviceInfo, bdUserInfo);
    }

    @Override
    public int getTimeout() {
        return defaultTimeout;
    }

    @Override
    public int repestTimes() {
        return repeatTimes;
    }

    @Override
    public boolean canBeLost() {
        return canBeLost;
    }
}
