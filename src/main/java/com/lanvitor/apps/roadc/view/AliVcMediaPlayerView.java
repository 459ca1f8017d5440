/*
 * Wraps an Android MediaPlayer that draws on a SurfaceView, with a cover image and a centered
 * spinner above it. play creates the player, and it is prepared asynchronously; when preparation
 * ends, playback starts only if playWhenReady still holds, so a pause before then wins. release
 * drops the player and resets prepared and the video size; it runs on a new address, on errors, on
 * stopPlayback and on detach. The surface can come and go on its own: its holder is saved and
 * attached to whichever player exists. Once the player reports a size, onLayout sizes the surface
 * to the video's aspect.
 */
package com.lanvitor.apps.roadc.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

/**
 * Plays one video in a frame, with its cover shown until the first frame and a loading spinner
 * while it buffers. A single tap pauses or resumes; a double tap is reported (to like the video)
 * unless shieldPraise(true). Scaling mode 1 fills the frame (cropping), 0 fits the video in it.
 */
public class AliVcMediaPlayerView extends FrameLayout {

    public static final int SCALING_MODE_FIT = 0;
    public static final int SCALING_MODE_FILL = 1;

    private final SurfaceView surfaceView;
    private final ImageView coverView;
    private final ProgressBar loadingView;
    private final GestureDetector gestureDetector;

    /**
     * Null until play creates it and again after release; prepared is true only from the prepared
     * callback until the next release.
     */
    private MediaPlayer player;
    private SurfaceHolder surfaceHolder;
    private String videoUrl;
    private boolean prepared;
    /**
     * The wish to play, kept apart from the player's state, so a play or pause that comes before
     * preparation decides whether the prepared callback starts playback.
     */
    private boolean playWhenReady;
    /**
     * Saved so that setVideoURL2 can start again with the same looping setting.
     */
    private boolean looping;
    private boolean praiseShielded;
    private int scalingMode = SCALING_MODE_FIT;
    /**
     * Zero until the player reports a size; while either is zero, onLayout leaves the surface at
     * the full frame.
     */
    private int videoWidth;
    private int videoHeight;
    private OnListener onListener;
    private ErrorLinsteners errorListener;

    public AliVcMediaPlayerView(Context context) {
        this(context, null);
    }

