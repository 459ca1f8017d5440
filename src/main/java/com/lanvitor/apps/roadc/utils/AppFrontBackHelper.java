/*
 * Reports when the app as a whole moves to the foreground or the background by counting activity
 * starts minus stops in one lifecycle callback registered on the Application. register stores the
 * listener and installs that callback; unRegister only removes the callback. The counter lives
 * inside the callback object, so it is kept across unRegister and a later register on the same
 * helper.
 */
package com.lanvitor.apps.roadc.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 监听应用前后台状态
 */
public class AppFrontBackHelper {

    /**
     * Single listener, set by register and not cleared by unRegister.
     */
    private OnAppStatusListener mOnAppStatusListener;

    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        private int activityStartCount = 0;

        @Override
        public void onActivityStarted(final Activity activity) {
            activityStartCount++;
            // onFront fires only on the step from 0 to 1, with the started activity; further
            // starts stay silent. With a null listener the count still changes.
            if (activityStartCount == 1 && mOnAppStatusListener != null) {
                mOnAppStatusListener.onFront(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Mirrors onActivityStarted: onBack fires only on the step from 1 to 0, when the last
            // started activity stops.
            activityStartCount--;
            if (activityStartCount == 0 && mOnAppStatusListener != null) {
                mOnAppStatusListener.onBack();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public void register(Application application, OnAppStatusListener onAppStatusListener) {
        mOnAppStatusListener = onAppStatusListener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * onFront gets the activity whose start moved the count to 1; onBack gets no activity.
     */
    public interface OnAppStatusListener {

        void onFront(Activity activity);

        void onBack();
    }

}
