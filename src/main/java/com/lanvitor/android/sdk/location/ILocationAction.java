/*
 * Location operations shared by the SCLocation facade and SCLocationClient: a listener for all
 * results, single requests with default or given options, cached last fix, stop.
 */
package com.lanvitor.android.sdk.location;

import com.amap.api.location.AMapLocationClientOption;
import com.lanvitor.android.sdk.location.entity.SCLocationEvent;

public interface ILocationAction {
    void setGlobalLocationListener(SCLocationListener listener);

    void requestRTLocation(SCLocationListener listener);

    void requestRTLocation(AMapLocationClientOption option, SCLocationListener listener);

    SCLocationEvent syncGetLatestLocation();

    void stopLocation();
}
