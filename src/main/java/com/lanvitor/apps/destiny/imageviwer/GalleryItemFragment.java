/*
 * Base for fragments that show a single gallery item. A host injects a SingleTapListener through
 * the setter, and subclasses read it from the protected field.
 */
package com.lanvitor.apps.destiny.imageviwer;

import androidx.fragment.app.Fragment;

import com.lanvitor.apps.destiny.imageviwer.zoomable.DoubleTapGestureListener;

public abstract class GalleryItemFragment extends Fragment {
    protected DoubleTapGestureListener.SingleTapListener singleTapListener;

    public void setSingleTapListener(DoubleTapGestureListener.SingleTapListener singleTapListener) {
        this.singleTapListener = singleTapListener;
    }

}
