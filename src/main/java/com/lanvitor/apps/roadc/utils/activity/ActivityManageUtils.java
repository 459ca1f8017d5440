package com.lanvitor.apps.roadc.utils.activity;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the app's open activities, kept by BaseActivity.
 */
public class ActivityManageUtils {
    private static final ActivityManageUtils INSTANCE = new ActivityManageUtils();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManageUtils getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Takes the activity off the stack and finishes it if it is still running; one being destroyed
     * (as from its onDestroy) is only taken off.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    public int getStackSize() {
        return activities.size();
    }

    /** Whether an activity of that simple class name is on the stack. */
    public boolean hasActivity(String simpleName) {
        for (Activity activity : activities) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every activity on the stack. */
    public void appExit(Context context) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
