package com.lanvitor.android.jarvis.webview.navigation.parser;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvitor.android.jarvis.webview.navigation.parser.model.NavigationConfig;

import java.util.Map;

/**
 * Builds navigation configs: the default one, one from a caller's map, and the merge of two.
 */
public final class ConfigReader {

    /**
     * A white bar with a back button and a centred title; lenient JSON.
     */
    private static final String DEFAULT_CONFIG = "{enable:true, bgColor:'#FFFFFF', primaryColor:'#FF571A',"
            + " statusBarStyle:'dark', translucentMode:false, disableTranslucentMode:false,"
            + " translucentStatusAndTitle:false, giveIconColor:false,"
            + " bottomDividerMode:{enable:true, color:'#D5D5D5'},"
            + " progressMode:{enable:true, color:'#FF571A'},"
            + " invertMode:{enable:false, color:'#FFFFFF'},"
            + " centerMode:{enable:true, type:'title', text:'', size:18, color:'#1A1A1A', highlightColor:'#FF571A'},"
            + " leadMode:{enable:true, size:16, color:'#1A1A1A', btn:[{icon:'#Back'}]},"
            + " tailMode:{enable:false, size:16, color:'#1A1A1A'}}";

    private static final ConfigReader INSTANCE = new ConfigReader();

    private final Gson mGson = new Gson();

    private ConfigReader() {
    }

    public static ConfigReader getInstance() {
        return INSTANCE;
    }

    /**
     * A new default config.
     */
    public NavigationConfig getConfig(Context context) {
        return mGson.fromJson(DEFAULT_CONFIG, NavigationConfig.class);
    }

    /**
     * A partial config holding just the keys of the map.
     */
    public NavigationConfig parseConfig(Map<String, ?> map) {
        return mGson.fromJson(mGson.toJsonTree(map), NavigationConfig.class);
    }

    /**
     * A new config: config's values over current's. With deepCopy the modes are merged value by
     * value; without it a mode that config gives replaces the current one whole.
     */
    public NavigationConfig mergeConfig(NavigationConfig current, NavigationConfig config, boolean deepCopy) {
        JsonObject result = current == null ? new JsonObject() : mGson.toJsonTree(current).getAsJsonObject();
        if (config != null) {
            merge(result, mGson.toJsonTree(config).getAsJsonObject(), deepCopy);
        }
        return mGson.fromJson(result, NavigationConfig.class);
    }

    private static void merge(JsonObject target, JsonObject source, boolean deep) {
        for (Map.Entry<String, JsonElement> entry : source.entrySet()) {
            JsonElement old = target.get(entry.getKey());
            if (deep && old != null && old.isJsonObject() && entry.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), entry.getValue().getAsJsonObject(), true);
            } else {
                target.add(entry.getKey(), entry.getValue());
            }
        }
    }
}
