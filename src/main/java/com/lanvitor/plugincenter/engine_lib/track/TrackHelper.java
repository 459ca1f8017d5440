/*
 * Reports plugin events to a remote logging endpoint. onPluginClick passes the plugin name as the
 * event type. onEvent builds a POST request with fixed platform and token parameters plus the
 * device serial, attaches the optional data map as JSON, and sends it asynchronously, only logging
 * the outcome.
 */
package com.lanvitor.plugincenter.engine_lib.track;

import android.os.Build;
import android.util.Log;

import com.lanvitor.plugincenter.engine_lib.network.HttpRequest;
import com.lanvitor.plugincenter.engine_lib.network.callback.HttpCallback;
import com.lanvitor.plugincenter.engine_lib.network.requestcall.BaseRequest;
import com.lanvitor.plugincenter.engine_lib.network.requestcall.PostRequest;
import com.lanvitor.plugincenter.engine_lib.network.util.MapUtils;
import com.lanvitor.plugincenter.engine_lib.util.JSONHelper;

import java.util.HashMap;

public class TrackHelper {
    private static final String TAG = TrackHelper.class.getSimpleName();

    public static void onPluginClick(String pluginName) {
        // Clicks carry no extra data, so the request gets no data parameter.
        onEvent(pluginName, null);
    }

    private static void onEvent(final String eventType, HashMap<String, String> data) {

        BaseRequest request = ((PostRequest) ((PostRequest) HttpRequest.post()
                .url("http://log-center.example/api/trackApi/commonAdd.json"))
                .param("platform", "android"))
                .param("token", "YOUR_TRACK_TOKEN")
                .param("usertag", Build.SERIAL)
                .param("typeId", eventType);
        // When MapUtils.isEmpty reports the map empty, the data parameter is left out entirely
        // rather than sent as an empty JSON object.
        if (!MapUtils.isEmpty(data)) {
            request.param("data", JSONHelper.toJson(data));
        }

        // Results are only logged, so callers get no success or failure signal and a lost event is
        // not retried.
        request.build().enqueue(String.class, new HttpCallback<String>() {

            @Override
            public void onSucceed(String responseBean) {
                Log.i(TAG, "onEvent Succeed eventType=" + eventType + " " + responseBean);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                Log.e(TAG, "onEvent failed errorCode=" + errorCode + " errorMsg=" + errorMsg);
            }
        });
    }


}
