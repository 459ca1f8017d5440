/*
 * Builds an ExposureDTO from loose fields and submits it to UploadManager in one static call;
 * context is ignored, and unlike ExposureHelper no exception from submit is caught.
 */
package com.lanvitor.android.exposure;

import android.content.Context;

import com.lanvitor.android.exposure.data.dto.ExposureDTO;
import com.lanvitor.android.sdk.dataupload.upload.UploadManager;

public class ExposureRouteReceiver {
    public static void uploadData(Context context, String userId, Integer type, Integer obType, String obId, Integer index, String requestId, String bizCode) {

        UploadManager.submit(new ExposureDTO(userId, type, obType, obId, index, requestId, bizCode));
    }
}
