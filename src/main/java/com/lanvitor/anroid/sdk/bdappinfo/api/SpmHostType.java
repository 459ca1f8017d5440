/*
 * Picks the report server host from the host app's build type, reached through a lazily created
 * singleton.
 */
package com.lanvitor.anroid.sdk.bdappinfo.api;

import com.lanvitor.android.sdk.sdkbase.BaseUrlSelector;
import com.lanvitor.android.sdk.sdkbase.BuildType;
import com.lanvitor.android.sdk.sdkbase.Sdk;

public class SpmHostType {

    public static final String HOST_SKYLINE_DEV = "http://skyline.dev.example";

    public static final String HOST_SKYLINE_STAGING = "http://skyline.staging.example";

    public static final String HOST_SKYLINE_PROD = "https://skyline.example";

    private static volatile SpmHostType INSTANCE;

    private BaseUrlSelector mUrlSelector;

    private SpmHostType() {

    }

    public static SpmHostType getInstance() {
        if (null == INSTANCE) {
            synchronized (SpmHostType.class) {
                if (null == INSTANCE) {
                    INSTANCE = new SpmHostType();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Reads the build type on every call instead of caching it. PRE maps to the staging host and
     * PROD to the production host. Any other value, null included, falls through to the dev host.
     * SpmApiClient calls this only once, when it builds its Retrofit.
     */
    public String getSkylineHost() {

        BuildType buildType = Sdk.getHostInfo().getBuildType();
        if (buildType == (BuildType.PRE)) {
            return HOST_SKYLINE_STAGING;
        } else if (buildType == BuildType.PROD) {
            return HOST_SKYLINE_PROD;
        } else {
            return HOST_SKYLINE_DEV;
        }
    }

    public void setUrlSelector(BaseUrlSelector selector) {
        this.mUrlSelector = selector;
    }
}
