/*
 * Null checks for soft and weak references. Each returns true when the reference is null or its
 * referent has already been cleared.
 */
package com.lanvitor.apps.roadc.common;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class ReferenceUtil {
    /**
     * 检查软引用是不是不可用
     */
    public static boolean checkNull(SoftReference reference) {
        return reference == null || reference.get() == null;
    }

    /**
     * 检查弱引用是不是不可用
     */
    public static boolean checkNull(WeakReference reference) {
        return reference == null || reference.get() == null;
    }
}
