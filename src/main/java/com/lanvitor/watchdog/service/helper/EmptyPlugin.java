package com.lanvitor.watchdog.service.helper;

import com.lanvitor.watchdog.service.data.PluginInfo;

/**
 * A plugin that the server lists: its info and protocol, no code of its own.
 */
public class EmptyPlugin extends H5Plugin {

    public EmptyPlugin(PluginInfo pluginInfo) {
        super(pluginInfo);
    }
}
