/*
 * Implements the LoadEngine display contract as a Parcelable with no fields. writeToParcel writes
 * nothing, and describeContents returns 0 because no file descriptors are parceled.
 */
package com.lanvitor.apps.destiny.gallery.engine;

import android.os.Parcel;
import android.widget.ImageView;

public class ImageLoaderEngine implements LoadEngine {

    public ImageLoaderEngine() {

    }

    @Override
    public void displayPhoto(String path, ImageView imageView) {

    }

    @Override
    public void displayCameraPhoto(ImageView imageView) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
