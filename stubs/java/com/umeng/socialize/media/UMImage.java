// Stand-in for Umeng share's UMImage (not served): an image to share, given by URL or bitmap; nothing is shared here.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
