/*
 * Robolectric tests of the article pages. They cover a feed article's page and its native bottom
 * bar, deleting one's own article, and posting, replying to, liking, reporting and paging
 * comments. They also cover failures that must leave shown state unchanged, and the other detail
 * routes. Articles are opened as a user would, by scrolling the main screen's feed and tapping a
 * title. Each test then acts for the page's script: pageLoads posts the news detail request and
 * hands the record to the native toRetuenAllData handler through pageCalls, and post sends any
 * other form request directly. Assertions check toasts, visible text, and the BackendServer's
 * stored records for uid 10001.
 */
package com.lanvitor.apps.roadc.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.live.LiveCommonInputActivity;
import com.lanvitor.apps.roadc.activity.report.ReportActivity;
import com.lanvitor.apps.roadc.activity.report.ReportSucActivity;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.bocaiwebview.WVJBWebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.Supplier;

import standin.server.BackendServer;

/**
 * The content jobs: a feed article's page with its native bar, comments and their replies and
 * likes, reports. Robolectric's web view runs no script, so a test does what the local page's
 * script (assets appHtml/v500/js/detail.js) does: it asks the stand-in what the script asks and
 * calls the native handlers through the bridge object that the page reaches as WVJBInterface.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentJobTest {

    /**
     * Titles as shown in the feed; OWN_ARTICLE is one the signed-in user can delete from its page.
     */
    private static final String OTHERS_ARTICLE = "20万级家用SUV怎么选？五款热门车横评";
    private static final String OWN_ARTICLE = "比亚迪汉EV冠军版实测：续航打几折？";

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void signedIn() {
        // granted before, so that the main screen's location request asks nothing over the feed
        AppHost.signedIn(AppHost.LOCATION);
    }

    @Test
    public void aFeedArticleShowsItsRecordAndItsBarLikesCollectsAndFollows() throws Exception {
        Activity page = openFromFeed(OTHERS_ARTICLE);
        String url = loadedUrl(page);
        assertTrue(url, url.startsWith("file:///android_asset/appHtml/v500/news/index.html?"));
        // newId carries the article id, which pageLoads reads back from the same address.
        assertEquals("a1003", Uri.parse(url).getQueryParameter("newId"));
        // AssetManager.open throws for a missing file, so this shows the page file is in the
        // assets.
        page.getAssets().open("appHtml/v500/news/index.html").close();

        // The record handed to the page is the one the server returns for this article.
        JsonObject record = pageLoads(page);
        assertEquals(OTHERS_ARTICLE, record.get("title").getAsString());
        AppHost.waitForText(page, "汽车前线");
        // The native bottom bar is visible once the record has been handed over.
        assertTrue(page.findViewById(R.id.mLayoutBottom).isShown());

        page.findViewById(R.id.zanLayout).performClick();
        AppHost.waitFor("the like", () -> has("likes", "id", "a1003"));
        AppHost.waitFor("the like's toast", () -> "点赞成功~".equals(ShadowToast.getTextOfLatestToast()));

        // the seed user has collected it: a tap takes it out of the collection, the next puts it back
        assertEquals("1", record.get("isCollect").getAsString());
        page.findViewById(R.id.favLayout).performClick();
        AppHost.waitFor("the collection's end", () -> !has("collects", "id", "a1003"));
        AppHost.waitFor("the collection's toast", () -> "取消收藏~".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(1100); // the bar takes one tap a second (NoDoubleClickListener, on the real clock)
        // This click comes after the one-second window, so it is handled.
        page.findViewById(R.id.favLayout).performClick();
        AppHost.waitFor("the collection", () -> has("collects", "id", "a1003"));

        page.findViewById(R.id.tv_title_follow).performClick();
        // The follow is stored against user 10010.
        AppHost.waitFor("the follow", () -> has("follows", "targetUid", "10010"));
        AppHost.waitForText(page, "已关注");

        // the page, opened again, shows what was stored
        JsonObject again = pageLoads(page);
        // The detail request is made again: the flags show the like, the collection restored by
        // the second tap, and the follow; isAtt is read as a number while the other two are
        // strings.
        assertEquals("1", again.get("isLike").getAsString());
        assertEquals("1", again.get("isCollect").getAsString());
        assertEquals(1, again.get("isAtt").getAsInt());
    }

    @Test
    public void theAuthorDeletesTheirOwnArticleFromItsPage() throws IOException {
        Activity page = openFromFeed(OWN_ARTICLE);
        // The record's pub_source is 1 for the signed-in user's own article.
        assertEquals(1, pageLoads(page).get("pub_source").getAsInt());

        // The share button opens a dialog with a delete entry; the confirm button that follows is
        // found in the page's own window.
        page.findViewById(R.id.shareLayout).performClick();
        AppHost.tap(latestDialog(), "删除");
        AppHost.idle();
        AppHost.tap(page.getWindow().getDecorView(), "确定");
        // Deleting closes the page and removes article a1001 from the store.
        AppHost.waitFor("the page to close", page::isFinishing);
        assertNull(server.store().find("articles", "id", "a1001"));
    }

    @Test
    public void aCommentIsPostedThenShownRepliedToAndLiked() throws IOException {
        Activity page = openFromFeed(OTHERS_ARTICLE);
        pageLoads(page);

        // The comment button opens the input screen, which type then fills, sends and returns
        // from.
        page.findViewById(R.id.mLayoutComment).performClick();
        type(page, "空间够大，适合家用");
        AppHost.waitFor("the comment", () -> has("comments", "content", "空间够大，适合家用"));
        AppHost.waitFor("the comment's toast", () -> "添加评论成功~".equals(ShadowToast.getTextOfLatestToast()));

        // the page lists its comments again; the newest is first, and its reply button opens it
        JsonObject comments = post("comment/list.json", "content_id", "a1003", "content_type", "1", "page", "1",
                "page_size", "20", "token", "seed-token-10001");
        JsonObject posted = comments.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("空间够大，适合家用", posted.get("content").getAsString());
        JsonObject reply = new JsonObject();
        // toReply takes the comment as a JSON string under data, so the object is serialized
        // before it is handed over.
        reply.addProperty("data", posted.toString());
        pageCalls(page, "toReply", reply);
        // The reply view shows the comment with no replies yet.
        AppHost.waitForText(page, "0条回复");
        assertTrue(AppHost.shows(page, "空间够大，适合家用"));

        // The like and input buttons belong to the reply view and are looked up from the window
        // root.
        page.getWindow().getDecorView().findViewById(R.id.like_tv).performClick();
        String id = posted.get("id").getAsString();
        AppHost.waitFor("the comment's like", () -> has("commentLikes", "id", id));

        page.getWindow().getDecorView().findViewById(R.id.input_tv).performClick();
        type(page, "同意");
        // After the reply the count reads one and the reply is listed.
        AppHost.waitForText(page, "1条回复");
        assertTrue(AppHost.shows(page, "同意"));
        // The reply is sent with the comment's id as reply_id.
        assertEquals(id, server.lastRequest("comment/add.json").param("reply_id", ""));
    }

    @Test
    public void aReplyBeyondAFullPageOfRepliesLoadsOnPullingUp() throws IOException {
        Activity page = openFromFeed(OTHERS_ARTICLE);
        pageLoads(page);
        // c1 has one reply; nine more fill the reply list's first page of ten
        for (int i = 2; i <= 10; i++) {
            post("comment/add.json", "content_id", "a1003", "content_type", "1", "reply_id", "c1",
                    "content", "有道理" + i, "token", "seed-token-10001");
        }
        JsonObject reply = new JsonObject();
        // c1 is taken from the fresh listing, so toReply gets it with its current reply count.
        for (JsonElement comment : post("comment/list.json", "content_id", "a1003", "content_type", "1", "page", "1",
                "page_size", "20", "token", "seed-token-10001").getAsJsonArray("list")) {
            if ("c1".equals(comment.getAsJsonObject().get("id").getAsString())) {
                reply.addProperty("data", comment.toString());
            }
        }
        pageCalls(page, "toReply", reply);
        // Ten replies fill the reply list's first page.
        AppHost.waitForText(page, "10条回复");

        page.getWindow().getDecorView().findViewById(R.id.input_tv).performClick();
        type(page, "同意");
        // The count reads eleven while the list holds only the first page, which the pull-up must
        // extend by one item.
        AppHost.waitForText(page, "11条回复");
        BoCaiRecyclerView list = page.getWindow().getDecorView().findViewById(R.id.comment_recycler_view);
        int firstPage = list.getRecyclerView().getAdapter().getItemCount();
        // The list is scrolled to its last item before the pull-up.
        list.getRecyclerView().scrollToPosition(firstPage - 1);
        AppHost.idle();
        // The pull-up on getmBaseRefreshLayout asks for the next page of replies.
        AppHost.pullUp(list.getmBaseRefreshLayout());
        AppHost.waitFor("the new reply on the second page", () -> list.getRecyclerView().getAdapter().getItemCount() == firstPage + 1);
        // The load that brought the new reply asked for page 2.
        assertEquals("2", server.lastRequest("comment/replyList.json").param("page", ""));
    }

    @Test
    public void aCommentIsReportedWithAReason() throws IOException {
        Activity page = openFromFeed(OTHERS_ARTICLE);
        pageLoads(page);
        // toReportMenu is called with the comment's text and id; it shows a dialog with a report
        // entry.
        JsonObject menu = new JsonObject();
        menu.addProperty("comment", "途观L的空间确实大，就是油耗有点高");
        menu.addProperty("id", "c1");
        pageCalls(page, "toReportMenu", menu);
        AppHost.tap(latestDialog(), "举报");
        Activity report = AppHost.follow(page);
        assertTrue(report instanceof ReportActivity);
        AppHost.waitForText(report, "垃圾广告");

        // With no reason chosen, submit is refused with a toast straight away, so the assertion
        // needs no wait.
        report.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择举报理由", ShadowToast.getTextOfLatestToast());

        AppHost.tap(report.getWindow().getDecorView(), "虚假信息");
        ((EditText) report.findViewById(R.id.phone_input_et)).setText("13800000001");
        report.findViewById(R.id.submit_btn).performClick();
        AppHost.waitFor("the report", () -> server.store().list("reports").size() > 0);
        JsonObject stored = server.store().list("reports").get(0).getAsJsonObject();
        // The stored report carries the type sent, the comment id c1, and the chosen reason.
        assertEquals("5", stored.get("type").getAsString());
        assertEquals("c1", stored.get("id").getAsString());
        assertEquals("虚假信息", stored.get("reason").getAsString());
        // Polled, because the success screen opens only after the server answers.
        AppHost.waitFor("the success screen", () -> AppHost.follow(report) instanceof ReportSucActivity);
    }

    @Test
    public void anEmptyCommentStaysInItsInputAndAFailedOneShowsTheServersMessage() throws IOException {
        Activity page = openFromFeed(OTHERS_ARTICLE);
        pageLoads(page);
        // The count before, to show later that the failed post added nothing.
        int stored = server.store().list("comments").size();

        page.findViewById(R.id.mLayoutComment).performClick();
        Activity input = AppHost.follow(page);
        // An empty input is refused in the input screen itself, which stays open and is finished
        // by hand before the test goes on.
        input.findViewById(R.id.tv_sure).performClick();
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!input.isFinishing());
        input.finish();

        // From here comment/add.json answers 500 with this message until clearFailures.
        server.fail("comment/add.json", 500, "评论服务维护中");
        page.findViewById(R.id.mLayoutComment).performClick();
        type(page, "发不出去的评论");
        AppHost.waitFor("the server's message", () -> "评论服务维护中".equals(ShadowToast.getTextOfLatestToast()));
        // The failed post left the stored comments unchanged.
        assertEquals(stored, server.store().list("comments").size());
        server.clearFailures();

        // the other news page writes in a popup, which keeps an empty comment too
        Bundle news = new Bundle();
        // ArticleWebViewActivity2 is opened by route with the page address and the article id.
        news.putString("url", "file:///android_asset/appHtml/v500/news/index.html?newId=a1007");
        news.putString("id", "a1007");
        ARouterUtils.navigation("/news/activity2", news);
        Activity page2 = AppHost.follow(page);
        assertTrue(page2 instanceof ArticleWebViewActivity2);
        page2.findViewById(R.id.mLayoutComment).performClick();
        // The popup's views are looked up in the page's window once the main looper has run.
        AppHost.idle();
        View popup = page2.getWindow().getDecorView();
        popup.findViewById(R.id.tv_comment_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.et_comment)).setText("官图挺好看");
        popup.findViewById(R.id.tv_comment_send).performClick();
        AppHost.waitFor("the comment", () -> has("comments", "content", "官图挺好看"));
        // The comment is sent for the article id given to the route.
        assertEquals("a1007", server.lastRequest("comment/add.json").param("content_id", ""));

        // the author followed and the article kept: an unfollow or an unkeep that fails shows them still so
        JsonObject record = new JsonObject();
        record.addProperty("author_name", "车评人");
        record.addProperty("is_favored", 1);
        record.addProperty("isCollect", "1");
        record.addProperty("isLike", "0");
        JsonObject all = new JsonObject();
        all.add("id", record);
        // Handed over as the page's script would, under the id key, as pageLoads does.
        pageCalls(page2, "toRetuenAllData", all);
        // The unfollow asks for confirmation first; with the request failing, the label must still
        // read as followed.
        server.fail("attention/attSeller.json", 500, "关注服务维护中");
        page2.findViewById(R.id.tv_title_follow).performClick();
        AppHost.tap(page2.getWindow().getDecorView(), "确认");
        AppHost.waitFor("the server's message", () -> "关注服务维护中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", ((TextView) page2.findViewById(R.id.tv_title_follow)).getText().toString());
        server.fail("attention/CollectNews.json", 500, "收藏服务维护中");
        page2.findViewById(R.id.favLayout).performClick();
        AppHost.waitFor("the server's message", () -> "收藏服务维护中".equals(ShadowToast.getTextOfLatestToast()));
        ImageView kept = page2.findViewById(R.id.favImg);
        // The icon is checked by the drawable resource it was created from, which is still the
        // kept one.
        assertEquals(R.drawable.acrticle_fav_on, shadowOf(kept.getDrawable()).getCreatedFromResId());
        // Cleared because the server is shared by every test in the class.
        server.clearFailures();
    }

    @Test
    public void theOtherDetailRoutesLoadTheirPages() throws IOException {
        Activity main = AppHost.start(SplashActivity.class, null);
        Bundle activity = new Bundle();
        activity.putString("aid", "a1003");
        activity.putString("type", "1");
        ARouterUtils.navigation("/index/activity_activity", activity);
        // Each route is opened from the main screen and checked with assertPage.
        assertPage(AppHost.follow(main), "appHtml/v500/article/index.html", "aid=a1003");

        // Both routes are given the same bundle and must open the same page.
        for (String route : new String[]{"/index/activity_haggle", "/index/activity_hangqing"}) {
            Bundle haggle = new Bundle();
            haggle.putString("url", "file:///android_asset/appHtml/v500/article/haggleorNews.html?aid=a1007&type=3");
            haggle.putString("sellerId", "10010");
            ARouterUtils.navigation(route, haggle);
            assertPage(AppHost.follow(main), "appHtml/v500/article/haggleorNews.html", "aid=a1007");
        }

        Bundle web = new Bundle();
        // A remote page: its address is the server's own and is loaded as given, and the title
        // passed in is shown.
        web.putString("url", server.url() + "/pages/used-car/list");
        web.putString("title", "二手车");
        ARouterUtils.navigation("/base/webview", web);
        Activity h5 = AppHost.follow(main);
        assertEquals(server.url() + "/pages/used-car/list", loadedUrl(h5));
        AppHost.waitForText(h5, "二手车");
    }

    private static void assertPage(Activity page, String asset, String query) throws IOException {
        String url = loadedUrl(page);
        // The loaded address must start with the asset's path and contain the query fragment; the
        // asset must also exist.
        assertTrue(url, url.startsWith("file:///android_asset/" + asset) && url.contains(query));
        page.getAssets().open(asset).close();
    }

    // ---- the user

    /** The main screen's feed, scrolled to the article, and the article's page opened by tapping it. */
    private static Activity openFromFeed(String title) {
        Activity main = AppHost.start(SplashActivity.class, null);
        View decor = main.getWindow().getDecorView();
        AppHost.waitForText(main, "推荐");
        // the list of the category shown at the time
        Supplier<RecyclerView> feed = () -> {
            // Several tab pages can hold an rv_child_feed, so isShown picks the one on screen, and
            // the RecyclerView is then searched for inside it.
            View list = AppHost.find(decor, v -> v.getId() == R.id.rv_child_feed && v.isShown());
            return list == null ? null : (RecyclerView) AppHost.find(list, v -> v instanceof RecyclerView);
        };
        // Waits until that list has laid out at least one record.
        AppHost.waitFor("the feed's records", () -> feed.get() != null && feed.get().getChildCount() > 0);
        // At most ten scrolls of 300 pixels, stopping as soon as the title shows.
        for (int i = 0; i < 10 && !AppHost.shows(main, title); i++) {
            feed.get().scrollBy(0, 300);
            AppHost.idle();
        }
        AppHost.tap(decor, title);
        Activity page = AppHost.follow(main);
        assertTrue(page instanceof ArticleWebViewActivity);
        return page;
    }

    /** Types the text into the input screen that the caller opened, sends it, and returns its result. */
    private static void type(Activity caller, String text) {
        // The input screen is the activity that the caller's tap started; nothing is returned to
        // the caller.
        Activity input = AppHost.follow(caller);
        assertTrue(input instanceof LiveCommonInputActivity);
        ((EditText) input.findViewById(R.id.mCommentEditText)).setText(text);
        input.findViewById(R.id.tv_sure).performClick();
        // Sending must finish the input screen; an input it refuses would keep it open.
        assertTrue(input.isFinishing());
        // The result is delivered by hand, as if the input screen had returned it to the caller.
        shadowOf(caller).receiveResult(input.getIntent(), shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        AppHost.idle();
    }

    private static View latestDialog() {
        // Fails unless a dialog was shown and is still showing; taps then go to its window's root.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /**
     * Only records with uid 10001 count; a record without uid or the field makes get return null
     * and the check throw.
     */
    private static boolean has(String list, String field, String value) {
        for (JsonElement element : server.store().list(list)) {
            JsonObject record = element.getAsJsonObject();
            if ("10001".equals(record.get("uid").getAsString()) && value.equals(record.get(field).getAsString())) {
                return true;
            }
        }
        return false;
    }

    // ---- the page's script

    private static WebView webView(Activity page) {
        // The page's web view is found by type, whatever its id.
        return (WebView) AppHost.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
    }

    private static String loadedUrl(Activity page) {
        // The shadow records the last address the activity asked to load.
        return shadowOf(webView(page)).getLastLoadedUrl();
    }

    /** The news page once loaded: its record, asked for with the id and token of its address, handed to the bar. */
    private static JsonObject pageLoads(Activity page) throws IOException {
        // The id and token are read back from the loaded address, so the request matches the one
        // the page would send.
        Uri url = Uri.parse(loadedUrl(page));
        JsonObject record = post("news/detail.json", "newsId", url.getQueryParameter("newId"),
                "token", url.getQueryParameter("token"));
        JsonObject data = new JsonObject();
        data.add("id", record);
        // offsetTop is sent as 0 alongside the record.
        data.addProperty("offsetTop", 0);
        pageCalls(page, "toRetuenAllData", data);
        return record;
    }

    /** The page calls a native handler, as WebViewJavascriptBridge.callHandler sends it. */
    private static void pageCalls(Activity page, String handler, JsonObject data) {
        // The message has the bridge's handlerName and data fields.
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handler);
        message.add("data", data);
        // WVJBInterface is the name under which the activity registered its bridge object; notice
        // takes the message as a JSON string.
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("WVJBInterface");
        ((WVJBWebView.JavascriptBridge) bridge).notice(message.toString());
        // Runs whatever the handler posted to the main looper.
        AppHost.idle();
    }

    /** A form post to the stand-in, as the page's script sends it; the answer's data. */
    private static JsonObject post(String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        // fields is read as name and value pairs, so an odd count throws on the missing value;
        // values are URL-encoded as UTF-8, names are not.
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // An HTTP error status already throws from getInputStream.
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next return the whole body at once.
            JsonObject answer = new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
            // A status other than 200 in the answer body fails the test, with the answer as the
            // message.
            assertEquals(answer.toString(), 200, answer.get("status").getAsInt());
            // Only the data object is returned; it is null when the answer has none.
            return answer.getAsJsonObject("data");
        }
    }
}
