/*
 * Drives an AMapLocationClient on behalf of SCLocation. Each request stores its listener as the
 * current one and starts the client; results and errors come back through onLocationResult and
 * onLocationError. The global listener receives every outcome, while the current listener receives
 * one and is then cleared. Successful fixes are also stored as JSON in preferences, where
 * syncGetLatestLocation reads them. Permission checks, preferences and the debug flag are read
 * from SCLocation's resource manager, so SCLocation must be initialised first.
 */
package com.lanvitor.android.sdk.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.lanvitor.android.sdk.location.entity.SCLocationEvent;

class SCLocationClient implements ILocationAction {
    private static final String TAG = SCLocationClient.class.getSimpleName();
    /**
     * Preference key built from the class's simple name in the static block, for example
     * SCLocationClient_SC_Event.
     */
    private static final String PREF_KEY_EVENT_INFO;
    private final AMapLocationClient mLocationClient;
    /**
     * Listener of the most recent request; cleared after it receives one result or error.
     */
    private SCLocationListener mCurrentAMapLocListener = null;
    /**
     * Receives every result and error until replaced; it is never cleared.
     */
    private SCLocationListener mGlobalAMapLocListener = null;

    /**
     * Each call creates a new client with its own AMap client; no instance is shared.
     */
    public static SCLocationClient getInstance(Context context) {
        return new SCLocationClient(context);
    }

    private SCLocationClient(Context context) {
        try {
            AMapLocationListener amapLocationListener = new AMapLocationListener() {
                public void onLocationChanged(AMapLocation location) {
                    SCLocationClient.this.onLocationResult(location);
                }
            };
            this.mLocationClient = new AMapLocationClient(context);
            this.mLocationClient.setLocationListener(amapLocationListener);
        } catch (Throwable thrown) {
            // Any throwable from creating the AMap client is rethrown unchecked, so the
            // constructor needs no throws clause and the final field is either assigned or
            // construction fails.
            throw sneakyThrow(thrown);
        }
    }

    public void setGlobalLocationListener(SCLocationListener locationListener) {
        this.mGlobalAMapLocListener = locationListener;
    }

    public void requestRTLocation(SCLocationListener locationListener) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Default request: high-accuracy mode, a single fix that includes an address, using the
        // most recent fix, with mock locations refused.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        option.setOnceLocationLatest(true);
        option.setMockEnable(false);
        this.requestAMapLocation(option, locationListener);
    }

    public void requestRTLocation(AMapLocationClientOption option, SCLocationListener locationListener) {
        this.requestAMapLocation(option, locationListener);
    }

    public SCLocationEvent syncGetLatestLocation() {
        // Returns the last fix saved by saveLocationInfoToLocal; a missing entry reads as the
        // empty string and yields an empty event.
        String json = SCLocation.manager().getResourceManager().getPrefs().getString(PREF_KEY_EVENT_INFO, "");
        return TextUtils.isEmpty(json) ? SCLocationEvent.emptyEvent() : new Gson().fromJson(json, SCLocationEvent.class);
    }

    /**
     * A new request replaces any pending current listener, and the replaced one is never called.
     * If a permission is missing, the error goes to the global listener and to the listener passed
     * here.
     */
    private void requestAMapLocation(AMapLocationClientOption option, SCLocationListener locationListener) {
        if (mLocationClient == null) {
            // This error goes only to the given listener, not to the global one.
            if (locationListener != null) {
                locationListener.onError(SCLocationError.NOT_INIT);
            }
        } else {
            // Stored before the permission check, so a missing permission is also reported to this
            // listener.
            this.mCurrentAMapLocListener = locationListener;
            if (this.checkPermission()) {
                if (SCLocation.manager().getResourceManager().isDebug()) {
                    Log.d(TAG, option.toString());
                }

                this.mLocationClient.setLocationOption(option);

                // A throw from startLocation is only logged; neither listener is told.
                try {
                    this.mLocationClient.startLocation();
                } catch (Throwable e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    /**
     * Fine location is checked first, so when both are missing only the fine-location error is
     * reported.
     */
    private boolean checkPermission() {
        Context context = SCLocation.manager().getResourceManager().getAppContext();
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            this.onLocationError(SCLocationError.PERMISSION_ACCESS_FINE_LOCATION);
            return false;
        } else if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            this.onLocationError(SCLocationError.PERMISSION_ACCESS_COARSE_LOCATION);
            return false;
        } else {
            return true;
        }
    }

    public void stopLocation() {
        if (this.mLocationClient != null) {
            this.mLocationClient.stopLocation();
        }

    }

    private void onLocationError(SCLocationError error) {
        if (this.mGlobalAMapLocListener != null) {
            this.mGlobalAMapLocListener.onError(error);
        }

        // Cleared after one call, so a later result or error no longer reaches this listener.
        if (this.mCurrentAMapLocListener != null) {
            this.mCurrentAMapLocListener.onError(error);
            this.mCurrentAMapLocListener = null;
        }

    }

    private void onLocationResult(AMapLocation aMapLocation) {
        // An error code of 0 means a valid fix; the fix is saved before any listener runs, so a
        // listener reading syncGetLatestLocation sees it.
        if (aMapLocation.getErrorCode() == 0) {
            this.saveLocationInfoToLocal(aMapLocation);
            if (this.mGlobalAMapLocListener != null) {
                this.mGlobalAMapLocListener.onAMapLocation(aMapLocation);
            }

            if (this.mCurrentAMapLocListener != null) {
                this.mCurrentAMapLocListener.onAMapLocation(aMapLocation);
                this.mCurrentAMapLocListener = null;
            }
        } else {
            Log.w(TAG, "Error(" + aMapLocation.getErrorCode() + "), " + aMapLocation.getErrorInfo());
            // Carries AMap's own code and message to the listeners.
            SCLocationError error = SCLocationError.AMAP_SDK_ERROR;
            error.setCode(aMapLocation.getErrorCode());
            error.setMsg(aMapLocation.getErrorInfo());
            this.onLocationError(error);
        }

    }

    private void saveLocationInfoToLocal(AMapLocation aMapLocation) {
        SCLocationEvent event = SCLocationEvent.mapLocationEvent(aMapLocation);
        String eventInfo = (new Gson()).toJson(event);
        SCLocation.manager().getResourceManager().getPrefs().edit().putString(PREF_KEY_EVENT_INFO, eventInfo).apply();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        PREF_KEY_EVENT_INFO = TAG + "_SC_Event";
    }
}
