package com.lanvitor.apps.roadc.utils.router;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens an ARouter path with the extras of a Bundle, which may be null. The animations are played
 * when the activity starts; a request code starts it for a result.
 */
public class ARouterUtils {

    public static void navigation(String path) {
        navigation(path, null);
    }

    public static void navigation(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    public static void navigation(String path, Bundle bundle, Activity activity, int requestCode) {
        ARouter.getInstance().build(path).with(bundle).navigation(activity, requestCode);
    }

    public static void navigation(String path, Bundle bundle, Activity activity, int enterAnim, int exitAnim) {
        ARouter.getInstance().build(path).with(bundle)
                .withTransition(enterAnim, exitAnim)
                .navigation(activity);
    }

    public static void navigation(String path, Bundle bundle, Activity activity, int requestCode, int enterAnim, int exitAnim) {
        ARouter.getInstance().build(path).with(bundle)
                .withTransition(enterAnim, exitAnim)
                .navigation(activity, requestCode);
    }
}
