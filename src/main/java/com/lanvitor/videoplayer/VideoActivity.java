/*
 * Shows a gallery of videos passed in as JSON, with a cover image, title, duration and a
 * scrollable strip of thumbnails. initView parses the intent extra, closes the screen on bad data
 * and builds the strip; clicking a thumbnail updates currentPosition, the adapter highlight, the
 * cover and the duration. Orientation decides the strip layout: a bottom horizontal row in
 * portrait, a right-hand vertical column in landscape, switched by configurePortrait and
 * configureLandScape. Play checks Wi-Fi, possibly via a confirmation dialog, then launches
 * PlayActivity for the selected video and closes this screen when that returns.
 */
package com.lanvitor.videoplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lanvitor.android.sdk.sdkbase.SdkSupportActivity;
import com.lanvitor.videoplayer.data.VideoVO;
import com.lanvitor.videoplayer.helper.HorizontalItemDecoration;
import com.lanvitor.videoplayer.helper.TrackerHelper;
import com.lanvitor.videoplayer.helper.VerticalItemDecoration;
import com.lanvitor.videoplayer.util.DensityUtil;
import com.lanvitor.videoplayer.util.NetUtil;
import com.lanvitor.videoplayer.util.StatusBarUtil;

public class VideoActivity extends SdkSupportActivity {

    /**
     * Request code for PlayActivity; onActivityResult compares against it.
     */
    private static final int REQ_PLAY = 10;

    private static String INTENT_VIDEO_GALLERY = "intent_video_gallery" ;

    private static String INTENT_REQUEST_CODE = "intent_request_code" ;

    private Gson mGson;
    private View mPlay;
    private View mBack;
    private ImageView mCover;
    private TextView mTitle;
    private TextView mTime;
    private ImageView mShareBtn;
    private RecyclerView mRecycler;
    private LinearLayoutManager mLayoutManager;
    private RelativeLayout.LayoutParams mLayoutParams;
    private RequestOptions mOptions;
    private VerticalItemDecoration mVerticalItemDecoration;
    private HorizontalItemDecoration mHorizontalItemDecoration;

    private VideoAdapter mAdapter;
    private VideoVO mVideoVO;

    /**
     * Index of the selected video; starts at 0, matching the adapter's default highlight.
     */
    private int currentPosition;
    private AlertDialog mDialog;
    /**
     * Read from the intent, -1 when absent; onActivityResult uses its own parameter of the same
     * name instead.
     */
    private int requestCode = -1 ;

    /**
     * Set after the first onResume so the translucent status bar is applied once per activity
     * instance.
     */
    private boolean isBlack;

