/*
 * Robolectric tests that drive the app's favourites, history and joined-activities screens against
 * a backend server, then check what each screen shows and which requests the server received.
 * backend() starts the server once for the class. signedIn(AppHost.LOCATION) runs before each
 * test. AppHost opens a screen by route or from the splash screen, and follow() picks up the
 * activity that a tap or a navigation started. Web screens are checked through WebJobTest's
 * helpers, which read the loaded address and the page's HTML.
 */
package com.lanvitor.apps.roadc.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.web.RoadWebviewActivity;
import com.lanvitor.apps.roadc.web.WebJobTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.server.BackendServer;

/** The signed-in user's favourites, browsing history and joined activities. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest {

    /**
     * Shared by every test of the class; tests read the requests it got and make it fail an
     * endpoint.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void signedIn() {
        // Runs before each test, so each one starts from a signed-in state.
        AppHost.signedIn(AppHost.LOCATION);
    }

    @Test
    public void aCollectedArticleIsListedInTheFavourites() {
        Activity favourites = AppHost.open("/my/favorite");
        assertTrue(favourites instanceof CollectActivity);
        AppHost.waitForText(favourites, "20万级家用SUV怎么选？五款热门车横评");
        // The favourites screen must ask the content list endpoint with type 2.
        assertEquals("2", server.lastRequest("attention/AttMyContentList.json").param("type", ""));
        // A collected piece that the web collections page does list (next test) must stay out of
        // this type-2 list.
        assertFalse(AppHost.shows(favourites, "理想L7静态体验"));
    }

    @Test
    public void theMineTabsCollectionsPageListsTheUsersCollectedPieces() throws IOException {
        Activity main = AppHost.start(SplashActivity.class, null);
        // radio_button3 switches to the mine tab; the user's description text marks it as loaded.
        main.findViewById(R.id.radio_button3).performClick();
        AppHost.waitForText(main, "十年老司机");
        View mine = main.getWindow().getDecorView();
        ((RecyclerView) AppHost.find(mine, v -> v.getId() == R.id.recycler_view && v.isShown())).scrollToPosition(1);
        AppHost.waitForText(main, "收藏");
        AppHost.tap(mine, "收藏");
        Activity page = AppHost.follow(main);
        assertTrue(page instanceof RoadWebviewActivity);
        WebView view = WebJobTest.webView(page);
        // The row loads the server's collections page, not a page bundled in the app.
        assertEquals(server.url() + "/pages/my-collect/my-collect", shadowOf(view).getLastLoadedUrl());
        String html = WebJobTest.userPage(view);
        // The html is passed as the message, so a failure prints the whole page.
        assertTrue(html, html.contains("20万级家用SUV怎么选？五款热门车横评") && html.contains("理想L7静态体验，二排空间有多大"));
        assertFalse(html.contains("比亚迪汉EV冠军版实测"));
        WebJobTest.pageTaps(view, html, "20万级家用SUV怎么选？五款热门车横评");
        Activity article = AppHost.follow(page);
        // article != page proves that a second web screen opened, rather than the same one
        // navigating.
        assertTrue(article instanceof RoadWebviewActivity && article != page);
        assertTrue(shadowOf(WebJobTest.webView(article)).getLastLoadedUrl().endsWith("news/index.html?newId=a1003"));
    }

    @Test
    public void aViewedSeriesIsListedInTheHistory() {
        Activity main = AppHost.start(SplashActivity.class, null);
        // Opens series 202, whose visit the history below must then list.
        SkipToActivityUitls.skipToChoose2("202", "0");
        Activity series = AppHost.follow(main);
        AppHost.waitForText(series, "朗逸");

        ARouterUtils.navigation("/index/history");
        Activity history = AppHost.follow(series);
        assertTrue(history instanceof HistoryActivity);
        AppHost.waitForText(history, "朗逸");
        // A series not opened in this test is listed as well, so the history holds more than this
        // visit.
        assertTrue(AppHost.shows(history, "途观L"));
    }

    @Test
    public void aReadArticleIsListedInTheHistory() throws IOException {
        Activity main = AppHost.start(SplashActivity.class, null);
        Bundle article = new Bundle();
        // The article route reads the article id from the id extra.
        article.putString("id", "a1005");
        ARouterUtils.navigation("/index/activity_article", article);
        Activity page = AppHost.follow(main);
        // the page's script asks for its record with the id and token of its address
        Uri url = Uri.parse(shadowOf((WebView) AppHost.find(page.getWindow().getDecorView(), v -> v instanceof WebView))
                .getLastLoadedUrl());
        // The request is made here with the address's own id and token; a 200 means the server
        // accepted them, and the history below then lists the article.
        assertEquals(200, ((HttpURLConnection) new URL(server.url() + "/news/detail.json?newsId="
                + url.getQueryParameter("newId") + "&token=" + url.getQueryParameter("token")).openConnection()).getResponseCode());

        ARouterUtils.navigation("/index/history");
        Activity history = AppHost.follow(page);
        // The history opens on another tab, so the article tab is tapped before the article
        // entries can show.
        AppHost.tap(history.getWindow().getDecorView(), "文章");
        AppHost.waitForText(history, "新款思域到店，落地价多少合适");
    }

    @Test
    public void theJoinedActivitiesAreListed() {
        Activity joined = AppHost.open("/index/my/join/activity");
        AppHost.waitForText(joined, "夏日试驾礼");
        assertTrue(AppHost.shows(joined, "销售顾问：王经理"));
        assertFalse(AppHost.shows(joined, "购车抵扣券"));
    }

    @Test
    public void aFailedFavouritesListShowsTheServersMessage() {
        // From here on the list endpoint answers 500 with a message, which the screen must show as
        // a toast.
        server.fail("attention/AttMyContentList.json", 500, "服务器维护中");
        Activity favourites = AppHost.open("/my/favorite");
        // Waited for, since the toast comes only after the failed answer is handled.
        AppHost.waitFor("the server's message", () -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.shows(favourites, "20万级家用SUV怎么选"));
    }
}
