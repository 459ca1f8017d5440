// Stand-in for GSYVideoPlayer 2.0.x (com.shuyu.gsyvideoplayer): plays through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.GSYBaseVideoPlayer;

import java.io.File;

/**
 * Plays its url through GSYVideoManager's MediaPlayer onto a TextureView, and moves playback into a
 * fullscreen copy of itself (added to the activity's content view) and back.
 */
public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int FULLSCREEN_ID = View.generateViewId();

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected VideoAllCallBack mVideoAllCallBack;
    protected TextureView mTextureView;
    private Surface mSurface;
    private long mSeekOnStart;
    private boolean mPauseWhenPrepared;
    /** In a fullscreen copy: the player it was made from. */
    private GSYVideoPlayer mFullOrigin;
    private boolean mHidActionBar;
    private boolean mHidStatusBar;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            MediaPlayer mediaPlayer = currentMediaPlayer();
            if (mCurrentState == CURRENT_STATE_PLAYING && mediaPlayer != null) {
                mCurrentPosition = mediaPlayer.getCurrentPosition();
                setProgressAndTime((int) mCurrentPosition, mediaPlayer.getDuration());
                mHandler.postDelayed(this, 500);
            }
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the video surface; subclasses add their controls over it. */
    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                showOnOwnSurface();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                MediaPlayer mediaPlayer = currentMediaPlayer();
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                mSurface.release();
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The shared media player while this view drives it, else null. */
    private MediaPlayer currentMediaPlayer() {
        GSYVideoManager manager = GSYVideoManager.instance();
        return manager.listener() == this ? manager.getMediaPlayer() : null;
    }

    private void showOnOwnSurface() {
        MediaPlayer mediaPlayer = currentMediaPlayer();
        if (mediaPlayer != null && mSurface != null) {
            mediaPlayer.setSurface(mSurface);
        }
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    /** Sets what startPlayLogic() plays; playback that runs now goes on. */
    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        mUrl = url;
        // The cache flag and path are only stored in this stub and nothing is cached;
        // GSYVideoPlayer caches the stream through a local proxy while it plays when cacheWithPlay
        // is true.
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        return true;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void startPlayLogic() {
        mPauseWhenPrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        try {
            GSYVideoManager.instance().prepare(this, mUrl);
        } catch (Exception e) {
            onError();
        }
    }

    void onPrepared() {
        MediaPlayer mediaPlayer = GSYVideoManager.instance().getMediaPlayer();
        showOnOwnSurface();
        if (mSeekOnStart > 0) {
            mediaPlayer.seekTo((int) mSeekOnStart);
            mCurrentPosition = mSeekOnStart;
            mSeekOnStart = 0;
        }
        mHadPlay = true;
        if (mPauseWhenPrepared) {
            mPauseWhenPrepared = false;
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            mediaPlayer.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            startProgressTimer();
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    void onAutoCompletion() {
        cancelProgressTimer();
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    void onError() {
        cancelProgressTimer();
        GSYVideoManager.instance().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        MediaPlayer mediaPlayer = currentMediaPlayer();
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseWhenPrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING && mediaPlayer != null) {
            mCurrentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            cancelProgressTimer();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        MediaPlayer mediaPlayer = currentMediaPlayer();
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseWhenPrepared = false;
        } else if (mCurrentState == CURRENT_STATE_PAUSE && mediaPlayer != null) {
            mediaPlayer.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
            startProgressTimer();
        }
    }

    /** Moves playback to this fraction (0 to 1) of the video. */
    protected void seekToFraction(float fraction) {
        MediaPlayer mediaPlayer = currentMediaPlayer();
        if (mediaPlayer != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            int duration = mediaPlayer.getDuration();
            int position = (int) (fraction * duration);
            mediaPlayer.seekTo(position);
            mCurrentPosition = position;
            setProgressAndTime(position, duration);
        }
    }

    public int getCurrentPositionWhenPlaying() {
        MediaPlayer mediaPlayer = currentMediaPlayer();
        if (mediaPlayer != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    /** Shows the position and the duration, both in ms. */
    protected void setProgressAndTime(int position, int duration) {
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        mHandler.post(mProgressTask);
    }

    protected void cancelProgressTimer() {
        mHandler.removeCallbacks(mProgressTask);
    }

    /** Stops playback, whichever player drives it. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYVideoPlayer player = manager.listener();
        manager.releaseMediaPlayer();
        manager.setListener(null);
        if (player != null) {
            player.cancelProgressTimer();
            player.setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    /** Takes over what the other player has set up, and the playback it drives. */
    protected void copyFrom(GSYVideoPlayer from) {
        setUp(from.mUrl, from.mCache, from.mCachePath, from.mTitle);
        mHadPlay = from.mHadPlay;
        mCurrentPosition = from.mCurrentPosition;
        mSeekOnStart = from.mSeekOnStart;
        mPauseWhenPrepared = from.mPauseWhenPrepared;
        mVideoAllCallBack = from.mVideoAllCallBack;
        // These options are only carried over to the other player in this stub; no screen
        // rotation, landscape lock or enter animation follows from them, as they do in
        // GSYVideoPlayer.
        mRotateViewAuto = from.mRotateViewAuto;
        mLockLand = from.mLockLand;
        mShowFullAnimation = from.mShowFullAnimation;
        mSeekRatio = from.mSeekRatio;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == from) {
            from.cancelProgressTimer();
            manager.setListener(this);
            showOnOwnSurface();
        }
        setStateAndUi(from.mCurrentState);
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass() + " needs a (Context, Boolean) constructor", e);
        }
        full.setId(FULLSCREEN_ID);
        full.mFullOrigin = this;
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                full.mHidActionBar = true;
            }
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mHidStatusBar = true;
        }
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        full.copyFrom(this);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Closes the activity's fullscreen player, if it has one; true when it had. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = scanForActivity(context).findViewById(android.R.id.content);
        View view = content.findViewById(FULLSCREEN_ID);
        if (!(view instanceof GSYVideoPlayer)) {
            return false;
        }
        GSYVideoPlayer full = (GSYVideoPlayer) view;
        if (full.mFullOrigin != null) {
            full.mFullOrigin.resolveNormalVideoShow(full, content, full);
        } else {
            content.removeView(full);
        }
        return true;
    }

    /** Removes the fullscreen view oldF from vp and takes playback back from its player. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && vp != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            Activity activity = scanForActivity(getContext());
            if (gsyVideoPlayer.mHidActionBar && activity instanceof AppCompatActivity
                    && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                ((AppCompatActivity) activity).getSupportActionBar().show();
            }
            if (gsyVideoPlayer.mHidStatusBar) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            copyFrom(gsyVideoPlayer);
        }
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    protected static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("the player is not in an activity");
        }
        return (Activity) context;
    }
}
