package com.lanvitor.apps.destiny.sdk.appsession;

@SuppressWarnings("all")
public final class R {
    private R() {

    }

    public static final class string {
        public static final int app_name = 2131755156;

        private string() {

        }
    }
}
