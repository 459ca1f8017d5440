package com.lanvitor.apps.roadc.utils.glide.transformations;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Shows the bitmap at the full width of its view, with the view's height set to keep the bitmap's
 * aspect ratio.
 */
public class TransformationScale extends ImageViewTarget<Bitmap> {

    public TransformationScale(ImageView target) {
        super(target);
    }

    @Override
    protected void setResource(Bitmap resource) {
        if (resource == null) {
            return;
        }
        view.setImageBitmap(resource);
        int contentWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (contentWidth > 0 && resource.getWidth() > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = contentWidth * resource.getHeight() / resource.getWidth()
                        + view.getPaddingTop() + view.getPaddingBottom();
                view.setLayoutParams(params);
            }
        }
    }
}
