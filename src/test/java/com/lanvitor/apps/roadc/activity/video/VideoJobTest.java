/*
 * Robolectric tests for the short-video feed, the topic and series video lists, a long video's
 * page, and the standalone video player, run against the in-process BackendServer. Before each
 * test, every article whose videoSrc the server answers with status 200 is registered with
 * ShadowMediaPlayer, so the players can prepare and start. Tests reach a feed in two ways. One
 * starts SplashActivity and clicks into a tab page found by walking nested fragments; the other
 * uses a route or a utility call. They then wait for items, scroll the pager, and check what is
 * shown along with the request parameters and store records the server kept.
 */
package com.lanvitor.apps.roadc.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.webview.ArticleWebViewActivity;
import com.lanvitor.apps.roadc.fragment.index.IndexChildNewFragment;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.x5.X5WebView;
import com.lanvitor.apps.roadc.view.recyclerview.video.ShortVideoRefreshRecyclerView;
import com.lanvitor.videoplayer.PlayActivity;
import com.lanvitor.videoplayer.SwitchPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import standin.server.BackendServer;

/** The short video feed opened from the home feed, and the video player. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void freshInstall() throws IOException {
        // the location that the home screen asks for at its start is allowed
        AppHost.agreed(AppHost.LOCATION);
        // The device's media framework plays the videos that the stand-in serves.
        for (JsonElement element : server.store().list("articles")) {
            // Articles without a videoSrc are skipped; the URL joins the server address and the
            // source path.
            JsonElement src = element.getAsJsonObject().get("videoSrc");
            String url = src == null ? null : server.url() + "/" + src.getAsString();
            // ShadowMediaPlayer needs media info for a data source before a player can use it, and
            // only sources the server answers with 200 are given that info.
            if (url != null && ((HttpURLConnection) new URL(url).openConnection()).getResponseCode() == 200) {
                // MediaInfo takes a duration of 1000 ms and a preparation delay of 0.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
            }
        }
    }

    /** Clicks the list item that shows the text, as a finger on it would. */
    private static void clickItem(View root, String text) {
        // AppHost.item goes from the text's view up to its list item, so the click reaches the
        // item's own listener and not the text view.
        AppHost.item(AppHost.viewWithText(root, text)).performClick();
    }

    /** The page of the home feed's category tab, once it has loaded. */
    private static View tabPage(List<Fragment> fragments, String cateCode) {
        // Depth-first search: a matching IndexChildNewFragment is returned at once, otherwise its
        // children are searched, and only for added fragments, since getChildFragmentManager
        // throws on a fragment that is not attached.
        for (Fragment fragment : fragments) {
            // The tab is matched by the cateCode argument, so each IndexChildNewFragment reached
            // here must carry arguments.
            if (fragment instanceof IndexChildNewFragment && cateCode.equals(fragment.getArguments().getString("cateCode"))) {
                // getView is null until the fragment has created its view, which callers treat as
                // not yet loaded and poll again.
                return fragment.getView();
            }
            View page = fragment.isAdded() ? tabPage(fragment.getChildFragmentManager().getFragments(), cateCode) : null;
            if (page != null) {
                return page;
            }
        }
        // Null when no tab with that code exists yet; the callers' waitFor keeps asking.
        return null;
    }

    /** The feed of a video tapped in the home feed's 小视频 tab. */
    private static Activity openFeed(String title) {
        Activity main = AppHost.start(SplashActivity.class, null);
        AppHost.waitForText(main, "小视频");
        AppHost.viewWithText(main.getWindow().getDecorView(), "小视频").performClick();
        // The top-level fragment list is taken once, while the tab pages inside it are searched
        // again on every poll.
        List<Fragment> fragments = ((FragmentActivity) main).getSupportFragmentManager().getFragments();
        // Both conditions are needed: the tab page must exist and must show the title before its
        // item can be clicked.
        AppHost.waitFor("the tab's videos", () -> tabPage(fragments, "xiaoshipin") != null
                && AppHost.viewWithText(tabPage(fragments, "xiaoshipin"), title) != null);
        clickItem(tabPage(fragments, "xiaoshipin"), title);
        Activity feed = AppHost.follow(main);
        assertTrue(feed instanceof ShortVideoDetailActivity);
        AppHost.waitForText(feed, title);
        return feed;
    }

    /**
     * Opens a video from the home feed, follows its author, then scrolls to the next video and
     * likes it.
     */
    @Test
    public void fromAHomeFeedVideoTheUserFollowsItsAuthorThenLikesTheNextVideo() {
        AppHost.signInSeedUser();
        Activity feed = openFeed("吉利星越L冬季续航挑战");
        RecyclerView pages = ((ShortVideoRefreshRecyclerView) feed.findViewById(R.id.mBocaiRecyclerView)).getRecyclerView();
        // The feed starts with the tapped video and then loads the category's next videos; the
        // count reaching four shows that load has arrived.
        AppHost.waitFor("the category's next videos", () -> pages.getAdapter().getItemCount() == 4);
        // The next-videos request carries the opened video's id as vid and the tab's code as
        // column.
        assertEquals("a1006", server.lastRequest("index/shortVideoShowList.json").param("vid", ""));
        assertEquals("xiaoshipin", server.lastRequest("index/shortVideoShowList.json").param("column", ""));

        // the first video's author followed
        pages.getChildAt(0).findViewById(R.id.add_att_iv).performClick();
        // The follow is stored for the signed-in user against user 10010.
        AppHost.waitFor("the follow", () -> holds(server.store().list("follows"), "targetUid", "10010"));

        // smoothScrollToPosition animates, so the main looper is advanced a second for the page
        // change to settle.
        pages.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.waitForText(feed, "长安UNI-V夜间灯光实拍");
        // The pager shows one video at a time: once the second title is on screen, the first is
        // gone.
        assertTrue(!AppHost.shows(feed, "吉利星越L冬季续航挑战"));
        // getChildAt counts attached children, so index 0 is now the second video's page.
        TextView like = pages.getChildAt(0).findViewById(R.id.tv_like);
        // 61 likes before the tap; the tap must raise it to 62.
        assertEquals("61", like.getText().toString());

        like.performClick();
        AppHost.waitFor("the like's count", () -> "62".contentEquals(like.getText()));
        // The like is stored for the signed-in user under the second video's id.
        assertTrue(holds(server.store().list("likes"), "id", "a1008"));
    }

    @Test
    public void aVideosCommentCountIsTheNumberOfCommentsItListsAndAPostedOneIsListed() {
        AppHost.signInSeedUser();
        Activity feed = openFeed("吉利星越L冬季续航挑战");
        RecyclerView pages = ((ShortVideoRefreshRecyclerView) feed.findViewById(R.id.mBocaiRecyclerView)).getRecyclerView();
        TextView comments = pages.getChildAt(0).findViewById(R.id.tv_comment);
        // The count shown matches the comments the list then shows, here two.
        assertEquals("2", comments.getText().toString());
        comments.performClick();
        AppHost.waitForText(feed, "零下十度还能跑多远？");
        assertTrue(AppHost.shows(feed, "开暖风掉电明显吗"));

        // a comment written under the video is listed with the others
        feed.onBackPressed();
        pages.getChildAt(0).findViewById(R.id.bottom_tv).performClick();
        Activity input = AppHost.follow(feed);
        ((EditText) input.findViewById(R.id.mCommentEditText)).setText("续航比预期好");
        input.findViewById(R.id.tv_sure).performClick();
        // The input's result code and intent are handed to the feed by hand, as if it had returned
        // from the input screen.
        shadowOf(feed).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        AppHost.waitFor("the comment", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // Opened again, the comment list must include the new comment.
        comments.performClick();
        AppHost.waitForText(feed, "续航比预期好");
    }

    /** Whether the records hold one of the seed user's whose field has the value. */
    private static boolean holds(JsonArray records, String field, String value) {
        // Every record must have uid and the field; Gson's get returns null for a missing member,
        // and the call on it would throw.
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            // 10001 is the uid these tests sign in as.
            if ("10001".equals(record.get("uid").getAsString()) && value.equals(record.get(field).getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a topic from the topic list, taps one of its videos, and scrolls on into the topic's
     * next video.
     */
    @Test
    public void aTopicsVideoPlaysOnIntoTheTopicsNextVideo() {
        Activity topics = AppHost.open("/index/talk_list");
        AppHost.waitForText(topics, "#新车到店实拍");
        AppHost.tap(topics.getWindow().getDecorView(), "#新车到店实拍");
        Activity topic = AppHost.follow(topics);
        AppHost.waitForText(topic, "长安UNI-V夜间灯光实拍");
        clickItem(topic.getWindow().getDecorView(), "长安UNI-V夜间灯光实拍");
        Activity feed = AppHost.follow(topic);
        assertTrue(feed instanceof ShortVideoDetailActivity);
        RecyclerView pages = ((ShortVideoRefreshRecyclerView) feed.findViewById(R.id.mBocaiRecyclerView)).getRecyclerView();
        // Two items: the tapped video and the one next video in the topic.
        AppHost.waitFor("the topic's next video", () -> pages.getAdapter().getItemCount() == 2);
        // The topic's list request names topic 503 and the video that was opened.
        assertEquals("503", server.lastRequest("topic/topicShortVideoList.json").param("topicId", ""));
        assertEquals("a1008", server.lastRequest("topic/topicShortVideoList.json").param("vid", ""));

        pages.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.waitForText(feed, "汉EV冠军版充电实测");
    }

    @Test
    public void aServerErrorKeepsTheOpenedVideoAndSaysSo() {
        // Set before the feed opens, so the very first next-videos request fails.
        server.fail("index/shortVideoShowList.json", 500, "服务器繁忙");
        Activity feed = openFeed("吉利星越L冬季续航挑战");
        AppHost.waitFor("the server's message", () -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView pages = ((ShortVideoRefreshRecyclerView) feed.findViewById(R.id.mBocaiRecyclerView)).getRecyclerView();
        // Only the opened video stays in the pager.
        assertEquals(1, pages.getAdapter().getItemCount());
        assertTrue(AppHost.shows(feed, "吉利星越L冬季续航挑战"));
    }

    @Test
    public void aLongVideoOpensItsPage() throws IOException {
        Activity main = AppHost.start(SplashActivity.class, null);
        List<Fragment> fragments = ((FragmentActivity) main).getSupportFragmentManager().getFragments();
        AppHost.waitFor("the recommended feed", () -> tabPage(fragments, "tuijian") != null
                && AppHost.viewWithText(tabPage(fragments, "tuijian"), "理想L7静态体验") != null);
        // No tab is clicked; the test waits on the tuijian tab's page as the main screen loads it.
        clickItem(tabPage(fragments, "tuijian"), "理想L7静态体验");
        Activity page = AppHost.follow(main);
        assertTrue(page instanceof ArticleWebViewActivity);
        String url = ((X5WebView) page.findViewById(R.id.web_view)).getUrl();
        // A long video opens the local video page with the article id in newId, not the
        // short-video feed.
        assertTrue(url, url.startsWith("file:///android_asset/appHtml/v500/news/video.html") && url.contains("newId=a1002"));
        // AssetManager.open throws when the file is missing, so this shows that the page exists in
        // the app's assets.
        page.getAssets().open("appHtml/v500/news/video.html").close();
    }

    @Test
    public void theSeriesVideosOpenTheirFeed() {
        Activity main = AppHost.start(SplashActivity.class, null);
        // Goes straight to the series screen through the utility call, not through the UI.
        SkipToActivityUitls.skipToChoose2("202", "0");
        Activity series = AppHost.follow(main);
        series.findViewById(R.id.tv_video).performClick();
        Activity videos = AppHost.follow(series);
        assertTrue(videos instanceof com.lanvitor.apps.roadc.activity.choose.CarVideoActivity);
        AppHost.waitForText(videos, "朗逸新款到店实拍");

        // The item is clicked by its full title.
        clickItem(videos.getWindow().getDecorView(), "朗逸新款到店实拍，一分钟看外观");
        Activity feed = AppHost.follow(videos);
        assertTrue(feed instanceof ShortVideoDetailActivity);
        AppHost.waitForText(feed, "朗逸新款到店实拍");
    }

    @Test
    public void thePlayerPlaysAServedVideoFullscreenAndBack() throws IOException {
        Activity main = AppHost.start(SplashActivity.class, null);
        JsonObject source = new JsonObject();
        source.addProperty("definition", "标清");
        // This source was registered with ShadowMediaPlayer in the setup only if the server served
        // it with 200.
        source.addProperty("url", server.url() + "/video/a1004.mp4");
        JsonArray sources = new JsonArray();
        sources.add(source);
        JsonObject video = new JsonObject();
        video.addProperty("name", "Model Y新款变化");
        video.addProperty("current", 0);
        video.add("sources", sources);
        Router.start(main, "road://start/videoPlayer?video=" + URLEncoder.encode(video.toString(), "UTF-8"));
        Activity player = AppHost.follow(main);
        assertTrue(player instanceof PlayActivity);
        AppHost.waitForText(player, "Model Y新款变化");
        // The player plays through GSYVideoManager's media player, and that player's shadow state
        // shows whether playback started.
        MediaPlayer media = GSYVideoManager.instance().getMediaPlayer();
        AppHost.waitFor("the video playing", () -> shadowOf(media).getState() == ShadowMediaPlayer.State.STARTED);

        ViewGroup content = player.findViewById(android.R.id.content);
        ((SwitchPlayer) player.findViewById(R.id.video)).getFullscreenButton().performClick();
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof SwitchPlayer);
        assertEquals(2, content.getChildCount());
        // Back leaves fullscreen first: the extra child is removed, the activity stays open, and
        // playback is still in the STARTED state.
        player.onBackPressed();
        assertEquals(1, content.getChildCount());
        assertTrue(!player.isFinishing());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(GSYVideoManager.instance().getMediaPlayer()).getState());
    }
}
