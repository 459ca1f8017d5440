/*
 * Picks the message-center base address from the host's build type; ApiClient uses it only when
 * the environment map has no usable msgCenter entry.
 */
package com.lanvitor.apps.destiny.msg_core.app;

import com.lanvitor.android.sdk.sdkbase.BuildType;
import com.lanvitor.android.sdk.sdkbase.Sdk;

public class HostType {
    private static final String HOST_NAME_PROD = "https://msgcenter.example";
    private static final String HOST_NAME_PRE = "http://msgcenter.prepub.example";
    private static final String HOST_NAME_DEV = "http://msgcenter.dev.example";

    private static volatile HostType INSTANCE;

    private HostType() {
    }

    public static HostType getInstance() {
        if (INSTANCE == null) {
            synchronized (HostType.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HostType();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * PRE and PROD each map to their own host, and a build type of DEV or any other value falls
     * through to the development host.
     */
    public String getHost() {
        BuildType buildType = Sdk.getHostInfo().getBuildType();
        if (buildType == BuildType.PRE) {
            return HOST_NAME_PRE;
        } else if (buildType == BuildType.PROD) {
            return HOST_NAME_PROD;
        } else {
            return HOST_NAME_DEV;
        }
    }
}
