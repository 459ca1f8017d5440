/*
 * Robolectric tests for the search screen: its hot searches, the suggestions fetched while typing,
 * and the overview, video and car shop result tabs. They also cover the web search page that the
 * home screen's search strip opens. Before each test, the "alert" and "USER" preferences and the
 * shared backend's registered failures are cleared, and the user agreement is set, so each test
 * starts as a fresh install. openSearch() and submit() bring a test to the results. page() and
 * pageShows() find a result tab's fragment view and decide whether that tab is the one visible
 * with a given text. Results are checked against the keyword parameter of the backend's last
 * request to each search endpoint.
 */
package com.lanvitor.apps.roadc.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.choose.ChooseResultPsActivity;
import com.lanvitor.apps.roadc.activity.homepage.ShopHomePageActivity;
import com.lanvitor.apps.roadc.activity.video.ShortVideoDetailActivity;
import com.lanvitor.apps.roadc.fragment.search.SearchCarShopFragment;
import com.lanvitor.apps.roadc.fragment.search.SearchOverviewFragment;
import com.lanvitor.apps.roadc.fragment.search.SearchVideoChildFragment;
import com.lanvitor.apps.roadc.utils.IntimacyUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.recyclerview.video.ShortVideoRefreshRecyclerView;
import com.lanvitor.apps.roadc.web.RoadWebviewActivity;
import com.lanvitor.apps.roadc.web.WebJobTest;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.server.BackendServer;

