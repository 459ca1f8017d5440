/*
 * Full-screen player for one video URL chosen from the intent extras, with an optional title and
 * cover. Playback follows the activity's pause, resume and destroy.
 */
package com.lanvitor.apps.roadc.activity.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.videoplayer.util.NetUtil;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Plays a video: the one in "url" (/baojia/videourlplay), or a long video under review
 * (/preview/long_video: "rel_video", or "wifi_rel_video" on Wi-Fi, with its "title" and "cover").
 */
public class VideoUrlPlayActivity extends BaseActivity {

    private StandardGSYVideoPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_url_play;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        // A non-empty url extra wins. Otherwise wifi_rel_video plays on Wi-Fi when it is present,
        // and rel_video plays in all other cases; for example, with no url, on Wi-Fi and an empty
        // wifi_rel_video, rel_video plays.
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(url)) {
            String wifiVideo = getIntent().getStringExtra("wifi_rel_video");
            url = NetUtil.isWIFIConnected(this) && !TextUtils.isEmpty(wifiVideo)
                    ? wifiVideo : getIntent().getStringExtra("rel_video");
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // The title and cover views are hidden when their extras are empty.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        String cover = getIntent().getStringExtra("cover");
        ImageView ivCover = findViewById(R.id.iv_cover);
        ivCover.setVisibility(TextUtils.isEmpty(cover) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(cover)) {
            GlideImageUtils.loadImageNet(this, cover, ivCover);
        }
        player = findViewById(R.id.video_player);
        player.getBackButton().setOnClickListener(v -> finish());
        // Playback starts only when setUp accepts the URL; the true argument asks the player to
        // cache the video while it plays.
        if (player.setUp(url, true, title == null ? "" : title)) {
            player.startPlayLogic();
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onPause() {
        // Pauses the video before the base activity handles its own pause.
        player.onVideoPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos frees the player library's shared global playback state, not only this
        // view.
        GSYVideoPlayer.releaseAllVideos();
    }
}
