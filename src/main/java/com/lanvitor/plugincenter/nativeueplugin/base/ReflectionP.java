/*
 * Lets hidden Android framework APIs be reached by reflection on API 28 and later. The static
 * block reflects on Class's own forName and getDeclaredMethod to look up VMRuntime, its runtime
 * instance and setHiddenApiExemptions. breakAndroidP exempts every signature and then runs the
 * caller's function. If the lookup failed, the fields stay null, exempt returns false, and the
 * function still runs.
 */
package com.lanvitor.plugincenter.nativeueplugin.base;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * <p>
 * 反射帮助类  主要解决问题：
 * <p>
 * Android P版本有针对反射所做的限制
 * <p>
 *
 */
public class ReflectionP {

    private static final String TAG = "Reflection";

    private static Object sVmRuntime;
    private static Method setHiddenApiExemptions;

    static {
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);

            Class vmRuntimeClass = (Class) forName.invoke(null, "dalvik.system.VMRuntime");

            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);
            setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass
                    , "setHiddenApiExemptions", new Class[]{String[].class});

            sVmRuntime = getRuntime.invoke(null);

        } catch (Throwable e) {
            Log.e(TAG, "reflect bootstrap failed:", e);
        }
    }


    /**
     * 穿破P的 反射的限制
     */
    public static <T> T breakAndroidP(Func<T> function) {
        // On API 28 and later the exemption is applied on every call and its result is ignored;
        // below 28 the function just runs.
        if (Build.VERSION.SDK_INT >= 28) {
            exemptAll();
            return function.call();
        } else {
            return function.call();
        }
    }

    /**
     * 具体实现过程
     */
    private static boolean exempt(String... signaturePrefixes) {
        if (sVmRuntime == null || setHiddenApiExemptions == null)
            return false;
        try {
            setHiddenApiExemptions.invoke(sVmRuntime, new Object[]{signaturePrefixes});
        } catch (Throwable e) {
            // Any error from the invocation is reported as false.
            return false;
        }
        return true;
    }

    private static boolean exemptAll() {
        // "L" starts every class type descriptor, so this prefix covers all classes.
        return exempt("L");
    }


    /**
     * 把真正会调用到的反射的语句放到 call() 中
     */
    public interface Func<T> {
        /**
         * Runs after the exemption, and its return value is passed back unchanged.
         */
        T call();
    }


}
