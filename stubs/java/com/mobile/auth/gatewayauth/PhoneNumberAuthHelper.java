// Stand-in for the one-tap number authentication SDK's PhoneNumberAuthHelper (not served): no carrier
// authentication here, so the environment check and every token request fail, through the listener.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private static final String FAILED = "{\"code\":\"600011\",\"msg\":\"no number authentication service\"}";
    private static final PhoneNumberAuthHelper INSTANCE = new PhoneNumberAuthHelper();
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        INSTANCE.listener = listener;
        return INSTANCE;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void checkEnvAvailable(int type) {
        fail();
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    /** Answers later on the main thread, to the listener set by then. */
    private void fail() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onTokenFailed(FAILED);
            }
        });
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }
}
