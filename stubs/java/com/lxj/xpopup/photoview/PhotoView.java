// Stand-in for XPopup's com.lxj.xpopup.photoview.PhotoView: an ImageView (the app only declares it
// in a layout; zoom gestures are left out).
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
