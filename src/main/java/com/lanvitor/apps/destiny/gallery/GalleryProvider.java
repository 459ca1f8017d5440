package com.lanvitor.apps.destiny.gallery;

import androidx.core.content.FileProvider;

/**
 * PickerUtil builds camera output URIs under the authority "<package>.FileProvider" through this
 * class.
 */
public class GalleryProvider extends FileProvider {
    // need not any implement
}
