/*
 * Robolectric tests that walk the home area as a user would: each starts the app signed in with
 * location allowed, taps shown text, waits for text on the feed pager's current page, then checks
 * the screen and what the shared backend stored or was last asked. The server is static and shared
 * by every test, so the lists in POSTED are snapshotted before each test and put back after it,
 * keeping records a test posts out of later tests. Text is matched by prefix among shown views,
 * and a tap climbs from the matched view to the nearest ancestor with a click listener.
 */
package com.lanvitor.apps.roadc.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.history.StarActivity;
import com.lanvitor.apps.roadc.activity.index.BigVListActivity;
import com.lanvitor.apps.roadc.activity.index.LocalAreaActivityActivity;
import com.lanvitor.apps.roadc.activity.talk.TalkOneFallActivity;
import com.lanvitor.apps.roadc.base.BaseFragmentPageAdapter;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import standin.server.BackendServer;

/**
 * The home area's jobs: the feed's tabs (follow, recommend, a category's chips, local) with their
 * like and follow actions, my likes, the topics, the authors and the local activities.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /** What these jobs post; each test starts from the seed. */
    private static final String[] POSTED = {"follows", "likes", "topicFollows", "articles"};

    /**
     * Set once for the class; its store is changed by tests and restored in restoreSeed.
     */
    private static BackendServer server;
    /**
     * JUnit builds a new instance per test, so this map holds only the current test's snapshot.
     */
    private final Map<String, JsonArray> seed = new HashMap<>();

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void freshInstall() {
        // the user lets the app locate the phone, which it asks for at start
        AppHost.signedIn(AppHost.LOCATION);
        // deepCopy keeps the snapshot apart from the live list the store hands out, which the test
        // will add to.
        for (String name : POSTED) {
            seed.put(name, server.store().list(name).deepCopy());
        }
    }

    @After
    public void restoreSeed() {
        // Each list is emptied and refilled in place, so the same array object the store returns
        // holds the seed again.
        for (String name : POSTED) {
            JsonArray list = server.store().list(name);
            while (list.size() > 0) {
                list.remove(0);
            }
            list.addAll(seed.get(name));
        }
    }

    @Test
    public void theFollowTabShowsTheWorksOfAnAuthorFollowedFromItsCards() {
        Activity main = home();
        click(main, "关注");
        waitForPage(main, "理想L7静态体验");
        assertFalse(pageShows(main, "20万级家用SUV怎么选"));

        // The follow button is looked up under the view AppHost.item returns for the card whose
        // text starts with the author's name.
        AppHost.item(find(page(main), "汽车前线")).findViewById(R.id.add_focus2).performClick();
        waitForPage(main, "20万级家用SUV怎么选");
        // The follow must be recorded pairing uid 10001 with targetUid 10010, and the card must
        // switch to its followed button.
        assertTrue(stored("follows", "uid", "10001", "targetUid", "10010"));
        assertTrue(AppHost.item(find(page(main), "汽车前线")).findViewById(R.id.add_focused).isShown());
    }

    @Test
    public void aLikeInTheFeedCountsAndIsListedUnderMyLikes() {
        Activity main = home();
        String title = "比亚迪汉EV冠军版实测：续航打几折？";
        // Count before the like; the tap must raise it by exactly one, 128 to 129.
        assertEquals("128", ((TextView) AppHost.item(find(page(main), title)).findViewById(R.id.num)).getText().toString());

        AppHost.item(find(page(main), title)).findViewById(R.id.praise).performClick();
        // Polled, since the count changes only after the like request answers.
        AppHost.waitFor("the like counted",
                () -> "129".contentEquals(((TextView) AppHost.item(find(page(main), title)).findViewById(R.id.num)).getText()));
        assertTrue(stored("likes", "uid", "10001", "id", "a1001"));
        assertEquals("1001", server.lastRequest("attention/likeVideo.json").param("content_source_type", ""));

        // Third bottom tab; its "点赞" entry must open StarActivity, which lists the title just
        // liked.
        main.findViewById(R.id.radio_button3).performClick();
        AppHost.waitForText(main, "十年老司机");
        AppHost.tap(main.getWindow().getDecorView(), "点赞");
        Activity likes = AppHost.follow(main);
        assertTrue(likes instanceof StarActivity);
        AppHost.waitForText(likes, "比亚迪汉EV冠军版实测");
    }

    @Test
    public void aCategoryPagesOnAndItsChipShowsItsHotColumn() {
        Activity main = home();
        click(main, "新车");
        waitForPage(main, "理想L7静态体验");
        // The card's parent is the feed's RecyclerView; scrolling to its last item must make the
        // feed request page 2 and append its posts.
        RecyclerView feed = (RecyclerView) AppHost.item(find(page(main), "理想L7静态体验")).getParent();
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        waitForPage(main, "长安UNI-V夜间灯光实拍");
        assertEquals("2", server.lastRequest("index/newsListByCateId.json").param("page", ""));

        // Picking the chip must replace the list rather than add to it, so titles from the
        // paged-in category feed are gone.
        click(page(main), "SUV");
        waitForPage(main, "20万级家用SUV怎么选");
        assertEquals("xinche_suv", server.lastRequest("index/hotColumnList.json").param("code", ""));
        assertFalse(pageShows(main, "长安UNI-V夜间灯光实拍"));
        assertFalse(pageShows(main, "比亚迪汉EV冠军版实测"));
    }

    @Test
    public void theLocalTabAndItsActivitiesAreTheChosenCitys() {
        // Written before home() starts, so the local tab is labelled with this city's name and the
        // feed is asked for its code.
        chooseCity("上海", "00021");
        Activity main = home();
        click(main, "上海");
        waitForPage(main, "新款帕萨特到店");
        assertFalse(pageShows(main, "周末试驾会"));

        // The activity screen opened from the local tab lists only the city's activities, not its
        // feed posts.
        click(page(main), "活动专区");
        Activity activities = AppHost.follow(main);
        assertTrue(activities instanceof LocalAreaActivityActivity);
        AppHost.waitForText(activities, "浦东团购会报名中");
        assertFalse(AppHost.shows(activities, "新款帕萨特到店"));
        assertFalse(AppHost.shows(activities, "周末试驾会"));
    }

    @Test
    public void aCityWithoutPostsShowsEmptyLists() {
        chooseCity("广州", "00020");
        Activity main = home();
        click(main, "广州");
        waitForPage(main, "暂无数据");
        // "00020" must be the cityCode sent, so the empty list is this city's answer rather than a
        // stale one.
        assertEquals("00020", server.lastRequest("index/localArea.json").param("cityCode", ""));

        // Opened by its route directly, not from the local tab.
        ARouterUtils.navigation("/index/fall/local_area_activity");
        Activity activities = AppHost.follow(main);
        AppHost.waitForText(activities, "暂无数据");
        assertFalse(AppHost.shows(activities, "浦东团购会报名中"));
    }

    @Test
    public void aTopicFollowedIsShownAsFollowed() {
        Activity topics = topics();
        click(topics, "#20万买什么SUV");
        Activity topic = AppHost.follow(topics);
        assertTrue(topic instanceof TalkOneFallActivity);
        AppHost.waitForText(topic, "20万级家用SUV怎么选");
        // Before following, the topic counts one follower; after following and reopening the list
        // it must count two.
        assertTrue(AppHost.shows(topic, "1人关注 · 2人参与"));

        click(topic, "+ 关注");
        AppHost.waitForText(topic, "已关注");
        assertTrue(stored("topicFollows", "uid", "10001", "topicId", "502"));
        // Closed and the list reopened, so the new count and the followed state come from fresh
        // loads.
        topic.finish();
        Activity again = topics();
        AppHost.waitForText(again, "2人关注 · 2人参与");
        click(again, "#20万买什么SUV");
        AppHost.waitForText(AppHost.follow(again), "已关注");
    }

    @Test
    public void aTopicThatFailsToLoadShowsTheErrorToRetryFrom() {
        // Failed until clearFailures; the server's message must reach a toast and the screen must
        // offer the retry text.
        server.fail("topic/topicDetail.json", 0, "话题已下线");
        Activity topics = topics();
        click(topics, "#新能源冬季续航");
        Activity topic = AppHost.follow(topics);
        AppHost.waitForText(topic, "加载失败，点击重试");
        assertEquals("话题已下线", ShadowToast.getTextOfLatestToast());

        server.clearFailures();
        // Tapping the retry text must load the topic once failures are cleared.
        click(topic, "加载失败，点击重试");
        AppHost.waitForText(topic, "#新能源冬季续航");
    }

    @Test
    public void theSeriesPagesNewsTabListsTheWorksAboutTheSeries() {
        Activity main = AppHost.start(SplashActivity.class, null);
        // Opens the series page for "101"; the psid checked below confirms the news tab asked for
        // that series.
        SkipToActivityUitls.skipToChoose2("101", "0");
        Activity series = AppHost.follow(main);
        click(series, "资讯");
        AppHost.waitForText(series, "汉EV冠军版充电实测");
        assertTrue(AppHost.shows(series, "比亚迪汉EV冠军版实测"));
        assertFalse(AppHost.shows(series, "理想L7静态体验"));
        assertEquals("101", server.lastRequest("index/seriesCar/getPserNewsListV5.json").param("psid", ""));
    }

    @Test
    public void theAuthorsListFollowsAnAuthor() {
        Activity authors = AppHost.open("/index/fall/v");
        assertTrue(authors instanceof BigVListActivity);
        AppHost.waitForText(authors, "汽车前线");
        assertTrue(AppHost.shows(authors, "新能源小王"));
        assertFalse(AppHost.shows(authors, "路上的老陈"));

        AppHost.item(find(authors, "汽车前线")).findViewById(R.id.add_focus).performClick();
        // Polled, since the card switches to its followed button only after the follow request
        // answers.
        AppHost.waitFor("the author followed", () -> AppHost.item(find(authors, "汽车前线")).findViewById(R.id.add_focused).isShown());
        assertTrue(stored("follows", "uid", "10001", "targetUid", "10010"));
    }

    // ---- helpers

    private static Activity home() {
        // The home screen counts as ready once this feed title shows.
        Activity main = AppHost.start(SplashActivity.class, null);
        AppHost.waitForText(main, "比亚迪汉EV冠军版实测");
        return main;
    }

    /** The home feed's page on screen. */
    private static View page(Activity main) {
        // The fragment for the pager's current position gives the page; the cast holds only while
        // the pager's adapter is a BaseFragmentPageAdapter.
        ViewPager pager = main.findViewById(R.id.view_pager);
        return ((BaseFragmentPageAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static boolean pageShows(Activity main, String text) {
        // Any shown text containing the string counts, unlike find, which needs a prefix.
        return AppHost.texts(page(main)).stream().anyMatch(t -> t.contains(text));
    }

    private static void waitForPage(Activity main, String text) {
        AppHost.waitFor("\"" + text + "\" on the page", () -> pageShows(main, text));
    }

    private static Activity topics() {
        // The topic list is ready once a known topic shows.
        Activity topics = AppHost.open("/index/talk_list");
        AppHost.waitForText(topics, "#20万买什么SUV");
        return topics;
    }

    /** The city as the city picker leaves it. */
    private static void chooseCity(String name, String code) {
        // Writes the values the city picker would leave; they must be in place before the home
        // screen starts.
        LocationPrefrencesUtlis.setChooseAddressStr(RuntimeEnvironment.getApplication(), name);
        LocationPrefrencesUtlis.setCityCode(RuntimeEnvironment.getApplication(), code);
    }

    private static boolean stored(String list, String field1, String value1, String field2, String value2) {
        // Linear scan of the live list; every record must carry both fields, since Gson's get
        // returns null for an absent one and getAsString would then throw.
        for (JsonElement element : server.store().list(list)) {
            JsonObject record = element.getAsJsonObject();
            if (value1.equals(record.get(field1).getAsString()) && value2.equals(record.get(field2).getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static void click(Activity activity, String text) {
        // Waits first, so the tap never runs before loaded content is shown.
        AppHost.waitForText(activity, text);
        click(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown text as a user would: its view, or the nearest one that takes taps. */
    private static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" not shown");
        }
        // Climbs to the nearest view with a click listener, such as the row around a topic's
        // title; if none has one, the climb stops at the top view and it is tapped.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Lets the work the tap posted run before the caller checks the screen.
        AppHost.idle();
    }

    private static TextView find(Activity activity, String text) {
        // Throws instead of returning null, so callers such as AppHost.item never get a null view.
        TextView found = find(activity.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("\"" + text + "\" not shown");
        }
        return found;
    }

    private static TextView find(View view, String text) {
        // Depth-first in child order, the first match wins; isShown skips views that are hidden
        // themselves or under a hidden parent, and a prefix match lets "比亚迪汉EV冠军版实测" find the full
        // title that goes on with "：续航打几折？".
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
