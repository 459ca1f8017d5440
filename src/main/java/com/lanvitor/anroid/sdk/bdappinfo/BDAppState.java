/*
 * Defines one enum constant per reported app event. Each constant pairs a display text with an
 * IUploadImp whose INetwork builds the upload body and sends it. uploadInfo obtains the OAID;
 * doResult then gathers the other device identifiers, stores them in the constant's IUploadImp and
 * queues it on the network thread pool. Each constant owns a single IUploadImp, so every upload of
 * that event shares its device info.
 */
package com.lanvitor.anroid.sdk.bdappinfo;

import android.content.Context;

import com.lanvitor.anroid.sdk.bdappinfo.api.SpmApiClient;
import com.lanvitor.anroid.sdk.bdappinfo.helper.AppInfoHelper;
import com.lanvitor.anroid.sdk.bdappinfo.model.BDDeviceInfo;
import com.lanvitor.anroid.sdk.bdappinfo.model.BDUploadDTO;
import com.lanvitor.anroid.sdk.bdappinfo.model.BDUserInfo;
import com.lanvitor.anroid.sdk.bdappinfo.utils.IUploadImp;
import com.lanvitor.anroid.sdk.bdappinfo.utils.ThreadPoolUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import retrofit2.Response;
import retrofit2.ext.bean.StdResponse;

/**
 * uploadInfo 所有网络请求由它们得到！
 */
public enum BDAppState {
    /**
     * The constants differ only in their log text and in the event code passed to buildUploadDTO:
     * "2" here, "4" for SIGN_IN, "3" for SIGN_UP and "5" for LOGOUT.
     */
    OPEN_WITH_LOGIN("无需登录启动", new IUploadImp(new IUploadImp.INetwork() {
        @Override
        public Response<StdResponse<Object>> request(BDDeviceInfo xmDeviceDTO, BDUserInfo uInfo) throws Exception {
            AppInfoHelper.logV("上报无需登录启动信息");
            BDUploadDTO dto = AppInfoHelper.buildUploadDTO(uInfo, xmDeviceDTO, "2");
            // Retrofit's execute() blocks until the response arrives, so request must run off the
            // main thread, as it does from the thread pool in doResult.
            return SpmApiClient.getInstance().getService().deviceInfo(dto).execute();
        }
    })),

    SIGN_IN("用户登录", new IUploadImp(new IUploadImp.INetwork() {
        @Override
        public Response<StdResponse<Object>> request(BDDeviceInfo xmDeviceDTO, BDUserInfo uInfo) throws Exception {
            AppInfoHelper.logV("上报用户登录信息");
            BDUploadDTO dto = AppInfoHelper.buildUploadDTO(uInfo, xmDeviceDTO, "4");
            return SpmApiClient.getInstance().getService().deviceInfo(dto).execute();
        }
    })),

    SIGN_UP("用户注册", new IUploadImp(new IUploadImp.INetwork() {
        @Override
        public Response<StdResponse<Object>> request(BDDeviceInfo xmDeviceDTO, BDUserInfo uInfo) throws Exception {
            AppInfoHelper.logV("上报用户注册信息");
            BDUploadDTO dto = AppInfoHelper.buildUploadDTO(uInfo, xmDeviceDTO, "3");
            return SpmApiClient.getInstance().getService().deviceInfo(dto).execute();
        }
    })),

    LOGOUT("用户登出", new IUploadImp(new IUploadImp.INetwork() {
        @Override
        public Response<StdResponse<Object>> request(BDDeviceInfo xmDeviceDTO, BDUserInfo uInfo) throws Exception {
            AppInfoHelper.logV("上报用户登出信息");
            BDUploadDTO dto = AppInfoHelper.buildUploadDTO(uInfo, xmDeviceDTO, "5");
            return SpmApiClient.getInstance().getService().deviceInfo(dto).execute();
        }
    }));

    private final String desc;
    /**
     * Shared by every uploadInfo call for this constant; setDeviceInfo overwrites its device info
     * each time.
     */
    private final IUploadImp mUpload;

    BDAppState(String desc, IUploadImp network) {
        this.desc = desc;
        this.mUpload = network;
    }

    /**
     * 上报信息
     */
    public void uploadInfo(final Context context) {
        // 在主线程订阅并接收oaid回调
        AppInfoHelper.getOAID(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String oaid) throws Exception {
                        // An empty OAID is passed on as null, so the upload always sees a missing
                        // value in the same form.
                        doResult(context, oaid == null || oaid.length() <= 0 ? null : oaid);
                    }
                });
    }

    // 组装设备信息并提交上报任务
    private void doResult(final Context context, final String oaid) {
        String imei = AppInfoHelper.getDeviceId(context);
        String androidId = AppInfoHelper.getAndroidId(context);
        String mac = AppInfoHelper.getMac(context);

        BDDeviceInfo info = new BDDeviceInfo();
        info.imei = imei;
        info.androidId = androidId;
        info.mac = mac;
        info.oaid = oaid;
        // Replaces the info held by this constant's shared IUploadImp just before the task is
        // queued.
        mUpload.setDeviceInfo(info);
        // 网络请求在线程池中执行
        ThreadPoolUtil.NETWORK.execute(mUpload, 1);
    }

    @Override
    public String toString() {
        // Returns the Chinese description given to the constant rather than its enum name.
        return desc;
    }
}
