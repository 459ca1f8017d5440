/*
 * A static holder for the host app's description and for a LazyPattern that supplies values that
 * change at run time. init stores both, and each getter answers null until init has run.
 */
package com.lanvitor.android.sdk.sdkbase;

import android.app.Application;

/**
 * What the SDKs know of the host app. The host calls init() in Application.onCreate, before any
 * SDK reads it.
 */
public class Sdk {

    /**
     * Read by BaseUrlSelector.getUrl for the build type on every call.
     */
    private static HostInfo sHostInfo;
    private static LazyPattern sLazyPattern;

    /**
     * A later call replaces both values for every reader.
     */
    public static void init(HostInfo hostInfo, LazyPattern lazyPattern) {
        sHostInfo = hostInfo;
        sLazyPattern = lazyPattern;
    }

    public static HostInfo getHostInfo() {
        return sHostInfo;
    }

    public static LazyPattern getLazyPattern() {
        return sLazyPattern;
    }

    /**
     * Its fields are final, so a HostInfo stays as it was built; its buildType picks the URL in
     * BaseUrlSelector.
     */
    public static class HostInfo {
        private final Application application;
        private final String appName;
        private final String versionName;
        private final String scheme;
        private final BuildType buildType;

        public HostInfo(Application application, String appName, String versionName, String scheme,
                        BuildType buildType) {
            this.application = application;
            this.appName = appName;
            this.versionName = versionName;
            this.scheme = scheme;
            this.buildType = buildType;
        }

        public Application getApplication() {
            return application;
        }

        public String getAppName() {
            return appName;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getScheme() {
            return scheme;
        }

        public BuildType getBuildType() {
            return buildType;
        }
    }

    /**
     * Values that change while the app runs, read each time they are needed.
     */
    public interface LazyPattern {
        /**
         * Asked each time the account is needed, so a login or logout after init is seen.
         */
        AccountInfo getAccountInfo();
    }

    public interface AccountInfo {
        String getToken();
    }
}
