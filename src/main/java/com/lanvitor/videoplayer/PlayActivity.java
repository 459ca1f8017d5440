/*
 * A player screen that reads a JSON-encoded VideoVO.VideoInfoVO from its Intent and plays it on a
 * SwitchPlayer. onCreate checks the data, clamps the start source, restores a saved seek offset
 * and starts playback. The back button writes the current source and position into the same object
 * and returns it as JSON through Router.invokeCallback, keyed by the request code. Lifecycle
 * methods pause and resume the player, and orientation handling stays disabled until the player
 * reports it is prepared.
 */
package com.lanvitor.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.android.sdk.sdkbase.SdkSupportActivity;
import com.lanvitor.videoplayer.data.VideoVO;
import com.lanvitor.videoplayer.util.NetUtil;
import com.lanvitor.videoplayer.util.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

public class PlayActivity extends SdkSupportActivity {

    private static final String INTENT_FROM_VIDEO = "intent_from_video";

    /**
     * Extra keys read back in onCreate; callers use newIntent so the keys match.
     */
    private static String INTENT_REQUEST_CODE = "intent_request_code";
    private static String INTENT_PLAY_VIDEO = "intent_play_video";

    /**
     * Defaults to not-from-list and request code -1, so the back button sends no result and finish
     * removes the exit animation.
     */
    public static Intent newIntent(Context context, String videoInfoJson) {
        return newIntent(context, videoInfoJson, false, -1);
    }

    public static Intent newIntent(Context context, String videoInfoJson, int mRequestCode) {
        return newIntent(context, videoInfoJson, false, mRequestCode);
    }

