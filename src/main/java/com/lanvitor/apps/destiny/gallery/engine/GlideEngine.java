/*
 * Implements the LoadEngine contract so an image loader can be carried between Android components
 * inside a Parcel. The object holds no state: writeToParcel writes nothing and CREATOR builds a
 * fresh instance with the no-argument constructor.
 */
package com.lanvitor.apps.destiny.gallery.engine;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

public class GlideEngine implements LoadEngine {

    public GlideEngine() {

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

    /**
     * Parcelable needs this to unparcel. It reads nothing from the source, which matches
     * writeToParcel writing nothing.
     */
    public static final Parcelable.Creator<GlideEngine> CREATOR = new Parcelable.Creator<GlideEngine>() {
        @Override
        public GlideEngine createFromParcel(Parcel source) {
            return new GlideEngine();
        }

        @Override
        public GlideEngine[] newArray(int size) {
            return new GlideEngine[size];
        }
    };


}
