/*
 * Carries a plugin's name, category, description, author, version, icon and protocol, all set once
 * by the constructor. Only name, icon and protocol can be read back. The protocol is what a click
 * on a router-based plugin opens. The constructor's parameter order must match the call in
 * DynamicPluginDTO.mapping.
 */
package com.lanvitor.watchdog.service.data;

public class PluginInfo {
    private String pluginName;
    private String category;
    private String description;
    private String author;
    private String version;
    private String icon;
    private String protocol;

    public PluginInfo(String pluginName, String category, String description, String author, String version, String icon, String protocol) {
        this.pluginName = pluginName;
        this.category = category;
        this.description = description;
        this.author = author;
        this.version = version;
        this.icon = icon;
        this.protocol = protocol;
    }

    public String getPluginName() {
        return pluginName;
    }

    public String getIcon() {
        return icon;
    }

    public String getProtocol() {
        return protocol;
    }
}
