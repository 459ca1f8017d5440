package com.lanvitor.apps.roadc.view.hyper.inter;

import com.lanvitor.apps.roadc.view.hyper.view.HyperImageView;

/**
 * Loads the image of an article block into its view; the screen that shows the article supplies
 * it through HyperManager.
 */
public interface ImageLoader {

    /**
     * @param newWidth the width in pixels that the image is shown at
     */
    void loadImage(String path, HyperImageView imageView, int newWidth);
}
