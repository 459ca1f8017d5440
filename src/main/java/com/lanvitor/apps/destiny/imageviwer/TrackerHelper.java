package com.lanvitor.apps.destiny.imageviwer;

import com.lanvitor.android.router.core.RouteIntent;
import com.lanvitor.android.router.core.Router;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends tracking events through the router's trackerReceiver module, so this library needs no
 * tracker of its own.
 */
public class TrackerHelper {

    public static void trackerTrack(String typeId, Map<String, String> extMap) {
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", typeId);
        if (extMap != null) {
            params.put("extMap", extMap);
        }
        Router.parse(RouteIntent.createWithParams("trackerReceiver", "track", params)).call(null, null);
    }
}
