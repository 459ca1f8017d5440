// Stand-in for GSYVideoPlayer 2.0.x (com.shuyu.gsyvideoplayer): told when the fullscreen lock is toggled.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
