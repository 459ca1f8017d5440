/*
 * Callback contract for receiver actions: an interceptor check on the raw JPush intent, and a
 * handler for its action and extras.
 */
package com.lanvitor.fengche.sdk.scjpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Description: 相应事件回调监听 <br>
 */

public interface SCJPushReceiverAction {

    boolean OnJPushInterceptor(Context context, Intent jPushIntent);

    void onJPushMsgReceiver(Context context, String status, Bundle extras);

}
