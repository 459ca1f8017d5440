package com.lanvitor.fengche.sdk.scjpush;

/**
 * Settings for SCJPush.init: debug logging of the push SDK and how many notifications it keeps.
 */
public class SCJPushParam {

    private final boolean mDev;
    private final int mLatestNotifyNum;

    public SCJPushParam(boolean dev, int latestNotifyNum) {
        mDev = dev;
        mLatestNotifyNum = latestNotifyNum;
    }

    public boolean isDev() {
        return mDev;
    }

    public int getLatestNotifyNum() {
        return mLatestNotifyNum;
    }
}
