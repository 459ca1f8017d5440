/*
 * Checked exception for an expired login; the optional text is appended after the separator
 * constant from RxVM.
 */
package com.lanvitor.android.rxvm2.exception;

import com.lanvitor.android.rxvm2.RxVM;

/**
 * @decs: 需要重新登录的异常
 */
public class ReloginException extends Exception {

    public ReloginException() {
        super("登录过期, 请重新登录!");
    }

    public ReloginException(String msg) {
        super("登录过期, 请重新登录!" + RxVM.TrackIdSplit + msg);
    }

}
