/*
 * Adapts SCLocationListener into two simpler callbacks: raw AMap results are converted to
 * SCLocationEvent and passed to onLocationSuccess, errors to onLocationFail.
 */
package com.lanvitor.android.sdk.location;

import com.amap.api.location.AMapLocation;
import com.lanvitor.android.sdk.location.entity.SCLocationEvent;

public abstract class AbsSCLocationListener implements SCLocationListener {
    public AbsSCLocationListener() {
    }

    public void onAMapLocation(AMapLocation location) {
        this.onLocationSuccess(SCLocationEvent.mapLocationEvent(location));
    }

    public void onError(SCLocationError error) {
        this.onLocationFail(error);
    }

    public abstract void onLocationFail(SCLocationError error);

    public abstract void onLocationSuccess(SCLocationEvent event);
}
