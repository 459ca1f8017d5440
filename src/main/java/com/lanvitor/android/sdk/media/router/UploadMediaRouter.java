package com.lanvitor.android.sdk.media.router;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvitor.android.himekaidou.Callback;
import com.lanvitor.android.himekaidou.Himekaidou;
import com.lanvitor.android.router.core.Router;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The media SDK's upload route ("uploadMedia"/"open"): sends the first of the medias (a JSON list
 * of MediaResultEntity) to the cloud storage through Himekaidou. The caller hears the progress
 * ("option" with "percent", a fraction) and at the end "onSuccess" with the file's "mediaUrl".
 */
public class UploadMediaRouter {

    public static void open(Context context, int routerId, String medias) {
        List<Map<String, String>> list = new Gson().fromJson(medias, new TypeToken<List<Map<String, String>>>() {
        }.getType());
        if (list == null || list.isEmpty()) {
            return;
        }
        answer(routerId, "onProgress", 0f, null);
        Himekaidou.getDefault().uploadFile(list.get(0).get("path"), list.get(0).get("mediaType"), null, new Callback<String>() {
            @Override
            public void onSuccess(String url) {
                answer(routerId, "onSuccess", 1f, url);
            }

            @Override
            public void onFailure(Exception e) {
                answer(routerId, "onFailure", 0f, null);
            }
        });
    }

    private static void answer(int routerId, String option, float percent, String mediaUrl) {
        Map<String, Object> result = new HashMap<>();
        result.put("option", option);
        result.put("percent", percent);
        if (mediaUrl != null) {
            result.put("mediaUrl", mediaUrl);
        }
        Router.invokeCallback(routerId, result, !"onProgress".equals(option));
    }
}
