package com.lanvitor.apps.roadc.utils.activity;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are open, in the order they were created. BaseActivity adds itself in
 * onCreate and removes itself in onDestroy.
 */
public class ActivityManageUtils {

    private static final ActivityManageUtils INSTANCE = new ActivityManageUtils();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManageUtils() {
    }

    public static ActivityManageUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * Removes the activity, and finishes it unless it is finishing or destroyed already (as it is
     * when BaseActivity.onDestroy calls this).
     */
    public synchronized void finishActivity(Activity activity) {
        mActivities.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    public synchronized int getStackSize() {
        return mActivities.size();
    }

    /**
     * @param simpleName the class's simple name, e.g. "MainActivity"
     */
    public synchronized boolean hasActivity(String simpleName) {
        for (Activity activity : mActivities) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every open activity.
     */
    public synchronized void appExit(Context context) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivities.clear();
    }
}
