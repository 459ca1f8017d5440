package com.lanvitor.android.sdk.dataupload.upload;

/**
 * What a plugin hands its collected records to.
 */
public class CollectBehavior<T> {

    public void collect(T data) {
        UploadManager.submit(data);
    }
}
