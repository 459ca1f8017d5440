package com.lanvitor.android.sdk.jarvis.debug.tool.adapter;

@SuppressWarnings("ALL")
public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755156;

        private string() {
        }
    }
}
