package com.lanvitor.android.sdk.media.router;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.roadc.fragment.CallGalleryHelperFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The media SDK's picker route ("selectMedia"/"open"): the app's gallery picker, for videos only
 * when supportPhoto is 0. The caller hears {"medias": [{"path": ...}]} with the files picked.
 */
public class SelectMediaRouter {

    public static void open(Context context, int routerId, Integer supportPhoto) {
        Object top = context instanceof FragmentActivity ? context : ActivityUtils.getTopActivity();
        if (!(top instanceof FragmentActivity)) {
            return;
        }
        CallGalleryHelperFragment.call((FragmentActivity) top, supportPhoto != null && supportPhoto == 0
                ? CallGalleryHelperFragment.MediaType.VIDEO : CallGalleryHelperFragment.MediaType.ALL, (type, uris, paths) -> {
            // The callers read the medias as HashMaps.
            List<HashMap<String, String>> medias = new ArrayList<>();
            for (String path : paths) {
                HashMap<String, String> media = new HashMap<>();
                media.put("path", path);
                medias.add(media);
            }
            Router.invokeCallback(routerId, Collections.singletonMap("medias", medias), true);
        });
    }
}
