/*
 * No-op implementation of every SCDefaultJPushDetailAction callback, so a subclass overrides only
 * the events it needs and the rest are silently ignored.
 */
package com.lanvitor.fengche.sdk.scjpush.defaultimp;

import android.os.Bundle;

/**
 * 简单的默认实现，实际需要时重写对应操作
 */
public class SCSimpleJPushDetailAction implements SCDefaultJPushDetailAction {

    @Override
    public void onRegistrationID(Bundle extras) {

    }

    @Override
    public void onUnHandledReceived(Bundle extras) {

    }

    @Override
    public void onNotificationReceived(Bundle extras) {

    }

    @Override
    public void onNotificationOpened(Bundle extras) {

    }

    @Override
    public void onMsgCustomerReceived(Bundle extras) {

    }

}
