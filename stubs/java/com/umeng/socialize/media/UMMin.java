// Stand-in for Umeng share's UMMin (not served): a WeChat mini program page to share; nothing is shared here.
package com.umeng.socialize.media;

public class UMMin {
    public UMMin(String url) {
    }

    public void setTitle(String title) {
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }

    public void setThumb(UMImage thumb) {
    }
}
