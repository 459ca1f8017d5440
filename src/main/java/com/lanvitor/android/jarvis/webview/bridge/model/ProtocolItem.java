/*
 * Gson model for a page's call, read from JSON with no setters: either a module name, selector and
 * argument map, or a router protocol with a data map.
 */
package com.lanvitor.android.jarvis.webview.bridge.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A module call, {moduleName, selectorName, arguments}, or a router protocol with its data.
 */
public class ProtocolItem {

    private String moduleName;
    /**
     * Gson accepts either key here and at data; when both keys appear in one object, the one read
     * last wins.
     */
    @SerializedName(value = "moduleSelector", alternate = {"selectorName"})
    private String moduleSelector;
    private String protocol;
    @SerializedName(value = "data", alternate = {"arguments"})
    private Map<String, Object> data;

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleSelector() {
        return moduleSelector;
    }

    public String getProtocol() {
        return protocol;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
