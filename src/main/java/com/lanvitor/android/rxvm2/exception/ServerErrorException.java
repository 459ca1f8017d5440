package com.lanvitor.android.rxvm2.exception;

/**
 * 服务器返回的错误: the message is the server's msg, joined to the trace id by RxVM.TrackIdSplit.
 */
public class ServerErrorException extends Exception {

    public ServerErrorException(String msg) {
        super(msg);
    }

}
