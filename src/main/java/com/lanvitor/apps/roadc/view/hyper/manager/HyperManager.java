package com.lanvitor.apps.roadc.view.hyper.manager;

import com.lanvitor.apps.roadc.view.hyper.inter.ImageLoader;

/**
 * Holds the image loader that HyperTextView uses for its image blocks.
 */
public class HyperManager {

    private static final HyperManager INSTANCE = new HyperManager();

    private ImageLoader imageLoader;

    public static HyperManager getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
