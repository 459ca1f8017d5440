package com.lanvitor.android.sdk.dataupload.collect;

import android.app.Application;

import com.lanvitor.android.sdk.dataupload.upload.CollectBehavior;

/**
 * A source of records for the uploader, known by its own plugin code.
 */
public interface CollectPlugin<T> {

    String pluginCode();

    /**
     * Called once the plugin is registered; records collected here go through behavior.
     */
    void onTriggered(Application application, CollectBehavior<T> behavior);
}
