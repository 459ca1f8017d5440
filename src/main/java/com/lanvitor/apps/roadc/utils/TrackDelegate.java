/*
 * Forwards activity resume and pause events to Umeng analytics (MobclickAgent) and then Bugtags.
 * Any exception is caught and discarded, so it does not reach the activity lifecycle, though a
 * failure in MobclickAgent skips the Bugtags call; onActivityCreated does nothing.
 */
package com.lanvitor.apps.roadc.utils;

import android.app.Activity;
import android.os.Bundle;

import com.bugtags.library.Bugtags;
import com.umeng.analytics.MobclickAgent;

public class TrackDelegate {

    public void onActivityResumed(Activity activity) {
        try {
            MobclickAgent.onResume(activity);
            Bugtags.onResume(activity);
        } catch (Exception e) {

        }
    }

    public void onActivityPaused(Activity activity) {
        try {
            MobclickAgent.onPause(activity);
            Bugtags.onPause(activity);
        } catch (Exception e) {

        }
    }


    public void onActivityCreated(Activity activity, Bundle bundle) {

    }
}
