// Stand-in for the one-tap number authentication SDK's TokenResultListener (not served): gets each result as JSON (see TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