    /**
     * Starts the screen with the JSON gallery string and request code as extras; it uses
     * startActivity, so no result goes back to the caller.
     */
    public static void START(Context context, int requestCode , String str) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(INTENT_VIDEO_GALLERY, str);
        intent.putExtra(INTENT_REQUEST_CODE, requestCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!isBlack){
            StatusBarUtil.setTranslucent(this);
            isBlack = true ;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            configureLandScape();
        }else {
            configurePortrait();
        }
    }

    private void initView() {
        mGson = new Gson();
        String data = getIntent().getStringExtra(INTENT_VIDEO_GALLERY);
        requestCode = getIntent().getIntExtra(INTENT_REQUEST_CODE, -1);
        try {
             // A JSON parse failure closes the screen with no message; null data or a missing
             // videos list gets a toast before closing.
             mVideoVO = new Gson().fromJson(data, VideoVO.class);
        }catch (Exception e){
            finish();
            return;
        }
        if (mVideoVO == null || mVideoVO.videos == null) {
            Toast.makeText(VideoActivity.this, "Wrong data!", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mTitle = (TextView) findViewById(R.id.title);
        mBack = findViewById(R.id.back);
        mPlay = findViewById(R.id.play);
        mRecycler = (RecyclerView) findViewById(R.id.recycler);
        mCover = (ImageView) findViewById(R.id.image);
        mTime = (TextView) findViewById(R.id.time);

        ImageView shareImg = (ImageView) findViewById(R.id.share);

        if (mVideoVO.shareParams == null){
            shareImg.setVisibility(View.GONE);
        }else {
            shareImg.setImageResource(VideoPlayer.getInstance().getShareIcon());
            shareImg.setVisibility(View.VISIBLE);
            if (VideoPlayer.getInstance().getConfigureShare() != null) {
                VideoPlayer.getInstance().getConfigureShare().onConfigure(shareImg,mVideoVO.shareParams);
            }
        }

        // The RecyclerView's own LayoutParams object, changed in place by the two configure
        // methods.
        mLayoutParams = (RelativeLayout.LayoutParams) mRecycler.getLayoutParams();
        mOptions = new RequestOptions()
                .error(VideoPlayer.getInstance().getImageError());

        // Cover and duration start from the first video, matching currentPosition 0.
        if (mVideoVO.videos != null && mVideoVO.videos.size() > 0) {
            Glide.with(this).load(mVideoVO.videos.get(0).thumb).apply(mOptions).into(mCover);
            mTime.setText(mVideoVO.videos.get(0).duration);
        }
        mTitle.setText(mVideoVO.title);
        mPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkWifi();

                TrackerHelper.trackerTrack("TANGECHE_DETAIL_IAMGEVIDEO_PLAYVIDEO",null);

            }
        });
        mAdapter = new VideoAdapter(mVideoVO.videos);
        mAdapter.setOnItemCLickListener(new VideoAdapter.OnItemCLickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the adapter position stored in onBindViewHolder, so it indexes
                // mVideoVO.videos directly.
                int tag = (int) view.getTag();
                currentPosition = tag;
                mAdapter.setCurrentPosition(tag);

                mTime.setText(mVideoVO.videos.get(tag).duration);
                Glide.with(view.getContext()).load(mVideoVO.videos.get(tag).thumb).apply(mOptions).into(mCover);
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mHorizontalItemDecoration = new HorizontalItemDecoration(DensityUtil.dip2px(this, 16), DensityUtil.dip2px(this, 12));
        mVerticalItemDecoration = new VerticalItemDecoration(DensityUtil.dip2px(this, 52), DensityUtil.dip2px(this, 16));
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);

        // The starting layout follows the current orientation; later changes arrive through
        // onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            configurePortrait();
        }else {
            configureLandScape();
        }

        // With zero or one video there is nothing to choose, so the strip is hidden.
        if (mVideoVO.videos != null && mVideoVO.videos.size() <= 1){
            mRecycler.setVisibility(View.GONE);
        }

    }

    private void configureLandScape() {
        DensityUtil.setFullscreen(this, true);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // addRule(verb, 0) clears that rule, so bottom alignment is swapped for right alignment.
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mAdapter.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
        // Removing the other decoration first keeps exactly one spacing decoration attached after
        // repeated rotations.
        mRecycler.removeItemDecoration(mHorizontalItemDecoration);
        mRecycler.addItemDecoration(mVerticalItemDecoration);
    }

    private void configurePortrait() {
        DensityUtil.setFullscreen(this, false);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Mirror of configureLandScape: right alignment is cleared and the strip is pinned to the
        // bottom at full width.
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        mLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mAdapter.setOrientation(Configuration.ORIENTATION_PORTRAIT);
        mRecycler.removeItemDecoration(mVerticalItemDecoration);
        mRecycler.addItemDecoration(mHorizontalItemDecoration);
    }


    private void checkWifi() {
        if (NetUtil.isWIFIConnected(this)) {
            startPlay();
        } else {
            // The dialog is built once and reused; cancel just closes it, confirm dismisses it and
            // plays anyway.
            if (mDialog == null) {
                mDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.wifi_title)
                        .setMessage(R.string.wifi_content)
                        .setNegativeButton(R.string.btn_cancel, null)
                        .setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDialog.dismiss();
                                startPlay();
                            }
                        }).show();
            } else {
                mDialog.show();
            }
        }
    }

    private void startPlay() {
        // Guards against an index past the end of the list, in which case nothing plays.
        if (currentPosition >= mVideoVO.videos.size()) {
            return;
        }
        // The chosen video is sent to PlayActivity as JSON, serialized as VideoVO.VideoInfoVO.
        startActivityForResult(PlayActivity.newIntent(this, mGson.toJson(mVideoVO.videos.get(currentPosition),VideoVO.VideoInfoVO.class),true,-1), REQ_PLAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for REQ_PLAY, whatever its code, closes this screen too.
        if (requestCode == REQ_PLAY) {
            finish();
        }
    }


}