    public static Intent newIntent(Context context, String videoInfoJson, boolean from, int requestCode) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra(INTENT_PLAY_VIDEO, videoInfoJson);
        intent.putExtra(INTENT_FROM_VIDEO, from);
        intent.putExtra(INTENT_REQUEST_CODE, requestCode);
        return intent;
    }

    /**
     * Shows a warning toast when not on Wi-Fi but starts the player either way; the Intent carries
     * the given request code with from set to false.
     */
    public static void CHECK_WIFI(Context context, int requestCode, String videoInfo) {
        if (!NetUtil.isWIFIConnected(context)) {
            Toast.makeText(context, "您正在使用非WIFI网络,播放视频将会产生流量费用", Toast.LENGTH_SHORT).show();
        }
        context.startActivity(PlayActivity.newIntent(context, videoInfo, requestCode));

    }

    private VideoVO.VideoInfoVO videoInfoVO;

    private OrientationUtils orientationUtils;
    private boolean isPlay;
    private boolean isPause;
    private boolean isBlack;

    private SwitchPlayer switchPlayer;

    private View.OnClickListener onClickListener;

    //是否是从视频列表跳转过来的, 如果不是, 关闭时不使用跳转动画
    private boolean mFromVideo;

    private int mRequestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        switchPlayer =  findViewById(R.id.video);

        String json = getIntent().getStringExtra(INTENT_PLAY_VIDEO);
        // A missing extra or the JSON literal null yields a null object, and the next check then
        // closes the screen.
        videoInfoVO = new Gson().fromJson(json, VideoVO.VideoInfoVO.class);

        if (videoInfoVO == null || videoInfoVO.sources == null) {
            Toast.makeText(this, "Wrong Data!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        switchPlayer.setUpShare(videoInfoVO);

        this.mFromVideo = getIntent().getBooleanExtra(INTENT_FROM_VIDEO, false);

        mRequestCode = getIntent().getIntExtra(INTENT_REQUEST_CODE, -1);

        // An out-of-range start index falls back to the first source; for example, three sources
        // with current 5 start at 0. An empty list also ends up at 0, and the size check below
        // then skips the seek.
        if (videoInfoVO.current >= videoInfoVO.sources.size()) {
            videoInfoVO.current = 0;
        }
        switchPlayer.setmSourcePosition(videoInfoVO.current);

        // Created before configureVideoView because the lock, prepared, quit-fullscreen and
        // fullscreen-button handlers all use it; it stays disabled until onPrepared.
        orientationUtils = new OrientationUtils(this, switchPlayer);
        orientationUtils.setEnable(false);

        configureVideoView();

        if (videoInfoVO.sources.size() > videoInfoVO.current) {
            VideoVO.Video currentPlay = videoInfoVO.sources.get(videoInfoVO.current);
            if (currentPlay.seekOnStart > 0) {
                // seekOnStart is held in seconds and converted to milliseconds here, so 12 becomes
                // 12000.
                switchPlayer.setSeekOnStart((long) (currentPlay.seekOnStart * 1000));
            }
        }
        switchPlayer.startPlayLogic();
        switchPlayer.getBackButton().setVisibility(View.VISIBLE);
        // Kept in a field so onConfigurationChanged can attach it again.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only request codes above zero report back, so the default -1 from newIntent goes
                // straight to finish.
                if (mRequestCode > 0) {
                    int currentPosition = switchPlayer.getCurrentPositionWhenPlaying();
                    int sourcePosition = switchPlayer.getSourcePosition();
                    Log.v("videoPlayer", "播放器状态回传，播放索引 " + sourcePosition + " 暂停位置 " + currentPosition);

                    if (videoInfoVO.sources.size() > sourcePosition) {
                        int state = switchPlayer.getCurrentState();
                        videoInfoVO.current = sourcePosition;
                        // Integer division turns the millisecond position into whole seconds, so
                        // 65432 becomes 65, the same unit onCreate reads back.
                        videoInfoVO.sources.get(sourcePosition).seekOnStart = (currentPosition / 1000);
                        if (state == 5) {
                            videoInfoVO.sources.get(sourcePosition).playImmediately = 0;
                        }

                        // The whole VideoInfoVO, with the updated current index and offset, is
                        // serialized and passed under the key "videoInfo".
                        String result = new Gson().toJson(videoInfoVO);
                        Map maps = new HashMap();
                        maps.put("videoInfo", result);
                        Router.invokeCallback(mRequestCode, maps, true);
                    } else {
                        Log.w("videoPlayer", "播放器状态回传，播放索引越界");
                    }
                } else {
                    Log.w("videoPlayer", "播放器状态回传，router requestcode 为空");
                }

                finish();
            }
        };
        switchPlayer.getBackButton().setOnClickListener(onClickListener);

    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // Portrait is restored first; when backFromWindowFull reports true, the press only leaves
        // fullscreen and the activity stays open.
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        switchPlayer.onVideoPause();
        isPause = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // isPause makes the player resume only after a real pause, not on the first onResume after
        // onCreate.
        if (isPause) {
            isPause = false;
            switchPlayer.onVideoResume();
        }
        super.onResume();
        // The translucent status bar is applied once per activity instance.
        if (!isBlack) {
            StatusBarUtil.setTranslucent(this);
            isBlack = true;
        }
        // Any share dialog from the configured share handler is hidden on every resume.
        if (VideoPlayer.getInstance().getConfigureShare() != null) {
            VideoPlayer.getInstance().getConfigureShare().onHideShareDialog(PlayActivity.this);
        }
    }

    @Override
    public void finish() {
        super.finish();

        // overridePendingTransition must follow super.finish(). Passing 0, 0 removes the exit
        // animation when the screen was not opened from the video list.
        if (!mFromVideo) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is acted on only after onPrepared has set isPlay and while playback is not
        // paused. Landscape enters fullscreen if it is not already active, and portrait leaves it
        // and re-enables orientation tracking.
        if (isPlay && !isPause) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!switchPlayer.isIfCurrentIsFullscreen()) {
                    switchPlayer.startWindowFullscreen(this, true, true);
                }
            } else {
                if (switchPlayer.isIfCurrentIsFullscreen()) {
                    StandardGSYVideoPlayer.backFromWindowFull(this);
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }
        }
        // The back button's visibility and click listener are reapplied after every configuration
        // change, whether or not playback has started.
        switchPlayer.getBackButton().setVisibility(View.VISIBLE);
        switchPlayer.getBackButton().setOnClickListener(onClickListener);
    }

    private void configureVideoView() {

        // setmSourcePosition was already called in onCreate, before this setUp with the full
        // source list.
        switchPlayer.setUp(videoInfoVO.sources, true, videoInfoVO.name);
        switchPlayer.setRotateViewAuto(false);
        switchPlayer.setLockLand(false);
        switchPlayer.setShowFullAnimation(false);
        switchPlayer.setNeedLockFull(true);
        switchPlayer.setSeekRatio(1);

        // Locking the screen turns orientation tracking off, and unlocking turns it back on.
        switchPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        // Only onPrepared and onQuitFullscreen do anything; the other callbacks are empty.
        switchPlayer.setStandardVideoAllCallBack(new StandardVideoAllCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // From here on, rotation can switch fullscreen through onConfigurationChanged, and
                // orientationUtils starts tracking.
                orientationUtils.setEnable(true);
                isPlay = true;
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
            }

            @Override
            public void onClickStop(String url, Object... objects) {
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
            }

            @Override
            public void onClickResume(String url, Object... objects) {
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {
            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
            }

            @Override
            public void onPlayError(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {
            }
        });

        switchPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The orientation helper handles the tap before the player opens its fullscreen
                // window.
                orientationUtils.resolveByClick();
                switchPlayer.startWindowFullscreen(PlayActivity.this, true, true);
            }
        });

    }
}
