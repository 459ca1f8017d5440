/*
 * Empty marker interface; neither CameraHunter nor SystemGalleryHunter implements it.
 */
package com.lanvitor.apps.destiny.gallery;

public interface Hunter {
}
