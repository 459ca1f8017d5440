package com.lanvitor.photo.listener;

import android.net.Uri;

import java.util.List;

/**
 * Told the whole selection each time it changes.
 */
public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
