// Stand-in for GSYVideoPlayer 2.0.x (com.shuyu.gsyvideoplayer): the player with its controls.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Back, title, start/pause, progress, fullscreen and fullscreen lock are built in code; the layout of
 * getLayoutId() is inflated over them.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private static final int BAR_COLOR = 0x99000000;

    protected View mStartButton;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected TextView mTitleTextView;
    protected TextView mBackButton;
    protected TextView mFullscreenButton;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected TextView mLockScreen;
    /** Hides the controls a while after they were shown during playback; cancel() stops it. */
    protected Timer mDismissControlViewTimer;
    private boolean mNeedLockFull;
    private boolean mLocked;
    private LockClickListener mLockClickListener;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public int getLayoutId() {
        // This stub returns 0, so init() inflates nothing and every control comes from the views
        // built in code; the library's StandardGSYVideoPlayer returns its standard layout
        // resource, and its controls are found in that layout.
        return 0;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mTextureView.setOnClickListener(v -> {
            onClickUiToggle();
            if (mVideoAllCallBack instanceof StandardVideoAllCallBack) {
                StandardVideoAllCallBack callBack = (StandardVideoAllCallBack) mVideoAllCallBack;
                if (mIfCurrentIsFullscreen) {
                    callBack.onClickBlankFullscreen(mUrl, mTitle, this);
                } else {
                    callBack.onClickBlank(mUrl, mTitle, this);
                }
            }
        });

        mTopContainer = bar(context);
        mBackButton = text(context, "返回");
        mTopContainer.addView(mBackButton);
        mTitleTextView = text(context, "");
        mTopContainer.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        int size = dp(48);
        addView(start, new LayoutParams(size, size, Gravity.CENTER));
        mStartButton = start;
        mStartButton.setOnClickListener(v -> clickStartIcon());

        mBottomContainer = bar(context);
        mCurrentTimeTextView = text(context, time(0));
        mBottomContainer.addView(mCurrentTimeTextView);
        mProgressBar = new SeekBar(context);
        mProgressBar.setMax(1000);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                cancelDismissControlViewTimer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekToFraction(seekBar.getProgress() / (float) seekBar.getMax());
                if (mVideoAllCallBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        mVideoAllCallBack.onClickSeekbarFullscreen(mUrl, mTitle, StandardGSYVideoPlayer.this);
                    } else {
                        mVideoAllCallBack.onClickSeekbar(mUrl, mTitle, StandardGSYVideoPlayer.this);
                    }
                }
                startDismissControlViewTimer();
            }
        });
        mBottomContainer.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mTotalTimeTextView = text(context, time(0));
        mBottomContainer.addView(mTotalTimeTextView);
        mFullscreenButton = text(context, "全屏");
        mBottomContainer.addView(mFullscreenButton);
        addView(mBottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mLockScreen = text(context, "锁定");
        mLockScreen.setBackgroundColor(BAR_COLOR);
        mLockScreen.setOnClickListener(v -> {
            mLocked = !mLocked;
            mLockScreen.setText(mLocked ? "解锁" : "锁定");
            if (mLocked) {
                hideAllWidget();
            } else {
                showAllWidget();
            }
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLocked);
            }
        });
        addView(mLockScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        mLockScreen.setVisibility(GONE);

        if (mIfCurrentIsFullscreen) {
            mBackButton.setOnClickListener(v -> backFromWindowFull(getContext()));
        }
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                backFromWindowFull(getContext());
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });

        if (getLayoutId() != 0) {
            inflate(context, getLayoutId(), this);
        }
    }

    private ViewGroup bar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(BAR_COLOR);
        return bar;
    }

    private TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setSingleLine();
        view.setPadding(dp(10), dp(10), dp(10), dp(10));
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * This stub always formats minutes and seconds, so an hour or more shows as a large minute
     * count: 3,723,000 ms gives 3723 s, printed as "62:03", where the library's time formatting
     * adds an hour field and shows "1:02:03".
     */
    private static String time(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * This stub returns a TextView that shows a text label; the library's back and fullscreen
     * getters return ImageViews that show icons, so code that sets images on them has nothing to
     * work on here.
     */
    public TextView getBackButton() {
        return mBackButton;
    }

    public TextView getFullscreenButton() {
        return mFullscreenButton;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack standardVideoAllCallBack) {
        mVideoAllCallBack = standardVideoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    /** Whether the fullscreen player offers the lock. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        boolean set = super.setUp(url, cacheWithPlay, cachePath, title);
        if (set) {
            mTitleTextView.setText(title);
        }
        return set;
    }

    @Override
    protected void copyFrom(GSYVideoPlayer from) {
        if (from instanceof StandardGSYVideoPlayer) {
            StandardGSYVideoPlayer standard = (StandardGSYVideoPlayer) from;
            mLockClickListener = standard.mLockClickListener;
            mNeedLockFull = standard.mNeedLockFull;
        }
        super.copyFrom(from);
    }

    private void clickStartIcon() {
        StandardVideoAllCallBack callBack = mVideoAllCallBack instanceof StandardVideoAllCallBack
                ? (StandardVideoAllCallBack) mVideoAllCallBack : null;
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                if (callBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        callBack.onClickStopFullscreen(mUrl, mTitle, this);
                    } else {
                        callBack.onClickStop(mUrl, mTitle, this);
                    }
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (GSYVideoManager.instance().getMediaPlayer() == null) {
                    // the media player was released while paused: start again where it stopped
                    setSeekOnStart(mCurrentPosition);
                    startPlayLogic();
                } else {
                    onVideoResume();
                }
                if (callBack != null) {
                    if (mIfCurrentIsFullscreen) {
                        callBack.onClickResumeFullscreen(mUrl, mTitle, this);
                    } else {
                        callBack.onClickResume(mUrl, mTitle, this);
                    }
                }
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                if (callBack != null) {
                    if (mCurrentState == CURRENT_STATE_ERROR) {
                        callBack.onClickStartError(mUrl, mTitle, this);
                    } else {
                        callBack.onClickStartIcon(mUrl, mTitle, this);
                    }
                }
                startPlayLogic();
                break;
        }
    }

    @Override
    protected void onClickUiToggle() {
        if (mLocked) {
            mLockScreen.setVisibility(mLockScreen.getVisibility() == VISIBLE ? GONE : VISIBLE);
            return;
        }
        if (mBottomContainer.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else {
            showAllWidget();
            startDismissControlViewTimer();
        }
    }

    protected void hideAllWidget() {
        cancelDismissControlViewTimer();
        mTopContainer.setVisibility(INVISIBLE);
        mBottomContainer.setVisibility(INVISIBLE);
        mStartButton.setVisibility(INVISIBLE);
        if (!mLocked) {
            mLockScreen.setVisibility(GONE);
        }
    }

    private void showAllWidget() {
        mTopContainer.setVisibility(VISIBLE);
        mBottomContainer.setVisibility(VISIBLE);
        mStartButton.setVisibility(VISIBLE);
        mLockScreen.setVisibility(mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        if (mCurrentState != CURRENT_STATE_PLAYING) {
            return;
        }
        mDismissControlViewTimer = new Timer("gsy-dismiss", true);
        mDismissControlViewTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(() -> {
                    if (mCurrentState == CURRENT_STATE_PLAYING) {
                        hideAllWidget();
                    }
                });
            }
        }, 2500);
    }

    protected void cancelDismissControlViewTimer() {
        if (mDismissControlViewTimer != null) {
            mDismissControlViewTimer.cancel();
            mDismissControlViewTimer = null;
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        updateStartImage();
        if (state == CURRENT_STATE_PLAYING) {
            startDismissControlViewTimer();
        } else if (!mLocked) {
            cancelDismissControlViewTimer();
            showAllWidget();
        }
        if (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING) {
            setProgressAndTime(0, 0);
        }
    }

    @Override
    protected void setProgressAndTime(int position, int duration) {
        mProgressBar.setProgress(duration > 0 ? (int) (1000L * position / duration) : 0);
        mCurrentTimeTextView.setText(time(position));
        mTotalTimeTextView.setText(time(duration));
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }
}
