/*
 * Holds four base URLs set through its Builder and picks one at call time from the build type in
 * Sdk's host info, so Sdk.init must have run before getUrl. A built selector's URLs can't change.
 */
package com.lanvitor.android.sdk.sdkbase;

/**
 * One base URL per build type; getUrl() gives the one of the host app's build type.
 */
public class BaseUrlSelector {

    private final String prodUrl;
    private final String preUrl;
    private final String testUrl;
    private final String devUrl;

    private BaseUrlSelector(Builder builder) {
        prodUrl = builder.prodUrl;
        preUrl = builder.preUrl;
        testUrl = builder.testUrl;
        devUrl = builder.devUrl;
    }

    public String getUrl() {
        // The build type is read on every call, not when the selector is built.
        switch (Sdk.getHostInfo().getBuildType()) {
            case PROD:
                return prodUrl;
            case PRE:
                return preUrl;
            case TEST:
                return testUrl;
            // DEV lands here; a URL that was never set on the Builder answers null.
            default:
                return devUrl;
        }
    }

    public static class Builder {
        private String prodUrl;
        private String preUrl;
        private String testUrl;
        private String devUrl;

        public Builder setProdUrl(String url) {
            prodUrl = url;
            return this;
        }

        public Builder setPreUrl(String url) {
            preUrl = url;
            return this;
        }

        public Builder setTestUrl(String url) {
            testUrl = url;
            return this;
        }

        public Builder setDevUrl(String url) {
            devUrl = url;
            return this;
        }

        /**
         * Copies the builder's current values; setter calls made after build() don't reach the
         * selector.
         */
        public BaseUrlSelector build() {
            return new BaseUrlSelector(this);
        }
    }
}
