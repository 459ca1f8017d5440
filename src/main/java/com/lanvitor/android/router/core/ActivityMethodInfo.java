package com.lanvitor.android.router.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The route method "open" of an activity: starts it with the parameters as Intent extras.
 */
public class ActivityMethodInfo extends MethodInfo {
    private final Class<? extends Activity> mActivityClass;

    private ActivityMethodInfo(BaseModule module, boolean flag, Class<? extends Activity> activityClass, ParamInfo[] params) {
        super(module, activityClass, flag, void.class, "open", params);
        mActivityClass = activityClass;
    }

    /**
     * The route methods of an activity: "open" starts it.
     *
     * @param params the extras that the activity reads, converted to these types before start
     */
    public static List<MethodInfo> from(BaseModule module, boolean flag, Class<? extends Activity> activityClass, ParamInfo... params) {
        return Collections.<MethodInfo>singletonList(new ActivityMethodInfo(module, flag, activityClass, params));
    }

    /**
     * Every value except the Context (null key) becomes an extra; values that an Intent can't
     * carry are left out. A Context that is not an Activity starts it in a new task.
     */
    @Override
    public Object invoke(Map<String, Object> params) {
        Context context = (Context) params.get(null);
        Intent intent = new Intent(context, mActivityClass);
        Bundle extras = new Bundle();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey() != null) {
                putExtra(extras, entry.getKey(), entry.getValue());
            }
        }
        intent.putExtras(extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return void.class;
    }

    private static void putExtra(Bundle extras, String key, Object value) {
        if (value instanceof String) {
            extras.putString(key, (String) value);
        } else if (value instanceof Integer) {
            extras.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            extras.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(key, (Boolean) value);
        } else if (value instanceof Double) {
            extras.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            extras.putFloat(key, (Float) value);
        } else if (value instanceof String[]) {
            extras.putStringArray(key, (String[]) value);
        } else if (value instanceof Parcelable) {
            extras.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(key, (Serializable) value);
        }
    }
}
