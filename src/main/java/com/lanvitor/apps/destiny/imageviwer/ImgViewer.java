/*
 * Holds display settings shared across the image viewer in one lazily created instance: the
 * indicator color, the placeholder and error drawable resources, and an optional
 * share-configuration callback. Thumbnail holders read the placeholder and error resources through
 * getInstance() when each holder is built, so the setters should run before those lists are shown.
 */
package com.lanvitor.apps.destiny.imageviwer;

import android.view.View;

import com.lanvitor.apps.destiny.imageviwer.vo.ShareParams;

public class ImgViewer {
    private static ImgViewer INSTANCE;
    private int indicatorColor = 0xFFFEDB32;
    private int imagePlaceHolder = R.drawable.place_holder;
    private int imageError = R.drawable.place_holder;
    /**
     * Stays null until setShareConfigure is called, so getConfigureShare returns null until then.
     */
    private ConfigureShare configureShare;

    public static ImgViewer getInstance() {
        if( INSTANCE == null) {
            synchronized (ImgViewer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ImgViewer();
                }
            }
        }

        return INSTANCE;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public int getImagePlaceHolder() {
        return imagePlaceHolder;
    }

    public void setImagePlaceHolder(int imagePlaceHolder) {
        this.imagePlaceHolder = imagePlaceHolder;
    }

    public int getImageError() {
        return imageError;
    }

    public void setImageError(int imageError) {
        this.imageError = imageError;
    }

    public void setShareConfigure(ConfigureShare configureShare) {
        this.configureShare = configureShare;
    }
    public ConfigureShare getConfigureShare() {
        return this.configureShare;
    }


    public interface ConfigureShare {
        void onConfigure(View shareView, ShareParams shareParams);
    }
}
