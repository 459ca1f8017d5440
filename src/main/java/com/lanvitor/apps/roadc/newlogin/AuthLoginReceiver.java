/*
 * Starts the splash screen through SplashSDK when given an Activity. It first records the router
 * callback id and asks the SDK to fetch splash data. When the fetch succeeds and when it fails,
 * the splash screen is started either way. Given any other context, it reports failure through the
 * router callback at once instead.
 */
package com.lanvitor.apps.roadc.newlogin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.lanvitor.android.router.core.Router;
import com.lanvitor.android.sdk.splash.SplashSDK;

import java.util.HashMap;
import java.util.Map;

public class AuthLoginReceiver {

    /**
     * Holds the callback id from the last call made with an Activity; it stays -1 until such a
     * call happens.
     */
    public static int splashRouterRequestId = -1;


    // 启动闪屏：context 须为 Activity，否则通过路由回调返回失败
    public static void splash(final Context context, int callback, String appKey, String appSecret, String base64Params, String encryptAlgorithm) {
        Log.d("SplashSDK","闪屏启动路由");
        if (context instanceof Activity) {
            // Stored before the data query starts, and this branch never invokes the callback
            // itself.
            splashRouterRequestId = callback;
            SplashSDK.querySplashData(new SplashSDK.SplashDataReadyCallBack() {
                @Override
                public void readySuccess() {
                    Log.d("SplashSDK","闪屏数据更新成功");
                    SplashSDK.startSplashScreen(((Activity) context));
                }

                @Override
                public void readyFail() {
                    Log.w("SplashSDK","闪屏数据更新失败");
                    // A failed data fetch still starts the splash screen.
                    SplashSDK.startSplashScreen(((Activity) context));
                }
            },appKey,appSecret,base64Params,encryptAlgorithm);
        } else {
            Log.e("SplashSDK","闪屏启动路由失败，context 非 Activity 类型");
            Map<String, Object> map = new HashMap<>();
            map.put("finish", true);
            map.put("msg", "闪屏启动失败，context 非 Activity 类型");
            // The map carries finish=true and a message so the caller learns that no splash was
            // shown.
            Router.invokeCallback(callback, map);
        }
    }
}
