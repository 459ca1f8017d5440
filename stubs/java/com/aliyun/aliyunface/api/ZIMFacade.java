// Stand-in for the Aliyun face verification SDK's ZIMFacade (not served): no face verification here, so every one fails.
package com.aliyun.aliyunface.api;

import android.content.Context;

public class ZIMFacade {
    /** Any code but 1000: not verified. */
    private static final int NOT_VERIFIED = 1001;

    ZIMFacade() {
    }

    public static String getMetaInfos(Context context) {
        return "{}";
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = NOT_VERIFIED;
        callback.response(response);
    }
}
