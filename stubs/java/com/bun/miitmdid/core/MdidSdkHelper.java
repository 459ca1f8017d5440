// Stand-in for the MSA advertising identifier SDK's MdidSdkHelper (not served): no device here gives identifiers.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {
    /** Unsupported device. */
    private static final int DEVICE_NOT_SUPPORTED = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return DEVICE_NOT_SUPPORTED;
    }
}
