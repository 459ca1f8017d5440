/*
 * Callback contract for observers, told whether log data, console data or both changed.
 */
package com.lanvitor.android.appcenter.hybridplugin.listener;

public interface IHybridDataObserver {
    enum NotifyType{
        LOG,
        CONSOLE,
        ALL
    }

    void onDataChanged(NotifyType type);
}
