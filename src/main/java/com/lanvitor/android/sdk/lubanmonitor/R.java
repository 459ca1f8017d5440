package com.lanvitor.android.sdk.lubanmonitor;

public final class R {
    public static final class string {
        public static final int app_name=2131755156;
        public static final int rxmvvm_no_net=2131755622;

        public static final int rxmvvm_server_error=2131755623;

        public static final int rxmvvm_server_timeout=2131755624;

        private string() {
        }
    }
    private R() {
    }
}
