/*
 * Image-loading contract held by the picker settings. Extending Parcelable lets an engine travel
 * in Intent extras or Bundles.
 */
package com.lanvitor.apps.destiny.gallery.engine;

import android.os.Parcelable;
import android.widget.ImageView;

/**
 * 图片加载引擎
 */
public interface LoadEngine extends Parcelable {

    String ERROR_INIT = "init error,image engine can't be null!";

    void displayPhoto(String path, ImageView imageView);

    void displayCameraPhoto(ImageView imageView);
}
