/*
 * Holds process-wide settings for the player screens: drawable ids for placeholder, error image
 * and share icon, plus an optional share callback. getInstance lazily creates the single instance;
 * the drawable ids start at bundled defaults and the callback stays null until setShareConfigure
 * runs, so callers check it for null before use.
 */
package com.lanvitor.videoplayer;

import android.content.Context;
import android.view.View;

import com.lanvitor.videoplayer.data.ShareParams;

public class VideoPlayer {

    private int imagePlaceHolder = R.drawable.place_holder;

    private int imageError = R.drawable.place_holder;

    private int shareIcon = R.drawable.share;

    private ConfigureShare configureShare;

    private static VideoPlayer INSTANCE;

    /**
     * Double-checked creation: the lock is only taken while no instance exists yet.
     */
    public static VideoPlayer getInstance() {
        if (INSTANCE == null) {
            synchronized (VideoPlayer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new VideoPlayer();
                }
            }
        }
        return INSTANCE;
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

    public int getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(int shareIcon) {
        this.shareIcon = shareIcon;
    }

    public void setShareConfigure(ConfigureShare configureShare){
        this.configureShare = configureShare ;
    }

    public ConfigureShare getConfigureShare(){
        return configureShare ;
    }

    /**
     * onConfigure receives the share button and its parameters to attach behaviour.
     */
    public interface ConfigureShare {
        void onConfigure(View view, ShareParams shareParams);

        void onHideShareDialog(Context context);
    }
}
