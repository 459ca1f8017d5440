/*
 * Checked exception whose message LoginVM forwards verbatim to login error callbacks.
 */
package com.lanvitor.apps.roadc.newlogin.vm;

public class AuthException extends Exception {
    public AuthException() {
    }

    public AuthException(String message) {
        super(message);
    }
}
