/*
 * Callback for a file pick: success and cancel each deliver a list of File, and errors deliver the
 * exception.
 */
package com.lanvitor.apps.destiny.gallery.helper;

import java.io.File;
import java.util.List;

public interface PickCallback {
    void onSuccess(List<File> uriList);
    void onCanceled(List<File> uriList);
    void onError(Exception e);
}
