package com.lanvitor.photo;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lanvitor.photo.engine.ImageEngine;
import com.lanvitor.photo.listener.OnCheckedListener;
import com.lanvitor.photo.listener.OnSelectedListener;

import java.util.Set;

/**
 * The picker's settings, from Matisse.choose to forResult.
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final SelectionSpec mSpec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mSpec = SelectionSpec.reset(mimeTypes);
    }

    /**
     * Lists only the chosen types (the picker never lists others).
     */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mSpec.maxSelectable = maxSelectable;
        mSpec.maxImageSelectable = 0;
        mSpec.maxVideoSelectable = 0;
        return this;
    }

    /**
     * Separate limits for images and videos; a selection holds one kind only.
     */
    public SelectionCreator maxSelectablePerMediaType(int maxImageSelectable, int maxVideoSelectable) {
        mSpec.maxImageSelectable = maxImageSelectable;
        mSpec.maxVideoSelectable = maxVideoSelectable;
        return this;
    }

    /**
     * The picker has no camera entry.
     */
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        mSpec.themeId = themeId;
        return this;
    }

    /** Picked items show their order number instead of a tick. */
    public SelectionCreator countable(boolean countable) {
        mSpec.countable = countable;
        return this;
    }

    /** The grid has as many columns of about this many pixels as fit. */
    public SelectionCreator gridExpectedSize(int size) {
        mSpec.gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mSpec.orientation = orientation;
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        mSpec.onSelectedListener = listener;
        return this;
    }

    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        mSpec.onCheckedListener = listener;
        return this;
    }

    /** Thumbnails are decoded at this share of the cell size. */
    public SelectionCreator thumbnailScale(float scale) {
        mSpec.thumbnailScale = scale;
        return this;
    }

    /** Images above this many MB cannot be sent as originals. */
    public SelectionCreator maxOriginalSize(int size) {
        mSpec.maxOriginalSize = size;
        return this;
    }

    /** Shows the "original image" box. */
    public SelectionCreator originalEnable(boolean enable) {
        mSpec.originalEnable = enable;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mSpec.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MatisseActivity.class);
        Fragment fragment = mMatisse.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
