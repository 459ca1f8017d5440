package com.lanvitor.android.rxvm;

public final class R {
    private R() {
    }

    /**
     * 与网络相关的用户反馈
     */
    public static final class string {
        private string() {
        }
        public static final int app_name = 0x7f100094;
        public static final int rxmvvm_no_net = 0x7f100266;
        public static final int rxmvvm_server_error = 0x7f100267;
        public static final int rxmvvm_server_timeout = 0x7f100268;
    }
}
