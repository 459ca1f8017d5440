// Stand-in for GSYVideoPlayer 2.0.x (com.shuyu.gsyvideoplayer): the player view's base.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

/**
 * Holds what was set up and the player's settings.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout {

    protected Context mContext;
    protected int mCurrentState;
    /** Whether this player has started playing once. */
    protected boolean mHadPlay;
    /** Position in ms, kept while paused. */
    protected long mCurrentPosition;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    protected boolean mIfCurrentIsFullscreen;
    // Kept as the caller sets them; this stand-in has no touch gestures, full-screen animation or
    // automatic rotation of its own (OrientationUtils turns the activity).
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected float mSeekRatio = 1;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        mContext = context;
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mContext = context;
        mIfCurrentIsFullscreen = fullFlag;
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /** The layout that is inflated over the video and the controls; 0 for none. */
    public abstract int getLayoutId();

    public abstract boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title);

    public abstract GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar);

    protected abstract void onClickUiToggle();

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setSeekRatio(float seekRatio) {
        mSeekRatio = seekRatio;
    }
}
