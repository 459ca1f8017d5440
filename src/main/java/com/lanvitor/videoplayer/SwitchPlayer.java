/*
 * Extends the standard GSY player with a definition switcher: a list of video sources, a label
 * showing the current definition and a vertical RecyclerView listing the other definitions.
 * setUp(List, ...) must run with a valid mSourcePosition; it stores the list, rebuilds the
 * definition-to-index map and the adapter, then hands the chosen URL to the base player. Picking
 * an item pauses, releases the media player and, 500 ms later, sets up the new URL and seeks to
 * the saved position. mSourcePosition travels between the inline player and its fullscreen copy
 * through startWindowFullscreen and resolveNormalVideoShow.
 */
package com.lanvitor.videoplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lanvitor.videoplayer.data.VideoVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom player
 */
public class SwitchPlayer extends StandardGSYVideoPlayer {

    private TextView mSwitchSize;
    private RecyclerView mRecyclerView;
    private DefinitionAdapter.OnItemClickListener onItemClickListener;
    /**
     * Index into mUrlList of the source now playing; the adapter list and the label both derive
     * from it.
     */
    private int mSourcePosition;
    private List<VideoVO.Video> mUrlList = new ArrayList<>();
    /**
     * Maps each definition string to its index in mUrlList; with duplicate definitions the later
     * index wins.
     */
    private Map<String, Integer> map = new HashMap<>();


    public SwitchPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }


    public SwitchPlayer(Context context) {
        super(context);
    }

    public SwitchPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSourcePosition() {
        return mSourcePosition;
    }

    /**
     * Takes effect at the next setUp or adapter rebuild; call it before setUp(List, ...) to start
     * on a source other than index 0.
     */
    public void setmSourcePosition(int mSourcePosition) {
        this.mSourcePosition = mSourcePosition;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Runs after super.init, so the views from getLayoutId's layout already exist for
        // findViewById.
        initView();
    }

    private void initView() {
        //switch
        mSwitchSize = findViewById(R.id.switchSize);
        mSwitchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSwitchDialog();
            }
        });
        mRecyclerView = findViewById(R.id.recy);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // One listener instance is reused by every adapter that setUpAdapter builds.
        onItemClickListener = new DefinitionAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position, final String definition) {
                mRecyclerView.setVisibility(View.GONE);
                // Switching only happens while playing or paused; in any other state the click
                // just hides the list.
                if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                    if (GSYVideoManager.instance().getMediaPlayer() != null) {
                        // the adapter list excludes the current source, so resolve the index by definition
                        final String url = mUrlList.get(map.get(definition)).url;
                        onVideoPause();
                        // Captured before releasing the player so the new source can resume at the
                        // same point.
                        final long currentPosition = mCurrentPosition;
                        GSYVideoManager.instance().releaseMediaPlayer();
                        cancelProgressTimer();

                        // A Handler made here posts to this thread's looper; setup and seek run
                        // 500 ms later, while the label, index and adapter below change at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SwitchPlayer.this.setUp(url, mCache, mCachePath, mTitle);
                                setSeekOnStart(currentPosition);
                                startPlayLogic();
                                cancelProgressTimer();
                                hideAllWidget();
                                getBackButton().setVisibility(VISIBLE);
                            }
                        }, 500);
                        mSwitchSize.setText(definition);
                        mSourcePosition = map.get(definition);
                        // Rebuilt so the newly chosen definition drops out of the list and the
                        // previous one returns.
                        setUpAdapter();
                    }
                }
            }
        };
    }

    public void setUpShare(VideoVO.VideoInfoVO videoInfoVO){
        ImageView imageView = (ImageView) findViewById(R.id.share);
        // Without share parameters the button stays hidden; otherwise the global icon is shown and
        // the configured callback, if any, wires it up.
        if (videoInfoVO.shareParams == null){
            imageView.setVisibility(GONE);
        }else {
            imageView.setImageResource(VideoPlayer.getInstance().getShareIcon());
            imageView.setVisibility(VISIBLE);
            if (VideoPlayer.getInstance().getConfigureShare() != null){
                VideoPlayer.getInstance().getConfigureShare().onConfigure(imageView,videoInfoVO.shareParams);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_interface;
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.ic_pause);
            } else {
                imageView.setImageResource(R.drawable.ic_play);
            }
        }
    }


    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        //if it's play, hide switch
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            // Both playing and paused hide the definition list when the toggle has just hidden the
            // bottom controls, so the list never floats without them.
            if (mBottomContainer.getVisibility() != View.VISIBLE) {
                mRecyclerView.setVisibility(View.GONE);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mBottomContainer.getVisibility() != View.VISIBLE) {
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Refreshes label, adapter and map from the current index after a configuration change.
        mSwitchSize.setText(mUrlList.get(mSourcePosition).definition);

        setUpAdapter();
        mapping();
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        SwitchPlayer switchPlayer = (SwitchPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        switchPlayer.mSourcePosition = mSourcePosition;
        // The fullscreen copy shares this list object and index, not a copy of the list.
        switchPlayer.mUrlList = mUrlList;
        return switchPlayer;
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            SwitchPlayer switchPlayer = (SwitchPlayer) gsyVideoPlayer;
            // Pulls back the index the fullscreen player ended on, then setUp refreshes label,
            // map, adapter and URL to match.
            mSourcePosition = switchPlayer.mSourcePosition;
            setUp(mUrlList, mCache, mCachePath, mTitle);
        }
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Requires mSourcePosition to be a valid index into url; mapping runs before setUpAdapter so
     * the click handler can resolve definitions.
     */
    public boolean setUp(List<VideoVO.Video> url, boolean cacheWithPlay, String title) {
        mUrlList = url;
        mSwitchSize.setText(url.get(mSourcePosition).definition);

        mapping();
        setUpAdapter();
        return setUp(url.get(mSourcePosition).url, cacheWithPlay, title);
    }

    public boolean setUp(List<VideoVO.Video> url, boolean cacheWithPlay, File cachePath, String title) {
        mUrlList = url;
        mSwitchSize.setText(url.get(mSourcePosition).definition);
        mapping();
        setUpAdapter();
        return setUp(url.get(mSourcePosition).url, cacheWithPlay, cachePath, title);
    }

    private void setUpAdapter() {
        List<VideoVO.Video> list = new ArrayList<>();
        list.addAll(mUrlList);
        // remove(int) drops by index, so the list holds every source except the one playing.
        list.remove(mSourcePosition);
        DefinitionAdapter adapter = new DefinitionAdapter(list);
        adapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    //Mapping relation
    private void mapping() {
        map.clear();
        for (int i = 0; i < mUrlList.size(); i++) {
            map.put(mUrlList.get(i).definition, i);
        }
    }

    private void showSwitchDialog() {
        // Ignored until playback has started once; otherwise a tap toggles the list.
        if (!mHadPlay) {
            return;
        }
        if (mRecyclerView.getVisibility() == View.VISIBLE){
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        if (mDismissControlViewTimer != null) {
            // Stops the auto-hide timer so the controls stay up while the user picks a definition.
            mDismissControlViewTimer.cancel();

        }
    }
}