/** The search job: hot searches, suggestions while typing, and the overview, video and car shop results of a term. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    /**
     * Set once for the class; tests read lastRequest and url from it.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void freshInstall() {
        SPUtils.getInstance("alert").clear();
        SPUtils.getInstance("USER").clear();
        // The server object outlives each test, so a failure registered by one test would
        // otherwise still hit the next.
        server.clearFailures();
        IntimacyUtils.setAgree(true);
    }

    private static boolean shows(Activity activity, String text) {
        // Matches any on-screen text that contains the given text, so a longer label also counts.
        return AppHost.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /** The search screen, opened from the main screen by its route. */
    private static Activity openSearch() {
        Activity main = AppHost.start(SplashActivity.class, null);
        ARouterUtils.navigation("/index/search");
        Activity search = AppHost.follow(main);
        assertTrue(search instanceof SearchActivity);
        // The heading and one hot term both showing means the hot searches have loaded.
        AppHost.waitFor("the hot searches", () -> shows(search, "热门搜索") && shows(search, "汉EV"));
        return search;
    }

    /** Types the keyword, waits for its suggestions and presses enter. */
    private static void submit(Activity search, String keyword) {
        EditText box = search.findViewById(R.id.edt_search);
        box.setText(keyword);
        // Enter is pressed only once the suggestion list is visible, so the typed keyword has been
        // taken up before it is submitted.
        AppHost.waitFor("the suggestions", () -> search.findViewById(R.id.search_recyclerview).isShown());
        // Only the key-down event is dispatched, and it is enough for the box to submit.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The view of the result page of the given type. */
    private static View page(Activity search, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that type in the manager's list. It is null
        // when no such fragment exists or its view is not yet created.
        for (Fragment fragment : ((FragmentActivity) search).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static boolean pageShows(Activity search, Class<? extends Fragment> type, String text) {
        View page = page(search, type);
        // A result tab counts only while its view is visible, so text kept in a hidden tab does
        // not satisfy the wait.
        return page != null && page.isShown() && AppHost.texts(page).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void aSuggestionShowsItsOverviewThenTheVideoTab() {
        Activity search = openSearch();
        ((EditText) search.findViewById(R.id.edt_search)).setText("理想");
        RecyclerView suggestions = search.findViewById(R.id.search_recyclerview);
        AppHost.waitFor("the suggestion", () -> AppHost.texts(suggestions).contains("理想L7"));
        assertEquals("理想", server.lastRequest("/search/SearchAssociate.json").param("keyword", ""));

        // Clicking the first suggestion searches for its text, "理想L7", instead of the typed "理想",
        // and hides the suggestion list.
        suggestions.getChildAt(0).performClick();
        AppHost.waitFor("the overview", () -> pageShows(search, SearchOverviewFragment.class, "理想L7静态体验"));
        assertEquals("理想L7", server.lastRequest("/search/index.json").param("keyword", ""));
        assertTrue(!suggestions.isShown());

        search.findViewById(R.id.tv_result_video).performClick();
        AppHost.waitFor("the video tab", () -> pageShows(search, SearchVideoChildFragment.class, "理想L7静态体验"));
        assertTrue(!page(search, SearchOverviewFragment.class).isShown());
        // A video of another keyword must not be listed under this keyword's video tab.
        assertTrue(!shows(search, "长安UNI-V夜间灯光实拍"));
        assertEquals("理想L7", server.lastRequest("/search/yiluVideo.json").param("keyword", ""));
    }

    @Test
    public void theOverviewGroupsTheMatchesByType() {
        Activity search = openSearch();
        submit(search, "比亚迪");
        AppHost.waitFor("the overview", () -> pageShows(search, SearchOverviewFragment.class, "北京比亚迪王朝网旗舰店"));
        assertTrue(!search.findViewById(R.id.search_recyclerview).isShown());
        // series, news, videos and car shops, in that order; the brand's series match by their brand
        List<String> texts = AppHost.texts(page(search, SearchOverviewFragment.class));
        int series = texts.indexOf("宋PLUS DM-i");
        int news = texts.indexOf("比亚迪汉EV冠军版实测：续航打几折？");
        int video = texts.indexOf("汉EV冠军版充电实测");
        int shop = texts.indexOf("北京比亚迪王朝网旗舰店");
        // The overview's texts are passed as the failure message, so a wrong order shows what was
        // on screen.
        assertTrue(texts.toString(), texts.indexOf("车系") < series && series < news && news < video && video < shop);
        assertTrue(texts.contains("15.98-21.98万"));
        assertEquals("比亚迪", server.lastRequest("/search/index.json").param("keyword", ""));
    }

    @Test
    public void theCarShopsOfABrandOpenTheirPagesAndBackToTheOverview() {
        Activity search = openSearch();
        submit(search, "大众");
        AppHost.waitFor("the overview", () -> pageShows(search, SearchOverviewFragment.class, "更多车商"));
        AppHost.tap(page(search, SearchOverviewFragment.class), "更多车商");
        AppHost.waitFor("the car shops", () -> pageShows(search, SearchCarShopFragment.class, "北京恒信大众汽车销售服务店"));
        List<String> shops = AppHost.texts(page(search, SearchCarShopFragment.class));
        // The car shop tab lists the brand's dealers with their addresses and leaves out other
        // brands' shops.
        assertTrue(shops.toString(), shops.contains("北京顺达大众4S店") && shops.contains("北京市朝阳区北四环东路88号"));
        assertTrue(!shops.contains("北京比亚迪王朝网旗舰店"));
        assertEquals("大众", server.lastRequest("/search/yiluDealers.json").param("keyword", ""));
        // Opening the tab through "更多车商" must also mark the car shop tab as selected.
        assertTrue(search.findViewById(R.id.tv_result_car_shop).isSelected());
        AppHost.tap(page(search, SearchCarShopFragment.class), "北京恒信大众汽车销售服务店");
        Activity shop = AppHost.follow(search);
        assertTrue(shop instanceof ShopHomePageActivity);
        AppHost.waitForText(shop, "北京恒信大众汽车销售服务店");

        search.findViewById(R.id.tv_result_overview).performClick();
        AppHost.waitFor("the overview again", () -> pageShows(search, SearchOverviewFragment.class, "更多车商"));
        assertTrue(!page(search, SearchCarShopFragment.class).isShown());
    }

    @Test
    public void theOverviewsSeriesAndCarShopRowsOpenTheirPages() {
        Activity search = openSearch();
        submit(search, "大众");
        AppHost.waitFor("the overview", () -> pageShows(search, SearchOverviewFragment.class, "朗逸"));
        // The series row opens the series page for psid 202, whose price range confirms it loaded.
        AppHost.tap(page(search, SearchOverviewFragment.class), "朗逸");
        Activity series = AppHost.follow(search);
        assertTrue(series instanceof ChooseResultPsActivity);
        AppHost.waitForText(series, "11.99-15.89");
        assertEquals("202", server.lastRequest("/newcar/pricePseries/baseInfo.json").param("psid", ""));

        // The overview fragment's view is still reachable under the series screen; its dealer row
        // opens the shop page for uid 1501.
        AppHost.tap(page(search, SearchOverviewFragment.class), "北京顺达大众4S店");
        Activity shop = AppHost.follow(series);
        assertTrue(shop instanceof ShopHomePageActivity);
        AppHost.waitForText(shop, "北京顺达大众4S店");
        assertEquals("1501", server.lastRequest("dealerShow/index.json").param("uid", ""));
    }

    @Test
    public void aKeywordWithoutMatchesShowsAnEmptyOverview() {
        Activity search = openSearch();
        submit(search, "五菱");
        // The wait first confirms that this keyword's overview request was made, because the empty
        // state only appears once that answer comes back.
        AppHost.waitFor("the overview's request", () -> server.lastRequest("/search/index.json") != null
                && "五菱".equals(server.lastRequest("/search/index.json").param("keyword", "")));
        View overview = page(search, SearchOverviewFragment.class);
        // the empty layout is inflated when the answer arrives
        AppHost.waitFor("the empty state", () -> AppHost.texts(overview).contains("没有找到相关的内容"));
        // With no matches, the overview's group container stays hidden.
        assertTrue(!overview.findViewById(R.id.ll_overview_groups).isShown());
    }

    @Test
    public void theHomeSearchPageListsAKeywordsMatchesThatOpenTheirPages() throws IOException {
        // the main screen asks for the location before its tabs otherwise
        AppHost.agreed(AppHost.LOCATION);
        Activity main = AppHost.start(SplashActivity.class, null);
        // the search strip shows the search text that the feed's answer gives: the hottest series
        AppHost.waitForText(main, "比亚迪汉EV冠军版实测");
        AppHost.tap(main.getWindow().getDecorView(), "汉EV");
        Activity page = AppHost.follow(main);
        assertTrue(page instanceof RoadWebviewActivity);
        // Helpers from WebJobTest read the web view's loaded URL and page source, load a URL and
        // return its HTML, and tap a text on the page.
        WebView view = WebJobTest.webView(page);
        String url = shadowOf(view).getLastLoadedUrl();
        // The strip opens the backend's global search page, whose form has a keyword input.
        assertEquals(server.url() + "/pages/global-search/global-search", url);
        assertTrue(WebJobTest.engineLoads(view).contains("<input name=\"keyword\""));

        // the page's form sends the keyword typed into it
        String html = WebJobTest.navigates(view, url + "?keyword=" + Uri.encode("比亚迪"));
        for (String match : new String[]{"宋PLUS DM-i", "比亚迪汉EV冠军版实测：续航打几折？", "汉EV冠军版充电实测", "北京比亚迪王朝网旗舰店"}) {
            assertTrue(match, html.contains(match));
        }
        // The page lists only the keyword's matches, so another brand's dealer is absent.
        assertFalse(html.contains("北京顺达大众4S店"));
        WebJobTest.pageTaps(view, html, "宋PLUS DM-i");
        Activity series = AppHost.follow(page);
        assertTrue(series instanceof ChooseResultPsActivity);
        AppHost.waitForText(series, "宋PLUS DM-i");

        // a video row opens the video, which plays, and the keyword's other video follows it
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each MediaPlayer created from here on, so the test can find the
        // one playing the video's source.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        DataSource source = DataSource.toDataSource(server.url() + "/video/a1009.mp4");
        // MediaInfo(1000, 0) gives each registered source a 1000 ms duration and no preparation
        // delay; the second video is registered too, so its page can prepare when scrolled to.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/video/a1004.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        html = WebJobTest.navigates(view, url + "?keyword=" + Uri.encode("一分钟"));
        WebJobTest.pageTaps(view, html, "朗逸新款到店实拍");
        Activity video = AppHost.follow(series);
        assertTrue(video instanceof ShortVideoDetailActivity);
        AppHost.waitForText(video, "朗逸新款到店实拍，一分钟看外观");
        assertTrue(AppHost.shows(video, "新能源小王"));
        AppHost.waitFor("the video playing", () -> players.stream().anyMatch(p -> source.equals(p.getDataSource())
                && p.getState() == ShadowMediaPlayer.State.STARTED));
        RecyclerView pages = ((ShortVideoRefreshRecyclerView) video.findViewById(R.id.mBocaiRecyclerView)).getRecyclerView();
        // The video screen pages through the keyword's videos, 3 in all, fetched from the video
        // search with the same keyword.
        AppHost.waitFor("the keyword's videos", () -> pages.getAdapter().getItemCount() == 3);
        assertEquals("一分钟", server.lastRequest("/search/yiluVideo.json").param("keyword", ""));
        pages.smoothScrollToPosition(1);
        // Idling the main looper for a second lets the smooth scroll finish, so the second video's
        // page becomes current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.waitForText(video, "一分钟看懂特斯拉Model Y新款变化");
    }
}