    public AliVcMediaPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliVcMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Saved for a player created later; a player that already exists is attached to it
                // now.
                surfaceHolder = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Clearing the display keeps the player from drawing on a destroyed surface; the
                // player keeps its position and state.
                surfaceHolder = null;
                if (player != null) {
                    player.setDisplay(null);
                }
                if (onListener != null) {
                    onListener.surfaceDestroyed();
                }
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector see the rest of the gesture; otherwise
                // no tap would be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // onSingleTapConfirmed waits out the double-tap timeout, so a double tap never
                // also pauses; before preparation a tap does nothing.
                if (player != null && prepared) {
                    if (player.isPlaying()) {
                        pause();
                    } else {
                        resume();
                    }
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!praiseShielded && onListener != null) {
                    onListener.onDoubleTap();
                }
                return true;
            }
        });
    }

    public void setOnListener(OnListener listener) {
        this.onListener = listener;
    }

    public void setErrorCallBack(ErrorLinsteners listener) {
        this.errorListener = listener;
    }

    /** Whether a double tap is kept from reporting a like. */
    public void shieldPraise(boolean shield) {
        this.praiseShielded = shield;
    }

    public void setCoverImageVisibility(int visibility) {
        coverView.setVisibility(visibility);
    }

    public void setLoaddingViewVisibility(int visibility) {
        loadingView.setVisibility(visibility);
    }

    public void setVideoScalingMode(int mode) {
        this.scalingMode = mode;
        requestLayout();
    }

    /**
     * Loads the cover; it fills the frame in SCALING_MODE_FILL and fits in it otherwise.
     */
    public void setCoverScaleType(String coverUrl, int mode) {
        coverView.setScaleType(mode == SCALING_MODE_FILL ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        if (TextUtils.isEmpty(coverUrl)) {
            coverView.setImageDrawable(null);
        } else {
            Glide.with(coverView).load(coverUrl).into(coverView);
        }
    }

    /** The video to play; playback starts with play. */
    public void setVideoURL(String url) {
        // Setting the same address again keeps the current player and does not restart it; a new
        // address releases the old player, and play must be called again.
        if (!TextUtils.equals(url, videoUrl)) {
            release();
            videoUrl = url;
        }
    }

    /** A new address for the same video after an error; playback starts again from it. */
    public void setVideoURL2(String url) {
        // Unlike setVideoURL, this releases even when the address is unchanged and starts again at
        // once, using the last looping setting.
        release();
        videoUrl = url;
        play(looping);
    }

    /**
     * Starts playing the video once it is loaded.
     *
     * @param looping whether the video starts again at its end
     */
    public void play(boolean looping) {
        this.looping = looping;
        playWhenReady = true;
        // With a player already present, play only updates looping and starts it if it is
        // prepared; if it is not yet prepared, the prepared callback starts it because
        // playWhenReady is now true.
        if (player != null) {
            player.setLooping(looping);
            if (prepared) {
                player.start();
            }
            return;
        }
        // With no address no player is created; a later play after setVideoURL creates it.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        loadingView.setVisibility(VISIBLE);
        player = new MediaPlayer();
        player.setLooping(looping);
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) {
                mp.start();
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        });
        player.setOnInfoListener((mp, what, extra) -> {
            // The first rendered frame hides the cover and the spinner; buffering events only
            // toggle the spinner.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                coverView.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                if (onListener != null) {
                    onListener.frameInfo();
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                loadingView.setVisibility(VISIBLE);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                loadingView.setVisibility(GONE);
            }
            return false;
        });
        player.setOnErrorListener((mp, what, extra) -> {
            loadingView.setVisibility(GONE);
            // After an error the player is released, so the next play builds a new one; returning
            // true marks the error as handled, so MediaPlayer does not go on to its completion
            // listener.
            release();
            if (errorListener != null) {
                errorListener.errorCallBack();
            }
            return true;
        });
        // setDataSource throws on an address it cannot use; that case gets the same cleanup and
        // error callback as a playback error.
        try {
            player.setDataSource(videoUrl);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            if (errorListener != null) {
                errorListener.errorCallBack();
            }
        }
    }

    public void resume() {
        playWhenReady = true;
        // Before preparation, setting playWhenReady is enough, because the prepared callback
        // starts playback.
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /** Stops and releases the player; the cover shows again. */
    public void stopPlayback() {
        playWhenReady = false;
        release();
        coverView.setVisibility(VISIBLE);
    }

    private void release() {
        if (player != null) {
            // Any exception from release is ignored, so the field is still cleared and a later
            // play can build a new player.
            try {
                player.release();
            } catch (Exception ignore) {
            }
            player = null;
        }
        // Resetting these makes taps and onLayout treat the view as having no video until a new
        // player is prepared.
        prepared = false;
        videoWidth = 0;
        videoHeight = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector gets every event first, and the view's own handling runs only when the
        // detector does not consume it.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // Before both the video and the frame have a size there is no aspect to keep, so the
        // surface stays as the parent laid it out.
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        // The surface keeps the video's aspect: inside the frame (fit) or covering it (fill).
        float scale = scalingMode == SCALING_MODE_FILL
                ? Math.max((float) width / videoWidth, (float) height / videoHeight)
                : Math.min((float) width / videoWidth, (float) height / videoHeight);
        // For a 1080x1920 frame and a 1920x1080 video, fit uses min(0.5625, 1.778) = 0.5625 and
        // gives 1080x608; fill uses 1.778 and gives 3413x1920.
        int surfaceWidth = Math.round(videoWidth * scale);
        int surfaceHeight = Math.round(videoHeight * scale);
        // Centering can give negative offsets in fill mode: with a 3413px surface in a 1080px
        // frame, l = (1080 - 3413) / 2 = -1166, and the parts past the edges are cropped.
        int l = (width - surfaceWidth) / 2;
        int t = (height - surfaceHeight) / 2;
        surfaceView.layout(l, t, l + surfaceWidth, t + surfaceHeight);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached view frees its player, so a view removed from a list or screen does not keep
        // decoding.
        release();
    }

    public interface OnListener {
        /** The first frame of the video is shown. */
        void frameInfo();

        /**
         * Called after the player's display has been cleared.
         */
        void surfaceDestroyed();

        /**
         * Not called while praise is shielded.
         */
        void onDoubleTap();
    }

    public interface ErrorLinsteners {
        /** The video could not be played. */
        void errorCallBack();
    }
}
