/*
 * Exercises the creator's publishing flows end to end: each test signs in, starts from
 * SplashActivity, reaches a screen through ARouter or the mine tab, fills it in, and checks both
 * the screens that follow and the records the backend server stored. Helpers find views by exact
 * shown text, climb to the clickable or id-holding ancestor to tap it, and run the main looper on
 * afterwards. Results of picker and chooser screens are passed back with receiveResult. Gallery
 * and gallery() fill a MediaStore provider with videos of chosen lengths, so the pickers and the
 * length limits can be tested.
 */
package com.lanvitor.apps.roadc.activity.article;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.chapter.SelectChapterActivity;
import com.lanvitor.apps.roadc.activity.chapter.SelectPseriesBrandActivity;
import com.lanvitor.apps.roadc.activity.chapter.SelectPseriesSeriesActivity;
import com.lanvitor.apps.roadc.activity.post.PostActivity;
import com.lanvitor.apps.roadc.activity.post.PreviewPostActivity;
import com.lanvitor.apps.roadc.activity.video.ShortVideoPreviewActivity;
import com.lanvitor.apps.roadc.activity.video.UploadLongVideoActivity;
import com.lanvitor.apps.roadc.activity.video.UploadShortVideoActivity;
import com.lanvitor.apps.roadc.activity.video.VideoUrlPlayActivity;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.popup.comment.CreateNewPublishDialog;
import com.lanvitor.apps.roadc.web.WebJobTest;
import com.lanvitor.photo.MatisseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import standin.server.BackendServer;

