package com.lanvitor.android.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the splash-screen (advertising) SDK, which is not rebuilt: there is no splash
 * server, so a data query always answers readyFail, and with no splash data startSplashScreen
 * shows nothing.
 */
public class SplashSDK {

    public interface SplashDataReadyCallBack {
        void readySuccess();

        void readyFail();
    }

    public static void startSplashScreen(Activity activity) {
    }

    public static void querySplashData(SplashDataReadyCallBack callBack, String appKey, String appSecret,
                                       String base64Params, String encryptAlgorithm) {
        new Handler(Looper.getMainLooper()).post(callBack::readyFail);
    }

    private SplashSDK() {
    }
}
