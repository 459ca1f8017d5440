package com.lanvitor.fengche.sdk.scjpush;

import android.content.Context;

/**
 * What happens when the user opens a push notification (see OpenClickActivity).
 */
public interface SCOpenActivityAction {

    /**
     * @param protocol the "protocol" of the notification's extras, "" when it has none
     * @param params   the extras as a JSON object string, "" when there are none
     */
    void onActionProtocol(Context context, String protocol, String params);

    void onSendOpenException(Context context, Exception e);
}
