/*
 * Holds one shared, mutable set of picker settings. SelectionCreator writes it through reset and
 * its setters, and MatisseActivity reads it with get when it opens. reset replaces the instance,
 * so the old object stays with anyone still holding it.
 */
package com.lanvitor.photo;

import android.content.pm.ActivityInfo;

import com.lanvitor.photo.engine.ImageEngine;
import com.lanvitor.photo.listener.OnCheckedListener;
import com.lanvitor.photo.listener.OnSelectedListener;

import java.util.Set;

/**
 * The settings of the picker being opened; each Matisse.choose starts a fresh one.
 */
final class SelectionSpec {

    private static SelectionSpec sInstance = new SelectionSpec();

    Set<MimeType> mimeTypes = MimeType.ofAll();
    int maxSelectable = 1;
    int maxImageSelectable;
    int maxVideoSelectable;
    int themeId;
    boolean countable;
    int gridExpectedSize;
    int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    float thumbnailScale = 0.5f;
    int maxOriginalSize = Integer.MAX_VALUE;
    boolean originalEnable;
    ImageEngine imageEngine;
    OnSelectedListener onSelectedListener;
    OnCheckedListener onCheckedListener;

    static SelectionSpec reset(Set<MimeType> mimeTypes) {
        sInstance = new SelectionSpec();
        sInstance.mimeTypes = mimeTypes;
        return sInstance;
    }

    static SelectionSpec get() {
        return sInstance;
    }

    /**
     * How many items of this kind may be picked.
     */
    int limitFor(boolean video) {
        // Any per-kind limit above zero switches to per-kind limits; for example, (9, 0) allows
        // nine images and no video. Otherwise maxSelectable, which defaults to 1, covers both
        // kinds.
        if (maxImageSelectable > 0 || maxVideoSelectable > 0) {
            return video ? maxVideoSelectable : maxImageSelectable;
        }
        return maxSelectable;
    }
}
