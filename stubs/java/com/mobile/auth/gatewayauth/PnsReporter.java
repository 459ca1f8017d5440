// Stand-in for the one-tap number authentication SDK's PnsReporter (not served): its logging switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
