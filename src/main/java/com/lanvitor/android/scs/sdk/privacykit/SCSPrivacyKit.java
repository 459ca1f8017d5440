package com.lanvitor.android.scs.sdk.privacykit;

import com.lanvitor.android.scs.sdk.privacykit.bean.SCSPrivacyBean;

/**
 * What the privacy dialog and the permission pages show: the app's name, its protocols and
 * permissions, the colours and the host's callbacks. The host sets them with init; until then
 * there is nothing to show and the colours are the defaults.
 */
public class SCSPrivacyKit {

    private static final SCSPrivacyKit INSTANCE = new SCSPrivacyKit();

    private String mAppName;
    private SCSPrivacyBean mPrivacyBean;
    private SCSPrivacyUIConfig mUIConfig = new SCSPrivacyUIConfig.Builder().create();
    private SCSPrivacyOptionConfig mOptionConfig;

    private SCSPrivacyKit() {
    }

    public static SCSPrivacyKit getInstance() {
        return INSTANCE;
    }

    /**
     * A null uiConfig keeps the default colours.
     */
    public void init(String appName, SCSPrivacyBean privacyBean, SCSPrivacyUIConfig uiConfig,
                     SCSPrivacyOptionConfig optionConfig) {
        mAppName = appName;
        mPrivacyBean = privacyBean;
        if (uiConfig != null) {
            mUIConfig = uiConfig;
        }
        mOptionConfig = optionConfig;
    }

    public String getAppName() {
        return mAppName;
    }

    public SCSPrivacyBean getPrivacyBean() {
        return mPrivacyBean;
    }

    public SCSPrivacyUIConfig getSCSPrivacyUIConfig() {
        return mUIConfig;
    }

    public SCSPrivacyOptionConfig getOptionConfig() {
        return mOptionConfig;
    }
}
