/*
 * Sets up the plugin center and its plugins only in non-production environments, DEV or PRE; in
 * PROD, init does nothing.
 */
package com.lanvitor.apps.roadc.utils

import android.app.Application
import com.lanvitor.android.appcenter.hybridplugin.HybridPlugin
import com.lanvitor.android.appcenter.scanplugin.ScanPlugin
import com.lanvitor.android.appcenter.trackplugin.TrackPlugin
import com.lanvitor.library.pagetrackplugin.PageTrackPlugin
import com.lanvitor.library.routeplugin.RouterPlugin
import com.lanvitor.plugincenter.nativeueplugin.NativeUEPlugin
import com.lanvitor.watchdog.service.PluginCenter

enum class PluginHelper {
    INSTANCE;

    fun init(app: Application) {
        // PluginCenter.init runs before any registration. Six plugins are then registered in
        // order, and the router plugin has setScheme applied before it is handed over.
        if (EnvHelper.isNotProd()) {
            //Start register plugin
            PluginCenter.init(app)
            PluginCenter.registerPlugin(ScanPlugin.getInstance())
            PluginCenter.registerPlugin(PageTrackPlugin.getInstance())
            PluginCenter.registerPlugin(TrackPlugin.getInstance())
            PluginCenter.registerPlugin(NativeUEPlugin.getInstance())
            PluginCenter.registerPlugin(HybridPlugin.getInstance())

            PluginCenter.registerPlugin(RouterPlugin.getInstance().apply { setScheme() })
        }
    }
}
