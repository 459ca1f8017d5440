package com.lanvitor.android.utils;

import com.blankj.utilcode.util.ToastUtils;

public class ToastUtil {

    /**
     * A short toast; callable from any thread.
     */
    public static void show(String msg) {
        ToastUtils.showShort(msg);
    }
}
