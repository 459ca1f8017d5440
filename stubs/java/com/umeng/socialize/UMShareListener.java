// Stand-in for Umeng share's UMShareListener (not served): told when a share ends.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onCancel(SHARE_MEDIA platform);
}
