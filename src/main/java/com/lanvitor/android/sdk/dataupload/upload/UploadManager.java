package com.lanvitor.android.sdk.dataupload.upload;

import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvitor.android.sdk.dataupload.collect.CollectPlugin;
import com.lanvitor.android.sdk.network.NetworkSdk;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The data-upload service: registered plugins are triggered, and each submitted record is posted
 * as JSON (its fields, with its kind as "type") to the collector over the app's OkHttp client
 * (NetworkSdk, so the roadc.host setting applies). Records whose post fails wait in a bounded
 * queue and go with the next submit.
 */
public class UploadManager {

    private static final String TAG = "UploadManager";
    private static final String COLLECTOR = "https://collect.example/dataupload/collect";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final int MAX_PENDING = 500;

    private static final Map<String, CollectPlugin<?>> PLUGINS = new LinkedHashMap<>();
    private static final Deque<String> PENDING = new ArrayDeque<>();
    private static final Gson GSON = new Gson();

    /**
     * A plugin whose code is already registered is not triggered again.
     */
    public static <T> void register(CollectPlugin<T> plugin) {
        synchronized (PLUGINS) {
            if (PLUGINS.containsKey(plugin.pluginCode())) {
                return;
            }
            PLUGINS.put(plugin.pluginCode(), plugin);
        }
        plugin.onTriggered(Utils.getApp(), new CollectBehavior<T>());
    }

    public static void submit(Object data) {
        if (data == null) {
            return;
        }
        JsonObject record = GSON.toJsonTree(data).getAsJsonObject();
        record.addProperty("type", data.getClass().getSimpleName());
        List<String> records = new ArrayList<>();
        synchronized (PENDING) {
            records.addAll(PENDING);
            PENDING.clear();
        }
        records.add(record.toString());
        for (String body : records) {
            post(body);
        }
    }

    private static void post(final String body) {
        Request request = new Request.Builder().url(COLLECTOR).post(RequestBody.create(JSON, body)).build();
        NetworkSdk.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                keep(body);
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (!response.isSuccessful()) {
                    keep(body);
                }
            }
        });
    }

    private static void keep(String body) {
        Log.d(TAG, "upload failed, kept: " + body);
        synchronized (PENDING) {
            if (PENDING.size() == MAX_PENDING) {
                PENDING.removeFirst();
            }
            PENDING.addLast(body);
        }
    }

    private UploadManager() {
    }
}
