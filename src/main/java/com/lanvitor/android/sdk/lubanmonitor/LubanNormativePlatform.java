/*
 * Sends tracking reports in every build except production. Each report is a type id, a
 * comma-joined list of parameter keys, and some user and device fields, posted as a form. init
 * reads the host build type, picks the env value and registers the service factory with the
 * network layer. The report overloads turn keys into a List and hand a RequestRunnable to the
 * one-thread NETWORK pool, which builds the call and logs the response body. init must run before
 * report, and all state lives in static fields shared by the single enum instance.
 */
package com.lanvitor.android.sdk.lubanmonitor;

import android.util.Log;

import com.lanvitor.android.sdk.lubanmonitor.api.LubanNormativeService;
import com.lanvitor.android.sdk.lubanmonitor.helper.ThreadPoolUtil;
import com.lanvitor.android.sdk.network.NetworkSdk;
import com.lanvitor.android.sdk.sdkbase.BaseUrlSelector;
import com.lanvitor.android.sdk.sdkbase.BuildType;
import com.lanvitor.android.sdk.sdkbase.Sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @desc 规范化埋点
 */
public enum LubanNormativePlatform {
    INSTANCE;
    private final static String HOST_PRO = "http://tracking.example/";
    private final static String HOST_PRE = "http://tracking.example/";
    private final static String HOST_DEV = "http://tracking.example/";

    /**
     * Maps the host build type to a base URL. The production entry is empty, because production
     * builds return from init before this selector is ever registered.
     */
    private static BaseUrlSelector.Builder URL_SELECTOR = new BaseUrlSelector.Builder()
            .setProdUrl("")
            .setPreUrl(HOST_PRE)
            .setTestUrl(HOST_DEV)
            .setDevUrl(HOST_DEV);

    /**
     * Starts true, so report is a silent no-op until init has seen a non-production build.
     */
    private static boolean isProduction = true;
    /**
     * Stays null in production and for any build type other than PRE, DEV and TEST. While it is
     * null, a non-production report throws.
     */
    private static String env;

    // 当前平台
    private static String platform;

    /**
     * 初始化规范化方法
     *
     * @param currentPlatform 当前平台
     */
    public void init(String currentPlatform) {
        // 生产环境不上报
        isProduction = (Sdk.getHostInfo().getBuildType() == BuildType.PROD);
        if (isProduction) {
            return;
        }
        platform = currentPlatform;

        BuildType buildType = Sdk.getHostInfo().getBuildType();
        switch (buildType) {
            case PRE:
                env = "prehub";
                break;
            case DEV:
            case TEST:
                env = "dev";
                break;
            default:
                env = null;
                break;
        }
        // Registering the factory lets NetworkSdk.getService later build LubanNormativeService
        // against the selected base URL.
        NetworkSdk.putServiceFactory(LubanNormativeService.class, URL_SELECTOR.build());
    }

    /**
     * 上报规范化埋点数据
     *
     * @param typeId    上报唯一识别 id
     * @param params    参数
     * @param userName  使用者的姓名
     * @param userPhone 手机号
     * @param device    设备信息
     * @throws Exception 异常
     */
    public void report(String typeId, Map<String, Object> params, String userName, String userPhone, String device) throws Exception {
        // Only the map's keys are sent, never its values. A null map becomes a null list, which
        // the List overload treats like an empty one.
        report(typeId, params == null ? null : new ArrayList<>(params.keySet()), userName, userPhone, device);
    }

    /**
     * 上报规范化埋点数据
     *
     * @param typeId    上报唯一识别 id
     * @param keys      参数 key
     * @param userName  使用者的姓名
     * @param userPhone 手机号
     * @param device    设备信息
     * @throws Exception 异常
     */
    public void report(String typeId, Iterator<String> keys, String userName, String userPhone, String device) throws Exception {
        if (keys == null) {
            // A null iterator becomes an empty list, and both cases end up as a null param_key
            // field.
            report(typeId, new ArrayList<String>(), userName, userPhone, device);
        } else {
            List<String> list = new ArrayList<>();
            while (keys.hasNext()) {
                list.add(keys.next());
            }
            report(typeId, list, userName, userPhone, device);
        }
    }

    /**
     * 上报规范化埋点数据
     *
     * @param typeId    上报唯一识别 id
     * @param paramKeys 参数 key
     * @param userName  使用者的姓名
     * @param userPhone 手机号
     * @param device    设备信息
     * @throws Exception 异常
     */
    public void report(String typeId, List<String> paramKeys, String userName, String userPhone, String device) throws Exception {
        if (isProduction) {
            return;
        }
        if (env == null) {
            throw new IllegalStateException("调用report方法前先调用init()进行初始化");
        }
        // An empty or null key list is passed on as null. The request then runs off the caller's
        // thread, and its failures are only printed there, never thrown back to the caller.
        ThreadPoolUtil.NETWORK.execute(new RequestRunnable(typeId, paramKeys == null || paramKeys.isEmpty() ? null : paramKeys, userName, userPhone, device));
    }

    private static class RequestRunnable implements Runnable {
        private String typeId;
        private List<String> params;
        private String userName;
        private String userPhone;
        private String device;

        public RequestRunnable(String typeId, List<String> params, String userName, String userPhone, String device) {
            this.typeId = typeId;
            this.params = params;
            this.userName = userName;
            this.userPhone = userPhone;
            this.device = device;
        }

        @Override
        public void run() {
            try {
                StringBuilder builder = null;
                if (params != null) {
                    builder = new StringBuilder();
                    // Joins the keys with commas and no trailing separator, e.g. ["a","b","c"]
                    // gives "a,b,c".
                    for (int i = 0; i < params.size(); i++) {
                        builder.append(params.get(i));
                        if (i < params.size() - 1) {
                            builder.append(",");
                        }
                    }
                }

                Call<String> call = NetworkSdk.getService(LubanNormativeService.class).report(typeId, builder != null ? builder.toString() : null, env, platform,
                        Sdk.getHostInfo().getVersionName(), userPhone, userName, device);

                // A blocking execute is acceptable here because this code runs on the pool thread.
                Response<String> response = call.execute();
                Log.d(LubanNormativePlatform.class.getSimpleName(), "上报结果 " + response.body());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
