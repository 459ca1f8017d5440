/*
 * Callback for one location result or one error.
 */
package com.lanvitor.android.sdk.location;

import com.amap.api.location.AMapLocation;

public interface SCLocationListener {
    void onAMapLocation(AMapLocation location);

    void onError(SCLocationError error);
}
