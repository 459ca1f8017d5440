/*
 * Exposes one shared collect plugin for Page records under code 10008, whose trigger callback does
 * nothing. SCCRoadmap registers it with UploadManager during init, before Page records are
 * submitted for upload.
 */
package com.lanvitor.android.sdk.sccroadmap;

import android.app.Application;

import com.lanvitor.android.sdk.dataupload.collect.CollectPlugin;
import com.lanvitor.android.sdk.dataupload.upload.CollectBehavior;
import com.lanvitor.android.sdk.sccroadmap.data.Page;

public class PagePlugin {

    private static final String CODE_PAGE = "10008";

    private static final CollectPlugin<Page> PLUGIN = new CollectPlugin<Page>() {
        @Override
        public void onTriggered(Application appContext, CollectBehavior<Page> behavior) {
        }

        @Override
        public String pluginCode() {
            return CODE_PAGE;
        }
    };

    public static CollectPlugin<Page> get() {
        return PLUGIN;
    }

    private PagePlugin() {
    }
}
