/*
 * Declares the collect plugin for ExposureDTO records under code "10012"; onTriggered does
 * nothing, while ExposureHelper and ExposureRouteReceiver submit records directly.
 */
package com.lanvitor.android.exposure;

import android.app.Application;

import com.lanvitor.android.exposure.data.dto.ExposureDTO;
import com.lanvitor.android.sdk.dataupload.collect.CollectPlugin;
import com.lanvitor.android.sdk.dataupload.upload.CollectBehavior;

public class ExposurePlugin implements CollectPlugin<ExposureDTO> {
    @Override
    public String pluginCode() {
        return "10012";
    }

    @Override
    public void onTriggered(Application application, CollectBehavior<ExposureDTO> collectBehavior) {

    }
}
