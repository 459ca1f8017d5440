/*
 * Reports the result of fetching the server's plugin list: either the plugins, or a failure code
 * with a description.
 */
package com.lanvitor.watchdog.service.hunter;

import com.lanvitor.watchdog.service.helper.EmptyPlugin;

import java.util.List;

public interface IGetPluginsCallback {
    void onGetSuccess(List<EmptyPlugin> plugins);

    void onGetFailed(String code, String des);
}
