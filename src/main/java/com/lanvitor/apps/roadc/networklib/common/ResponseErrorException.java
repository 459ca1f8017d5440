/*
 * Unchecked exception whose message ResponseSubscriber.onError passes on as error text.
 */
package com.lanvitor.apps.roadc.networklib.common;

public class ResponseErrorException extends RuntimeException {
    public ResponseErrorException(String detailMessage) {
        super(detailMessage);
    }
}
