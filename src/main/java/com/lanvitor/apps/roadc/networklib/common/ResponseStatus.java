package com.lanvitor.apps.roadc.networklib.common;

/**
 * The status codes of the app server's answers.
 */
public enum ResponseStatus {
    OK(200),
    NO_LOGIN(2);

    private final int value;

    ResponseStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
