// Stand-in for the Alipay identity certification (a verification service, not rebuilt here): a
// certification can't be started, so every request is answered as not passed.
package com.lanvitor.android.sdk.alipay.certify;

import android.content.Context;

import com.lanvitor.android.router.core.Router;

import java.util.HashMap;
import java.util.Map;

public class AlipayCertify {

    /**
     * Would open Alipay with the certification's uri; answers {"passed": false} at once.
     */
    public static void start(Context context, int routerId, String certifyId, String uri) {
        Map<String, Object> result = new HashMap<>();
        result.put("certifyId", certifyId);
        result.put("passed", false);
        Router.invokeCallback(routerId, result, true);
    }

    /**
     * Where Alipay would return to the app after a certification; none is ever started.
     */
    public static void callback() {
    }
}