/**
 * The creator's jobs, signed in as the seed author: an article, a draft, a post, a short and a
 * long video, the creator centre and the publish chooser of the mine tab, with videos picked from
 * the device's gallery.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CreatorJobTest {

    /**
     * Started once for the class; tests read its store to check what the app uploaded and
     * published, or make one of its calls fail.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void signedIn() {
        // Each test starts signed in as the seed author with storage and location granted, so the
        // picker and upload screens get these permissions without a prompt.
        AppHost.signedIn(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static Activity open(String path, Bundle extras) {
        // The splash starts first so the app is set up and a screen exists to follow; the route
        // then launches the target, which follow returns.
        Activity main = AppHost.start(SplashActivity.class, null);
        ARouterUtils.navigation(path, extras);
        return AppHost.follow(main);
    }

    /** The view that shows exactly the text, or null. */
    private static View find(View view, String text) {
        // Only shown text views whose whole text equals the argument match, so a longer label
        // containing it does not count; children are searched depth-first in order, and the first
        // hit wins.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the clickable view that holds the text, as a finger does. */
    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // find gives null when nothing shows the text, so this fails with a readable message
        // before the climb below.
        assertTrue("\"" + text + "\" on screen", view != null);
        // A label inside a row is often not clickable itself; the climb goes up to the nearest
        // clickable ancestor, the row or button a finger would hit.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** The next frames: the lists lay out their changes before the finger taps again. */
    private static void settle() {
        // Moves the main looper 100 ms ahead, so posted layout and click work finishes before the
        // next lookup by shown text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The view of the id nearest to the text: in its row, or in the list that holds it. */
    private static View near(Activity activity, String text, int id) {
        View view = find(activity.getWindow().getDecorView(), text);
        // The climb stops at the first ancestor whose subtree holds the id: the text's own row if
        // it has one, otherwise a larger container such as the list. The text must be shown, since
        // find returns null otherwise.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** A picture file, as the picker hands it on. */
    private static String picture(String name) throws IOException {
        // Written to the cache dir; a second call with the same name overwrites the file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 64 by 48 bitmap encoded as PNG gives the picker's result a real image file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static File video(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The content embeds the name, so each clip differs and a byte comparison with the stored
        // upload proves which file was sent.
        Files.write(file.toPath(), ("video " + name).getBytes());
        return file;
    }

    /** The picker that the screen started gives back the picture, as Android hands its result on. */
    private static void pick(Activity screen, String path) {
        // A one-element array lets the lambda below store the activity it found, since captured
        // locals must be effectively final.
        Activity[] picker = {screen};
        // Polls until follow returns a screen other than the caller: the picker that the caller
        // started.
        AppHost.waitFor("the picker", () -> (picker[0] = AppHost.follow(screen)) != screen);
        picker[0].finish();
        // The result carries the single path as a one-item list under extra_result_selection_path,
        // together with type 1.
        Intent data = new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Collections.singletonList(path)))
                .putExtra("type", 1);
        // receiveResult matches the request by the picker's own intent, so the caller's
        // onActivityResult gets RESULT_OK with this data; idle then runs the work it posts.
        shadowOf(screen).receiveResult(picker[0].getIntent(), Activity.RESULT_OK, data);
        AppHost.idle();
    }

    /** Android hands the result of the finished screen back to the one that started it. */
    private static void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        // Passes on whatever result code and data the finished screen set, so a cancel arrives as
        // a cancel.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.idle();
    }

    private static JsonObject work(String title) {
        // Linear search of the stored articles: the first whose title equals the argument is
        // returned, or null when none has it, which tests use to show that nothing was published.
        for (JsonElement element : server.store().list("articles")) {
            if (title.equals(element.getAsJsonObject().get("title").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String lastUpload() {
        JsonArray uploads = server.store().list("uploads");
        // The newest upload is the last entry; the list must not be empty, since the index would
        // then be -1.
        return uploads.get(uploads.size() - 1).getAsJsonObject().get("url").getAsString();
    }

    private static JsonObject draft(String title) {
        // Looked up among the store's drafts by title; null once the draft is deleted.
        return server.store().find("drafts", "title", title);
    }

    private static Activity articleInfo(String title, String text) {
        // Each article test starts here: title and content are typed into the editor, and next
        // must lead to the info screen, where cover, series and publishing are set.
        Activity editor = open("/article/new", null);
        assertTrue(editor instanceof NewArticleActivity);
        ((EditText) editor.findViewById(R.id.et_title)).setText(title);
        ((EditText) editor.findViewById(R.id.et_content)).setText(text);
        editor.findViewById(R.id.tv_next).performClick();
        Activity info = AppHost.follow(editor);
        assertTrue(info instanceof ArticleInfoActivity);
        return info;
    }

    @Test
    public void anArticleWithACoverAndASeriesIsPreviewedPublishedAndListedAmongTheWorks() throws IOException {
        Activity info = articleInfo("宋PLUS DM-i一周通勤油耗记录", "市区通勤一周，百公里油耗4.2升。");
        info.findViewById(R.id.llAdd).performClick();
        // The upload count is taken before picking, so the wait below sees the cover's upload add
        // one entry.
        int uploads = server.store().list("uploads").size();
        pick(info, picture("cover.png"));
        AppHost.waitFor("the cover uploaded", () -> server.store().list("uploads").size() > uploads);

        info.findViewById(R.id.ll_car).performClick();
        Activity brands = AppHost.follow(info);
        assertTrue(brands instanceof SelectPseriesBrandActivity);
        AppHost.waitForText(brands, "比亚迪");
        tap(brands, "比亚迪");
        Activity series = AppHost.follow(brands);
        assertTrue(series instanceof SelectPseriesSeriesActivity);
        AppHost.waitForText(series, "宋PLUS DM-i");
        assertTrue(AppHost.shows(series, "汉EV"));
        tap(series, "宋PLUS DM-i");
        // Tapping a series must finish both the series list and the brand list, returning to the
        // info screen with the series shown.
        assertTrue(series.isFinishing() && brands.isFinishing());
        AppHost.waitForText(info, "宋PLUS DM-i");

        info.findViewById(R.id.rightText).performClick();
        Activity preview = AppHost.follow(info);
        assertTrue(preview instanceof PreviewArticleActivity);
        AppHost.waitForText(preview, "市区通勤一周，百公里油耗4.2升。");
        assertTrue(AppHost.shows(preview, "宋PLUS DM-i一周通勤油耗记录"));
        preview.finish();

        // Publishing must close the screen with the review toast; the stored record must carry
        // item type 1001, the seed author's cuid 10001, the chosen series as its first pseries
        // entry, and as cover the url of the last upload, the picked picture.
        info.findViewById(R.id.tv_publish).performClick();
        AppHost.waitFor("the article published", info::isFinishing);
        assertEquals("发布成功，正在审核中", ShadowToast.getTextOfLatestToast());
        JsonObject article = work("宋PLUS DM-i一周通勤油耗记录");
        assertEquals(1001, article.get("itemType").getAsInt());
        assertEquals("10001", article.getAsJsonObject("author").get("cuid").getAsString());
        assertEquals("102", article.getAsJsonArray("pseries").get(0).getAsJsonObject().get("psid").getAsString());
        assertEquals(lastUpload(), article.get("cover").getAsString());

        // A second route from the same app; the new work must be listed with its under-review
        // label.
        Activity centre = open("/my/creavicecenter", null);
        assertTrue(centre instanceof CreativeCenterActivity);
        AppHost.waitForText(centre, "宋PLUS DM-i一周通勤油耗记录");
        assertTrue(AppHost.shows(centre, "审核中"));
    }

    @Test
    public void aDraftSavedIsReopenedFromTheDrafts() {
        Activity info = articleInfo("途观L冬季胎更换记录", "换上冬季胎后，雪地制动明显更稳。");
        // Saving asks for confirmation; after 确认 the info screen closes and the drafts screen
        // opens.
        info.findViewById(R.id.tv_save).performClick();
        tap(info, "确认");
        AppHost.waitFor("the draft saved", info::isFinishing);
        Activity drafts = AppHost.follow(info);
        assertTrue(drafts instanceof DraftManagementActivity);
        AppHost.waitForText(drafts, "途观L冬季胎更换记录");
        // The seeded draft listed beside the new one shows the list comes from the server; nothing
        // is published, and the draft is kept under uid 10001.
        assertTrue(AppHost.shows(drafts, "坦克300越野初体验（未完成）"));
        assertNull(work("途观L冬季胎更换记录"));
        assertEquals("10001", draft("途观L冬季胎更换记录").get("uid").getAsString());

        // Tapping a draft reopens the editor, which must load title and content from the draft.
        tap(drafts, "途观L冬季胎更换记录");
        Activity editor = AppHost.follow(drafts);
        assertTrue(editor instanceof NewArticleActivity);
        AppHost.waitFor("the draft loaded", () -> "途观L冬季胎更换记录".equals(((EditText) editor.findViewById(R.id.et_title)).getText().toString()));
        assertEquals("换上冬季胎后，雪地制动明显更稳。", ((EditText) editor.findViewById(R.id.et_content)).getText().toString());

        editor.finish();
        drafts.findViewById(R.id.rightText).performClick();
        settle();
        tap(drafts, "途观L冬季胎更换记录");
        // The delete button is taken from this draft's own row, so the seeded draft must survive
        // the deletion.
        near(drafts, "途观L冬季胎更换记录", R.id.tv_del).performClick();
        tap(drafts, "确定");
        AppHost.waitFor("the draft deleted", () -> !AppHost.shows(drafts, "途观L冬季胎更换记录"));
        assertNull(draft("途观L冬季胎更换记录"));
        assertTrue(AppHost.shows(drafts, "坦克300越野初体验（未完成）"));
    }

    @Test
    public void aPublishedArticleOpenedFromItsPageIsEdited() {
        Bundle extras = new Bundle();
        extras.putString("id", "a1001");
        extras.putBoolean("isWeb", true);
        // An id plus isWeb opens the editor on a published article, which it must fetch by id and
        // use to fill title and content.
        Activity editor = open("/article/new", extras);
        assertTrue(editor instanceof NewArticleActivity);
        EditText title = editor.findViewById(R.id.et_title);
        AppHost.waitFor("the article loaded", () -> "比亚迪汉EV冠军版实测：续航打几折？".equals(title.getText().toString()));
        assertEquals("满电从北京出发，高速120公里每小时巡航，实际续航约表显的八成。",
                ((EditText) editor.findViewById(R.id.et_content)).getText().toString());
        // The getNewsInfo.json request must have carried the article's id.
        assertEquals("a1001", server.lastRequest("authorArticle/getNewsInfo.json").param("id", ""));

        editor.findViewById(R.id.tv_next).performClick();
        Activity info = AppHost.follow(editor);
        assertTrue(info instanceof ArticleInfoActivity);
        // The article's series, 汉EV, must carry over to the info screen.
        AppHost.waitForText(info, "汉EV");
    }

    @Test
    public void aPostWithAPictureIsPreviewedAndPublished() throws IOException {
        Bundle extras = new Bundle();
        // The route's imgUriList extra hands the picture path in as if already picked, so the
        // screen starts uploading at once.
        extras.putSerializable("imgUriList", new ArrayList<>(Collections.singletonList(picture("post.png"))));
        Activity post = open("/create/post", extras);
        assertTrue(post instanceof PostActivity);
        // The progress bar hides once the upload finishes, and only then are the fields filled.
        AppHost.waitFor("the picture uploaded", () -> !post.findViewById(R.id.progressbar_ll).isShown());
        ((EditText) post.findViewById(R.id.et_title)).setText("提车一周，说说思域的真实油耗");
        ((EditText) post.findViewById(R.id.et_content)).setText("市区7个油，高速5个多。");

        post.findViewById(R.id.layout_right).performClick();
        Activity preview = AppHost.follow(post);
        assertTrue(preview instanceof PreviewPostActivity);
        assertTrue(AppHost.shows(preview, "提车一周，说说思域的真实油耗"));
        // The preview counts one picture, shown as 1/1.
        assertTrue(AppHost.shows(preview, "1/1"));
        preview.finish();

        post.findViewById(R.id.tv_publish).performClick();
        AppHost.waitFor("the post published", post::isFinishing);
        JsonObject stored = work("提车一周，说说思域的真实油耗");
        // Posts are stored with item type 1002, the uploaded url as the first cover, and the typed
        // text within the content.
        assertEquals(1002, stored.get("itemType").getAsInt());
        assertEquals(lastUpload(), stored.getAsJsonArray("covers").get(0).getAsString());
        assertTrue(stored.get("content").getAsString().contains("市区7个油，高速5个多。"));
    }

    @Test
    public void aShortVideoUploadedIsStoredAndListedAmongTheWorks() throws IOException {
        File clip = video("clip.mp4");
        Activity main = AppHost.start(SplashActivity.class, null);
        // ARouter is called directly with the main activity as context, so the upload screen can
        // be followed from it.
        ARouter.getInstance().build("/upload/short_video").withString("videoUri", clip.getAbsolutePath()).navigation(main);
        Activity upload = AppHost.follow(main);
        assertTrue(upload instanceof UploadShortVideoActivity);
        // play_iv shows once the clip has uploaded.
        AppHost.waitFor("the video uploaded", () -> upload.findViewById(R.id.play_iv).isShown());
        ((EditText) upload.findViewById(R.id.edit_content_edit)).setText("长安UNI-V夜间续航实测记录");
        upload.findViewById(R.id.rightText).performClick();
        Activity preview = AppHost.follow(upload);
        assertTrue(preview instanceof ShortVideoPreviewActivity);
        assertTrue(AppHost.shows(preview, "长安UNI-V夜间续航实测记录"));
        preview.finish();
        upload.findViewById(R.id.submit_btn).performClick();
        AppHost.waitFor("the video published", upload::isFinishing);
        assertEquals("发布成功，正在审核中", ShadowToast.getTextOfLatestToast());
        JsonObject stored = work("长安UNI-V夜间续航实测记录");
        // 2001 marks a short video; fetching videoSrc from the server and comparing the bytes
        // shows that the stored video is this clip.
        assertEquals(2001, stored.get("itemType").getAsInt());
        try (InputStream in = new URL(stored.get("videoSrc").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(clip.toPath()), readAll(in));
        }

        Activity centre = open("/my/creavicecenter", null);
        AppHost.waitForText(centre, "小视频");
        // The creator centre lists short videos under their own tab, where the new one sits beside
        // the seeded one.
        tap(centre, "小视频");
        AppHost.waitForText(centre, "长安UNI-V夜间续航实测记录");
        assertTrue(AppHost.shows(centre, "长安UNI-V夜间灯光实拍"));
    }

    @Test
    public void theUploadsPlayButtonPlaysTheChosenVideo() throws IOException {
        File clip = video("play.mp4");
        // Registers a 1000 ms duration for the clip's path so the shadow media player can prepare
        // and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity main = AppHost.start(SplashActivity.class, null);
        ARouter.getInstance().build("/upload/short_video").withString("videoUri", clip.getAbsolutePath()).navigation(main);
        Activity upload = AppHost.follow(main);
        AppHost.waitFor("the video uploaded", () -> upload.findViewById(R.id.play_iv).isShown());
        upload.findViewById(R.id.play_iv).performClick();
        Activity player = AppHost.follow(upload);
        assertTrue(player instanceof VideoUrlPlayActivity);
        assertPlaying(clip.getAbsolutePath());
    }

    @Test
    public void theBoundAccountsVideoChosenOnItsPageIsHandedToTheUpload() throws IOException {
        File clip = video("bound.mp4");
        Activity main = mineTab();
        // the mine tab tells the session that the user has bound a media account
        AppHost.waitForText(main, "十年老司机");
        ARouter.getInstance().build("/upload/short_video").withString("videoUri", clip.getAbsolutePath()).navigation(main);
        Activity upload = AppHost.follow(main);
        // The link option opens a web page listing the bound account's videos; one tapped there
        // must put its title on the upload screen after the page closes.
        tap(upload, "关联抖音视频");
        Activity page = AppHost.follow(upload);
        WebView view = WebJobTest.webView(page);
        assertEquals(server.url() + "/pages/connect-search/connect-search", shadowOf(view).getLastLoadedUrl());
        String html = WebJobTest.userPage(view);
        assertTrue(html, html.contains("汉EV冠军版高速续航实测"));
        WebJobTest.pageTaps(view, html, "老陈的一周通勤油耗账");
        page.finish();
        AppHost.waitForText(upload, "老陈的一周通勤油耗账");
    }

    /** The player's media player plays the video at the url. */
    private static void assertPlaying(String url) {
        // Waits until GSYVideoManager holds a player and that player's shadow has reached STARTED.
        AppHost.waitFor("the video playing", () -> GSYVideoManager.instance().getMediaPlayer() != null
                && shadowOf(GSYVideoManager.instance().getMediaPlayer()).getState() == ShadowMediaPlayer.State.STARTED);
        // DataSource.toDataSource builds the same key the player was given, so this proves the
        // player plays that url.
        assertEquals(DataSource.toDataSource(url), shadowOf(GSYVideoManager.instance().getMediaPlayer()).getDataSource());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until read returns 0 or -1 and copies only the n bytes read each time.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void aLongVideoFiledUnderAColumnIsPublishedAndPreviewedFromTheAuthorsPage() throws IOException {
        Activity main = AppHost.start(SplashActivity.class, null);
        ARouter.getInstance().build("/upload/long_video").withString("videoUri", video("long.mp4").getAbsolutePath()).navigation(main);
        Activity upload = AppHost.follow(main);
        assertTrue(upload instanceof UploadLongVideoActivity);
        // 上传完成 shows once the long video's upload ends.
        AppHost.waitForText(upload, "上传完成");

        upload.findViewById(R.id.ll_column).performClick();
        Activity chapters = AppHost.follow(upload);
        assertTrue(chapters instanceof SelectChapterActivity);
        AppHost.waitForText(chapters, "新车");
        tap(chapters, "新车");
        tap(chapters, "SUV");
        // Picking the column 新车 and then SUV closes the chapter screen with its result, which is
        // passed back to the upload screen here.
        returnResult(upload, chapters);
        // The two names joined by a dash show which column was chosen.
        assertTrue(AppHost.shows(upload, "新车-SUV"));

        ((EditText) upload.findViewById(R.id.et_title)).setText("理想L7长测：一万公里用车成本");
        upload.findViewById(R.id.tv_publish).performClick();
        AppHost.waitFor("the video published", upload::isFinishing);
        JsonObject stored = work("理想L7长测：一万公里用车成本");
        // Long videos are stored as item type 1003 under category xinche_suv, the chosen SUV
        // column.
        assertEquals(1003, stored.get("itemType").getAsInt());
        assertEquals("xinche_suv", stored.get("categoryId").getAsString());
        assertTrue(stored.get("videoSrc").getAsString().endsWith(".mp4"));

        // under review, it opens as a preview from the author's page
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stored.get("videoSrc").getAsString()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Bundle author = new Bundle();
        // uid and authorId are the seed author's; a work under review must still open from this
        // page.
        author.putString("uid", "10001");
        author.putString("authorId", "20001");
        Activity page = open("/my/mainpage", author);
        AppHost.waitForText(page, "理想L7长测：一万公里用车成本");
        tap(page, "理想L7长测：一万公里用车成本");
        Activity preview = AppHost.follow(page);
        assertTrue(preview instanceof VideoUrlPlayActivity);
        assertTrue(AppHost.shows(preview, "理想L7长测：一万公里用车成本"));
        assertPlaying(stored.get("videoSrc").getAsString());
    }

    /**
     * The device's gallery, which Robolectric lacks: MediaStore's files (external/file) and videos
     * (external/video/media), here the videos that a test puts there.
     */
    public static class Gallery extends ContentProvider {
        /**
         * One table serves the file uris and the video uris alike.
         */
        private SQLiteDatabase files;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database that lasts only as long as this provider
            // instance.
            files = SQLiteDatabase.create(null);
            // The columns are the MediaStore ones that gallery() inserts and the pickers read.
            files.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, _size INTEGER,"
                    + " duration INTEGER, date_added INTEGER, date_modified INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query filters on mime type: a uri with a video segment keeps video/% rows, any
            // other uri keeps all rows.
            String where = "mime_type LIKE ?";
            List<String> args = new ArrayList<>(Collections.singletonList(uri.getPathSegments().contains("video") ? "video/%" : "%"));
            // A numeric last segment is a row id: external/video/media/2 gives mime_type LIKE
            // video/% AND _id = 2.
            if (TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
                where += " AND _id = ?";
                args.add(uri.getLastPathSegment());
            }
            if (selection != null) {
                where += " AND (" + selection + ")";
                args.addAll(selectionArgs == null ? Collections.emptyList() : Arrays.asList(selectionArgs));
            }
            return files.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the uri; the first insert into an empty table gives
            // external/file/1.
            return ContentUris.withAppendedId(uri, files.insert("files", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Videos of these lengths (s) in the device's gallery, the last the newest: the stand-in's MP4
     * with its movie header's duration set, listed as the media scanner lists it and known to the
     * media player.
     */
    private static File[] gallery(int... seconds) throws IOException {
        // Registers Gallery under MediaStore's authority so the app's MediaStore queries reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        File[] videos = new File[seconds.length];
        for (int i = 0; i < seconds.length; i++) {
            // Each video starts from the same sample MP4 file.
            byte[] mp4 = Files.readAllBytes(Paths.get("stubs/server/media/video/a1002.mp4"));
            // mvhd: the box's version and flags, two times and the time scale (ms) before the duration
            ByteBuffer.wrap(mp4).putInt(new String(mp4, StandardCharsets.ISO_8859_1).indexOf("mvhd") + 20, seconds[i] * 1000);
            // Named by length: gallery(45, 600) writes VID_45.mp4 and VID_600.mp4.
            videos[i] = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "VID_" + seconds[i] + ".mp4");
            Files.write(videos[i].toPath(), mp4);
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, videos[i].getAbsolutePath());
            values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            values.put(MediaStore.MediaColumns.SIZE, mp4.length);
            values.put(MediaStore.Video.VideoColumns.DURATION, seconds[i] * 1000);
            // date_added is the index, so the last length given is the newest.
            values.put(MediaStore.MediaColumns.DATE_ADDED, i);
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, i);
            // Inserted under external/file; Gallery answers video uris from the same table.
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
            // Also made known to the shadow media player with the same duration, so the video can
            // be played.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videos[i].getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(seconds[i] * 1000, 0));
        }
        return videos;
    }

    /** The mine tab of the started app, once its 发布 buttons show. */
    private static Activity mineTab() {
        Activity main = AppHost.start(SplashActivity.class, null);
        main.findViewById(R.id.radio_button3).performClick();
        // Waits for pub_tv, which shows only once the mine tab has loaded.
        AppHost.waitFor("the publish button", () -> main.findViewById(R.id.pub_tv) != null && main.findViewById(R.id.pub_tv).isShown());
        return main;
    }

    /** The publish chooser's option tapped, as the mine tab's 发布 button opens it. */
    private static void choose(Activity main, String option) {
        main.findViewById(R.id.pub_tv).performClick();
        AppHost.idle();
        // The option is tapped inside the chooser dialog's own window, not the activity's.
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
        // 300 ms lets the dialog close and the chosen screen or sheet open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The gallery sheet's grid, once the write permission's grant, reported asynchronously, has shown it. */
    private static RecyclerView gallerySheet() {
        AppHost.waitFor("the gallery sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rc_gallery) != null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.rc_gallery);
    }

    /** In the gallery picker that the screen started, the user taps the video of that length and 完成. */
    private static void pickVideo(Activity screen, String length) {
        // next returns the screen the caller started, which must be the gallery picker.
        Activity picker = AppHost.next(screen);
        assertTrue(picker instanceof MatisseActivity);
        AppHost.waitForText(picker, length);
        GridView grid = picker.findViewById(R.id.photo_grid);
        View cell = AppHost.viewWithText(grid, length);
        // The grid's item is its direct child; the shown duration label sits inside it, so the
        // climb stops just below the grid.
        while (cell.getParent() != grid) {
            cell = (View) cell.getParent();
        }
        int position = grid.getPositionForView(cell);
        // An item click, not a view click, is how a grid reports a selection; 完成(1) then confirms
        // the one picked video.
        grid.performItemClick(cell, position, grid.getItemIdAtPosition(position));
        AppHost.tap(picker.getWindow().getDecorView(), "完成(1)");
        returnResult(screen, picker);
    }

    /**
     * From the mine tab, the button opens the gallery, where the user picks the 45 s video; it is
     * uploaded, described and published, the video stored.
     */
    private static void publishShortVideo(Consumer<Activity> button, String text) throws IOException {
        // Of gallery(45, 600), index 0 is the 45 s video, inside the short range; pickVideo
        // chooses it by its 0:45 label.
        File video = gallery(45, 600)[0];
        Activity main = mineTab();
        // The button argument decides the entry point: the top bar's pub view or the chooser's
        // 发小视频.
        button.accept(main);
        pickVideo(main, "0:45");
        Activity upload = AppHost.next(main);
        assertTrue(upload instanceof UploadShortVideoActivity);
        AppHost.waitFor("the video uploaded", () -> upload.findViewById(R.id.play_iv).isShown());
        ((EditText) upload.findViewById(R.id.edit_content_edit)).setText(text);
        upload.findViewById(R.id.submit_btn).performClick();
        AppHost.waitFor("the video published", upload::isFinishing);
        JsonObject stored = work(text);
        assertEquals(2001, stored.get("itemType").getAsInt());
        // Compared byte for byte with the server's copy, proving that the picked file was
        // uploaded.
        try (InputStream in = new URL(stored.get("videoSrc").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(video.toPath()), readAll(in));
        }
    }

    @Test
    public void theMineTabsTopBarPublishesAShortVideoPickedFromTheGallery() throws IOException {
        // pub is searched among shown views only, so a hidden view with the same id is skipped.
        publishShortVideo(main -> AppHost.find(main.getWindow().getDecorView(), v -> v.getId() == R.id.pub && v.isShown())
                .performClick(), "秦PLUS DM-i冬季续航实拍");
    }

    @Test
    public void theChoosersShortVideoIsPickedFromTheGalleryAndPublished() throws IOException {
        publishShortVideo(main -> choose(main, "发小视频"), "小鹏G6高速领航辅助体验");
    }

    @Test
    public void theChoosersLongVideoIsPickedFromTheGalleryAndUploaded() throws IOException {
        File[] videos = gallery(45, 600);
        Activity main = mineTab();
        choose(main, "发长视频");
        // the sheet lists the newest first: the ten minutes' video
        RecyclerView grid = gallerySheet();
        // Waits until both gallery videos are laid out before tapping the first.
        AppHost.waitFor("the gallery listed", () -> grid.getChildCount() == 2);
        grid.getChildAt(0).performClick();
        Activity upload = AppHost.next(main);
        assertTrue(upload instanceof UploadLongVideoActivity);
        AppHost.waitForText(upload, "上传完成");
        ((EditText) upload.findViewById(R.id.et_title)).setText("蔚来ET5一千公里长途实录");
        upload.findViewById(R.id.tv_publish).performClick();
        AppHost.waitFor("the video published", upload::isFinishing);
        try (InputStream in = new URL(work("蔚来ET5一千公里长途实录").get("videoSrc").getAsString()).openStream()) {
            // videos[1] is the 600 s video, the newest and so first in the sheet.
            assertArrayEquals(Files.readAllBytes(videos[1].toPath()), readAll(in));
        }
    }

    @Test
    public void aVideoOfTheWrongLengthIsRefusedWithItsMessage() throws IOException {
        gallery(45, 600);
        Activity main = mineTab();
        choose(main, "发小视频");
        // 10:00 is the 600 s video, outside the 10 s to 5 min range the message states, so the app
        // refuses it with that message.
        pickVideo(main, "10:00");
        AppHost.waitForText(main, "视频长度为 10s-5min 之间，请选择合理时长视频");
        AppHost.tap(main.getWindow().getDecorView(), "确定");

        choose(main, "发长视频");
        RecyclerView grid = gallerySheet();
        AppHost.waitFor("the gallery listed", () -> grid.getChildCount() == 2);
        // Child 1 is the older 45 s video, below the long range of 5 to 45 min.
        grid.getChildAt(1).performClick();
        AppHost.waitForText(main, "视频长度为 5min-45min 之间，请选择合理时长视频");
        // Neither refusal may open an upload screen.
        assertTrue(AppHost.follow(main) == main);
    }

    @Test
    public void aWorkDeletedInTheCreatorCentreIsGone() {
        Activity centre = open("/my/creavicecenter", null);
        AppHost.waitForText(centre, "新款思域到店，落地价多少合适");
        assertTrue(AppHost.shows(centre, "比亚迪汉EV冠军版实测：续航打几折？"));
        // The delete button is taken from the row of the work to delete; after 确定 that work must
        // leave the list and the store while the other stays.
        near(centre, "新款思域到店，落地价多少合适", R.id.tv_works_del).performClick();
        AppHost.idle();
        tap(centre, "确定");
        AppHost.waitFor("the work gone", () -> !AppHost.shows(centre, "新款思域到店，落地价多少合适"));
        assertNull(server.store().find("articles", "id", "a1005"));
        assertTrue(AppHost.shows(centre, "比亚迪汉EV冠军版实测：续航打几折？"));
    }

    @Test
    public void theMineTabsPublishChooserOpensTheArticleEditor() {
        Activity main = AppHost.start(SplashActivity.class, null);
        main.findViewById(R.id.radio_button3).performClick();
        AppHost.waitFor("the publish button", () -> main.findViewById(R.id.pub_tv) != null && main.findViewById(R.id.pub_tv).isShown());
        main.findViewById(R.id.pub_tv).performClick();
        AppHost.idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The chooser must be a CreateNewPublishDialog that is showing.
        assertTrue(chooser instanceof CreateNewPublishDialog && chooser.isShowing());
        View write = find(chooser.getWindow().getDecorView(), "写文章");
        while (!write.isClickable()) {
            write = (View) write.getParent();
        }
        write.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Choosing an option closes the chooser and opens the article editor.
        assertFalse(chooser.isShowing());
        assertTrue(AppHost.follow(main) instanceof NewArticleActivity);
    }

    @Test
    public void anEmptyTitleOrAFailedUploadStopsThePublishing() throws IOException {
        // Only content is given, so next must refuse with 请输入标题 and open no screen.
        Activity editor = open("/article/new", null);
        ((EditText) editor.findViewById(R.id.et_content)).setText("只有正文没有标题");
        editor.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.follow(editor) == editor);

        // The upload call is made to fail with that message before the info screen opens.
        server.fail("publish/upload.json", 0, "图片上传失败");
        Activity info = articleInfo("上传失败的文章", "封面没有传上去。");
        info.findViewById(R.id.llAdd).performClick();
        pick(info, picture("broken.png"));
        AppHost.waitFor("the upload's error", () -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        info.findViewById(R.id.tv_publish).performClick();
        // Without an uploaded cover, publishing is refused with the cover toast: the screen stays
        // and nothing is stored.
        assertEquals("封面图需上传一张大图", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        assertNull(work("上传失败的文章"));
    }
}
