package com.lanvitor.android.rxvm2;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755156;

        //组件信息
        public static final int rxmvvm_no_net;
        public static final int rxmvvm_server_error;
        public static final int rxmvvm_server_timeout;

        static {
            rxmvvm_no_net = 2131755622;
            rxmvvm_server_error = 2131755623;
            rxmvvm_server_timeout = 2131755624;
        }

        private string() {
        }
    }
}
