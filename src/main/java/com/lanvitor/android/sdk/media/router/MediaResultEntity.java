/*
 * Holds one media item's type and file path, set through setters; the class defines no getters.
 */
package com.lanvitor.android.sdk.media.router;

public class MediaResultEntity {
    private String mediaType;
    private String path;

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
