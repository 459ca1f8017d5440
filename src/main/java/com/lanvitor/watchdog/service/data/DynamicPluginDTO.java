/*
 * Holds a plugin's seven text fields as received, and mapping copies them into a new PluginInfo in
 * the same order.
 */
package com.lanvitor.watchdog.service.data;

public class DynamicPluginDTO {
    private String pluginName;
    private String category;
    private String description;
    private String author;
    private String version;
    private String icon;
    private String protocol;

    public PluginInfo mapping() {
        return new PluginInfo(pluginName, category, description, author, version, icon, protocol);
    }
}
