package com.lanvitor.fengche.sdk.scjpush.defaultimp;

import android.os.Bundle;

/**
 * The push events that SCDefaultJPushReceiver tells apart, each with the broadcast's extras.
 */
public interface SCDefaultJPushDetailAction {
    void onRegistrationID(Bundle extras);

    void onMsgCustomerReceived(Bundle extras);

    void onNotificationReceived(Bundle extras);

    void onNotificationOpened(Bundle extras);

    void onUnHandledReceived(Bundle extras);
}
