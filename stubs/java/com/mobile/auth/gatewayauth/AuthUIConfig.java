// Stand-in for the one-tap number authentication SDK's AuthUIConfig (not served): the look of an auth page that is never shown here.
package com.mobile.auth.gatewayauth;

import android.widget.ImageView;

public class AuthUIConfig {

    public static class Builder {
        /**
         * Every setter in this stub ignores its value and create() returns an empty config, unlike
         * the SDK, whose builder keeps each value and applies it to the auth page it draws.
         */
        public Builder setStatusBarColor(int value) { return this; }
        public Builder setLightColor(boolean value) { return this; }
        public Builder setStatusBarUIFlag(int value) { return this; }
        public Builder setStatusBarHidden(boolean value) { return this; }
        public Builder setNavColor(int value) { return this; }
        public Builder setNavText(String value) { return this; }
        public Builder setNavTextColor(int value) { return this; }
        public Builder setNavTextSize(int value) { return this; }
        public Builder setNavReturnImgPath(String value) { return this; }
        public Builder setNavReturnHidden(boolean value) { return this; }
        public Builder setNavReturnImgWidth(int value) { return this; }
        public Builder setNavReturnImgHeight(int value) { return this; }
        public Builder setWebNavColor(int value) { return this; }
        public Builder setWebNavTextColor(int value) { return this; }
        public Builder setWebNavTextSize(int value) { return this; }
        public Builder setWebNavReturnImgPath(String value) { return this; }
        public Builder setLogoImgPath(String value) { return this; }
        public Builder setLogoHidden(boolean value) { return this; }
        public Builder setLogoWidth(int value) { return this; }
        public Builder setLogoHeight(int value) { return this; }
        public Builder setLogoOffsetY(int value) { return this; }
        public Builder setLogoScaleType(ImageView.ScaleType value) { return this; }
        public Builder setSloganHidden(boolean value) { return this; }
        public Builder setNumberColor(int value) { return this; }
        public Builder setNumberSize(int value) { return this; }
        public Builder setNumFieldOffsetY(int value) { return this; }
        public Builder setNumberLayoutGravity(int value) { return this; }
        public Builder setLogBtnText(String value) { return this; }
        public Builder setLogBtnTextColor(int value) { return this; }
        public Builder setLogBtnTextSize(int value) { return this; }
        public Builder setLogBtnWidth(int value) { return this; }
        public Builder setLogBtnHeight(int value) { return this; }
        public Builder setLogBtnMarginLeftAndRight(int value) { return this; }
        public Builder setLogBtnBackgroundPath(String value) { return this; }
        public Builder setLogBtnOffsetY(int value) { return this; }
        public Builder setLogBtnLayoutGravity(int value) { return this; }
        public Builder setSwitchAccHidden(boolean value) { return this; }
        public Builder setSwitchAccText(String value) { return this; }
        public Builder setSwitchAccTextColor(int value) { return this; }
        public Builder setSwitchAccTextSize(int value) { return this; }
        public Builder setSwitchOffsetY(int value) { return this; }
        public Builder setAppPrivacyOne(String value, String value2) { return this; }
        public Builder setAppPrivacyTwo(String value, String value2) { return this; }
        public Builder setAppPrivacyColor(int value, int value2) { return this; }
        public Builder setPrivacyOffsetY(int value) { return this; }
        public Builder setProtocolLayoutGravity(int value) { return this; }
        public Builder setPrivacyTextSize(int value) { return this; }
        public Builder setPrivacyBefore(String value) { return this; }
        public Builder setPrivacyEnd(String value) { return this; }
        public Builder setCheckboxHidden(boolean value) { return this; }
        public Builder setUncheckedImgPath(String value) { return this; }
        public Builder setCheckedImgPath(String value) { return this; }
        public Builder setCheckBoxHeight(int value) { return this; }
        public Builder setCheckBoxWidth(int value) { return this; }
        public Builder setPrivacyState(boolean value) { return this; }
        public Builder setVendorPrivacyPrefix(String value) { return this; }
        public Builder setVendorPrivacySuffix(String value) { return this; }
        public Builder setLogBtnToastHidden(boolean value) { return this; }
        public Builder setAuthPageActIn(String value, String value2) { return this; }
        public Builder setAuthPageActOut(String value, String value2) { return this; }
        public Builder setPageBackgroundPath(String value) { return this; }
        public Builder setScreenOrientation(int value) { return this; }

        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
