/*
 * Shows a read-only preview of one ListBean video. It starts playback at once, fills the caption
 * from the bean's title, series names and address, and fills the author nickname and avatar from
 * the "USER" preferences. Every tappable control except back shows a toast chosen by type instead
 * of acting. onResume, onPause and onDestroy forward to the player so playback follows the
 * activity lifecycle.
 */
package com.lanvitor.apps.roadc.activity.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.AliVcMediaPlayerView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

/**
 * 小视频播放，和小视频频道播放类似
 */
public class ShortVideoPreviewActivity extends BaseActivity implements View.OnClickListener {

    @Autowired
    ShortVideoDetailBean.ListBean bean;

    @Autowired
    int type = 0; // 1 预览状态，其他为审核中

    private AliVcMediaPlayerView mediaPlayerView;


    private TextView tv_title, tv_name, tv_area;
    private ImageView tv_user;


    @Override
    public void initView(View view) {
        StateAppBar.translucentStatusBar(this, true);

        // Runs before the text views are found. Playback is requested even when bean is null, in
        // which case no URL has been set.
        initMediaPlayer();
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        tv_area = findViewById(R.id.tv_area);
        tv_user = findViewById(R.id.tv_user);

        if (bean != null) {
            // The title must be non-null, since the StringBuilder(String) constructor rejects
            // null.
            StringBuilder sbTitle = new StringBuilder(bean.getTitle());
            if (bean.getPseries() != null) {
                for (ShortVideoDetailBean.ListBean.PseriesBean pseriesBean : bean.getPseries()) {
                    // Series with empty names are skipped. For example, title "Trip" with series
                    // "A", "" and "B" gives "Trip # A # B".
                    if (!TextUtils.isEmpty(pseriesBean.getPsname())) {
                        sbTitle.append(" # ");
                        sbTitle.append(pseriesBean.getPsname());
                    }
                }
            }

            // The composed title and series text goes into tv_name. tv_title is filled below with
            // the stored nickname.
            tv_name.setText(sbTitle.toString());

            // Without an address the area view is removed from the layout with GONE, not just
            // hidden.
            if (!TextUtils.isEmpty(bean.getAddress())) {
                tv_area.setVisibility(View.VISIBLE);
                tv_area.setText(bean.getAddress());
            } else {
                tv_area.setVisibility(View.GONE);
            }
        }

        // An empty or missing nickname leaves tv_title with whatever text the layout set.
        String authorNickName = SPUtils.getInstance("USER").getString("USER_AUTHOR_NICK_NAME");
        if (!TextUtils.isEmpty(authorNickName)) {
            tv_title.setText("@" + authorNickName);
        }

        String avator = SPUtils.getInstance("USER").getString("USER_AUTHOR_AVATAR");
        if (!TextUtils.isEmpty(avator)) {
            // The stored avatar URL is loaded as a rounded image into the tv_user ImageView.
            GlideImageUtils.loadImageRound(this, avator, tv_user);
        }
    }

    private void initMediaPlayer() {
        mediaPlayerView = findViewById(R.id.sv_video);
        mediaPlayerView.setCoverImageVisibility(View.VISIBLE);
        mediaPlayerView.setLoaddingViewVisibility(View.VISIBLE);
        mediaPlayerView.shieldPraise(true);

        if (bean != null) {
            // The same is_full_screen value drives both the video scaling and the cover image
            // scaling.
            mediaPlayerView.setVideoScalingMode(bean.getIs_full_screen());
            mediaPlayerView.setCoverScaleType(bean.getDetail_cover(), bean.getIs_full_screen());
            mediaPlayerView.setVideoURL(bean.getVideo_src());
        }
        // Keeps the screen awake while this view is visible.
        mediaPlayerView.setKeepScreenOn(true);
        playVideo();

    }


    private void playVideo() {

        if (mediaPlayerView != null) {
            mediaPlayerView.play(true);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_short_video_preview_layout;
    }

    @Override
    public void onClick(View v) {
        // Only leftButton1 closes the screen. The other seven views registered in initListener all
        // fall through to the toast.
        switch (v.getId()) {
            // 返回
            case R.id.leftButton1:
                finish();
                break;
            // 除返回外，其余按钮均不可点击
            default:
                // type 1 shows the "in preview" message. 0 (the default) or any other value shows
                // the "under review, action not allowed" message.
                BaseToast.showRoundRectToast(type == 1 ? "小视频处于预览状态" : "内容审核中，无法完成此操作");
                break;
        }

    }

    @Override
    public void initListener() {
        findViewById(R.id.bottom_tv).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_comment).setOnClickListener(this);
        findViewById(R.id.tv_like).setOnClickListener(this);
        findViewById(R.id.tv_user).setOnClickListener(this);
        findViewById(R.id.tv_area).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
        findViewById(R.id.leftButton1).setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover lifecycle calls that arrive before initMediaPlayer has assigned
        // the player.
        if (mediaPlayerView != null) {
            mediaPlayerView.resume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayerView != null) {
            mediaPlayerView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayerView != null) {
            // Playback is stopped here so the player does not outlive the activity.
            mediaPlayerView.stopPlayback();
        }
    }


    @Override
    protected Boolean isShowTitle() {
        return false;
    }
}
