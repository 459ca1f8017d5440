/*
 * A process-wide location facade, exposed as both ILocationAction and ILocationManager over one
 * instance. init must run first: it builds the resource manager that SCLocationClient reads for
 * its context and preferences, then creates the client. Every action checks that the client exists
 * and otherwise logs with a stack trace and does nothing, or returns an empty event.
 */
package com.lanvitor.android.sdk.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.amap.api.location.AMapLocationClientOption;
import com.lanvitor.android.sdk.location.entity.SCLocationEvent;

public class SCLocation implements ILocationManager, ILocationAction {
    private static final String TAG = SCLocation.class.getSimpleName();
    private static final String PREF_NAME = "sc_gps_location";
    /**
     * Eagerly created singleton; instance() and manager() return this same object under different
     * interfaces.
     */
    private static final SCLocation INSTANCE = new SCLocation();
    private ILocationAction mSCLocationClient = null;
    private IResourceManager mIResourceManager = null;
    private SharedPreferences mPref = null;
    private Context mAppContext = null;

    public static ILocationAction instance() {
        return INSTANCE;
    }

    public static ILocationManager manager() {
        return INSTANCE;
    }

    private SCLocation() {
    }

    public void init(Context context, boolean isRequestFirst) {
        // The resource manager is built once, from the application context, before the client,
        // since the client looks it up through SCLocation.manager().
        if (this.mIResourceManager == null) {
            this.createResourceManager(context.getApplicationContext());
        }

        // A second init keeps the first client and only logs with a stack trace.
        if (this.mSCLocationClient != null) {
            Log.e(TAG, "duplication init !!!!! needn't init twice...", new Throwable());
        } else {
            this.mSCLocationClient = SCLocationClient.getInstance(this.mAppContext);
        }

        // A request with no listener: its result reaches only the global listener and the cached
        // preference entry.
        if (isRequestFirst) {
            this.requestRTLocation((SCLocationListener) null);
        }

    }

    public IResourceManager getResourceManager() {
        return this.mIResourceManager;
    }

    private void createResourceManager(Context context) {
        this.mAppContext = context;
        // Mode 0 is Context.MODE_PRIVATE; the file name matches PREF_NAME.
        this.mPref = this.mAppContext.getSharedPreferences("sc_gps_location", 0);
        this.mIResourceManager = new IResourceManager() {
            public Context getAppContext() {
                return SCLocation.this.mAppContext;
            }

            public boolean isDebug() {
                return false;
            }

            public SharedPreferences getPrefs() {
                return SCLocation.this.mPref;
            }
        };
    }

    public void setGlobalLocationListener(SCLocationListener listener) {
        if (this.checkInitSuc()) {
            this.mSCLocationClient.setGlobalLocationListener(listener);
        }

    }

    public void requestRTLocation(SCLocationListener listener) {
        if (this.checkInitSuc()) {
            this.mSCLocationClient.requestRTLocation(listener);
        }

    }

    public void requestRTLocation(AMapLocationClientOption option, SCLocationListener listener) {
        if (this.checkInitSuc()) {
            this.mSCLocationClient.requestRTLocation(option, listener);
        }

    }

    public SCLocationEvent syncGetLatestLocation() {
        return this.checkInitSuc() ? this.mSCLocationClient.syncGetLatestLocation() : SCLocationEvent.emptyEvent();
    }

    public void stopLocation() {
        if (this.checkInitSuc()) {
            this.mSCLocationClient.stopLocation();
        }

    }

    /**
     * Logs a stack trace on each call made before init, so the calling site can be found.
     */
    private boolean checkInitSuc() {
        if (this.mSCLocationClient == null) {
            Log.e(TAG, "ARE YOU Init this?????", new Throwable());
        }

        return this.mSCLocationClient != null;
    }
}
