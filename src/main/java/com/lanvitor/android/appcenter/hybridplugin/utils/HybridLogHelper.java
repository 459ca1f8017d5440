/*
 * Provides one shared Gson built on first use, and copies a list of HybridLogCall by cloning each
 * element into a new ArrayList. The Gson is created under double-checked locking, so concurrent
 * first callers still end up with the same instance.
 */
package com.lanvitor.android.appcenter.hybridplugin.utils;

import com.google.gson.Gson;
import com.lanvitor.android.appcenter.hybridplugin.data.HybridLogCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Hybrid helper
 *
 */
public class HybridLogHelper {

    /**
     * Volatile so that a thread seeing a non-null value also sees a fully constructed Gson.
     */
    private static volatile Gson GSON_INSTANCE = null;

    private HybridLogHelper() {
    }

    public static Gson getGsonInstance() {
        if (null == GSON_INSTANCE) {
            synchronized (HybridLogHelper.class) {
                // Checked again under the lock, because another thread may have created the
                // instance while this one waited.
                if (null == GSON_INSTANCE) {
                    GSON_INSTANCE = new Gson();
                }
            }
        }
        return GSON_INSTANCE;
    }

    /**
     * deep copy list
     * @param originalList origin log
     * @return copy of logs
     */
    public static List<HybridLogCall> getCopiedCallList(List<HybridLogCall> originalList) {
        HybridLogCall[] arrayOfCall = new HybridLogCall[0];
        // An empty list yields null rather than an empty list, so callers must handle null; a null
        // list throws on this call.
        if (originalList.isEmpty()) {
            arrayOfCall = null;
        } else {
            arrayOfCall = originalList.toArray(arrayOfCall);
            if (arrayOfCall.length == 0) {
                arrayOfCall = null;
            }
        }
        if (arrayOfCall == null) {
            return null;
        }
        List<HybridLogCall> copiedList = new ArrayList<>();
        for (HybridLogCall call : arrayOfCall) {
            // Clone is called on every entry, so a null element throws here.
            HybridLogCall copiedCall = call.clone();
            copiedList.add(copiedCall);
        }
        return copiedList;
    }

}
