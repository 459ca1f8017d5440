/*
 * Exception for an expired login whose one-argument form appends a trace id after the
 * RxVM.TrackIdSplit separator.
 */
package com.lanvitor.android.rxvm.exception;

import com.lanvitor.android.rxvm.RxVM;

/**
 * 登录过期
 * 重新登录
 */
public class ReloginException extends Exception {
    public ReloginException() {
        super("登录过期, 请重新登录!");
    }

    public ReloginException(String trackId) {
        super("登录过期, 请重新登录!" + RxVM.TrackIdSplit + trackId);
    }
}
