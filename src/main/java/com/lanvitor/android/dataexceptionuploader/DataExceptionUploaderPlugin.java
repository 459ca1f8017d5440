/*
 * Holds one shared CollectPlugin for Data records under code "10013" and forwards Data objects
 * straight to UploadManager. Its onTriggered collects nothing, so records arrive only through
 * upload.
 */
package com.lanvitor.android.dataexceptionuploader;

import android.app.Application;

import com.lanvitor.android.sdk.dataupload.collect.CollectPlugin;
import com.lanvitor.android.sdk.dataupload.upload.CollectBehavior;
import com.lanvitor.android.sdk.dataupload.upload.UploadManager;

public class DataExceptionUploaderPlugin {

    private static final CollectPlugin<Data> PLUGIN = new CollectPlugin<Data>() {

        @Override
        public String pluginCode() {
            // Don't use duplicate plugin code for different plugin.
            return "10013";
        }

        @Override
        public void onTriggered(Application application, CollectBehavior<Data> collectBehavior) {
            // you can collect something here
        }
    };

    private DataExceptionUploaderPlugin() {
    }

    /**
     * Each call returns the same static instance.
     */
    public static CollectPlugin<Data> get() {
        return PLUGIN;
    }

    public static void upload(Data data) {
        UploadManager.submit(data);
    }

}
