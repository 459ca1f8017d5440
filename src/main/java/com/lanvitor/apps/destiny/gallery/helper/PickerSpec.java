/*
 * Mutable pick settings: count bounds that both default to 1, the image LoadEngine, and the
 * allowed MimeTypes.
 */
package com.lanvitor.apps.destiny.gallery.helper;

import com.lanvitor.apps.destiny.gallery.engine.LoadEngine;

import java.util.Set;

public final class PickerSpec {
    public long minCount = 1;
    public long maxCount = 1;
    public LoadEngine engine;
    public Set<MimeType> mimeTypeSet;
}
