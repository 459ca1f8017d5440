/*
 * Robolectric tests of the live features: the live tab's category pages and their paging, the city
 * and brand filter screens, search, reserving a show, creating one, applying as an anchor, and the
 * empty and error states. Each test starts from agreed(AppHost.LOCATION), and the tests that need
 * an account sign in the seed user themselves. liveTab() opens the main screen the way the app's
 * intent does and waits for the first category's content. liveFragment() and categoryPage() then
 * reach through the fragment managers to find the page of a category by its category_id argument.
 * Most checks compare the screen's text with the last request the server got or with the records
 * in its store.
 */
package com.lanvitor.apps.roadc.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.fragment.main.LiveFragment;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/**
 * The live jobs: the live tab's lists and filters, a show's detail and reservation, an anchor's own
 * shows. The screen is tall enough to show a whole page of a list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class LiveJobTest {

    /**
     * Shared by every test; read for its last requests and its store, and set to fail an endpoint.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void freshInstall() {
        // Runs before each test; it puts the app in an agreed state but signs no one in.
        AppHost.agreed(AppHost.LOCATION);
    }

    /** The live tab, opened as the app's intent opens it, on its first category. */
    private static Activity liveTab() {
        // The splash screen runs first, then the main screen is started directly with the live
        // index type.
        AppHost.start(SplashActivity.class, null);
        Activity main = AppHost.start(MainActivity.class, new Intent().putExtra("indexType", "live"));
        // A show of the first category marks the tab as loaded.
        AppHost.waitForText(main, "思域车主改装分享");
        return main;
    }

    private static Fragment liveFragment(Activity main) {
        // Scans the activity's fragments for the live tab and throws AssertionError when it is
        // missing, which fails the test with a plain message.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no live tab");
    }

    /** The live tab's page of the category. */
    private static View categoryPage(Activity main, String categoryId) {
        // Category pages are child fragments of the live tab; each child is expected to carry
        // arguments holding its category_id.
        for (Fragment child : liveFragment(main).getChildFragmentManager().getFragments()) {
            if (categoryId.equals(child.getArguments().getString("category_id"))) {
                return child.getView();
            }
        }
        throw new AssertionError("no page of category " + categoryId);
    }

    private static Activity open(Activity from, String path, Bundle extras) {
        // Navigates by route and returns the screen that this started from the given one; extras
        // may be null.
        ARouterUtils.navigation(path, extras);
        return AppHost.follow(from);
    }

    @Test
    public void aCategoryShowsItsShowsOnAirAndComingPageByPage() {
        Activity main = liveTab();
        // Before its tab is picked, the second category's show is not on screen.
        assertTrue(!AppHost.shows(main, "宋PLUS新款上市发布会"));

        AppHost.tap(main.getWindow().getDecorView(), "新车发布");
        AppHost.waitForText(main, "宋PLUS新款上市发布会");
        // The coming shows come in their own answer, so they are waited for apart from the shows
        // on air.
        AppHost.waitForText(main, "埃尔法新款预售直播"); // the coming shows come in their own answer
        // Picking the tab asks the announce endpoint for category 2.
        assertEquals("2", server.lastRequest("liveUser/announce.json").param("category_id", ""));
        assertTrue(!AppHost.shows(main, "周末探店：理想L7到店实拍"));

        // This show is only on the second page of coming shows, so it is absent until the list is
        // pulled up.
        assertTrue(!AppHost.shows(main, "UNI-V上市夜直播"));
        AppHost.pullUp(categoryPage(main, "2").findViewById(R.id.announce_recycler));
        AppHost.waitForText(main, "UNI-V上市夜直播");
        // The pull-up asks for page 2.
        assertEquals("2", server.lastRequest("liveUser/announce.json").param("page", ""));
        // The first page's show stays, so the new page is added to the list and does not replace
        // it.
        assertTrue(AppHost.shows(main, "埃尔法新款预售直播"));

        // The link on the category page opens a screen with the shows on air only; the coming show
        // is left out.
        categoryPage(main, "2").findViewById(R.id.tv_living_all).performClick();
        Activity onAir = AppHost.follow(main);
        assertTrue(onAir instanceof AllLiveingActivity);
        AppHost.waitForText(onAir, "Model Y门店直播看车");
        assertTrue(AppHost.shows(onAir, "宋PLUS新款上市发布会"));
        assertTrue(!AppHost.shows(onAir, "埃尔法新款预售直播"));
    }

    @Test
    public void aCityPickedOnItsScreenFiltersTheList() {
        Activity main = liveTab();
        AppHost.tap(main.getWindow().getDecorView(), "新车发布");
        AppHost.waitForText(main, "宋PLUS新款上市发布会");

        // ddb_view_1 is the city filter, which opens the city screen.
        main.getWindow().getDecorView().findViewById(R.id.ddb_view_1).performClick();
        Activity cities = AppHost.follow(main);
        assertTrue(cities instanceof LiveCheckCityActivity);
        AppHost.waitForText(cities, "北京");
        AppHost.tap(cities.getWindow().getDecorView(), "北京");
        // Picking a city closes its screen at once, so the choice goes back to the live tab.
        assertTrue(cities.isFinishing());

        // The list reloads for the city: a Beijing show appears and the earlier show goes.
        AppHost.waitFor("the Beijing shows", () -> AppHost.shows(main, "Model Y门店直播看车") && !AppHost.shows(main, "宋PLUS新款上市发布会"));
        assertTrue(AppHost.shows(main, "北京"));
        // The city is sent by its code in city_id.
        assertEquals("110100", server.lastRequest("liveUser/announce.json").param("city_id", ""));
    }

    @Test
    public void aSeriesPickedOnTheBrandScreenFiltersTheList() {
        Activity main = liveTab();
        AppHost.tap(main.getWindow().getDecorView(), "新车发布");
        AppHost.waitForText(main, "宋PLUS新款上市发布会");

        // ddb_view_2 is the brand filter, which opens the brand screen.
        main.getWindow().getDecorView().findViewById(R.id.ddb_view_2).performClick();
        Activity brands = AppHost.follow(main);
        assertTrue(brands instanceof LiveCheckBrandActivity);
        AppHost.waitForText(brands, "比亚迪");
        assertTrue(!AppHost.shows(brands, "宝马"));
        AppHost.tap(brands.getWindow().getDecorView(), "比亚迪");
        // Tapping a brand lists its series on the same screen under an all-series row; tapping a
        // series then closes the screen.
        AppHost.waitForText(brands, "比亚迪 全部车系");
        assertTrue(AppHost.shows(brands, "宋PLUS DM-i"));
        AppHost.tap(brands.getWindow().getDecorView(), "汉EV");
        assertTrue(brands.isFinishing());

        AppHost.waitFor("the series' shows", () -> AppHost.shows(main, "汉EV冠军版长测直播") && !AppHost.shows(main, "宋PLUS新款上市发布会"));
        // The picked series is sent by its id in psid.
        assertEquals("101", server.lastRequest("liveUser/announce.json").param("psid", ""));
    }

    @Test
    public void theSearchFindsShowsAndAnchors() {
        Activity main = liveTab();
        liveFragment(main).getView().findViewById(R.id.ll_search).performClick();
        Activity search = AppHost.follow(main);
        assertTrue(search instanceof LiveSearchActivity);
        ((EditText) search.findViewById(R.id.edt_search)).setText("老陈");
        search.findViewById(R.id.tv_search).performClick();
        AppHost.waitForText(search, "主播：路上的老陈");

        ((EditText) search.findViewById(R.id.edt_search)).setText("预售");
        search.findViewById(R.id.tv_search).performClick();
        AppHost.waitForText(search, "埃尔法新款预售直播");
        assertTrue(AppHost.shows(search, "星越L智擎预售直播"));
        assertTrue(!AppHost.shows(search, "主播：路上的老陈"));

        ((EditText) search.findViewById(R.id.edt_search)).setText("五菱");
        search.findViewById(R.id.tv_search).performClick();
        AppHost.waitForText(search, "没有找到相关的直播");
        assertTrue(!AppHost.shows(search, "埃尔法新款预售直播"));
    }

    @Test
    public void aReservedShowIsShownAsReserved() {
        // Reserving needs an account, so the seed user signs in before the app starts.
        AppHost.signInSeedUser();
        Activity main = AppHost.start(SplashActivity.class, null);
        Bundle extras = new Bundle();
        // pageType and detailId are the extras the detail route reads; here they open show 3005.
        extras.putInt("pageType", 1);
        extras.putString("detailId", "3005");
        Activity detail = open(main, "/live/detail", extras);
        AppHost.waitForText(detail, "提醒我");
        assertTrue(AppHost.shows(detail, "途观L到店直播：四驱版静态解析"));

        detail.findViewById(R.id.tv_remind).performClick();
        AppHost.waitForText(detail, "已预约");
        // The reservation is confirmed by the button's new text and by a toast.
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // The first stored reservation is taken as this one, so the store must hold none when this
        // test starts.
        JsonObject reservation = server.store().list("liveReservations").get(0).getAsJsonObject();
        assertEquals("10001", reservation.get("uid").getAsString());
        assertEquals("3005", reservation.get("liveId").getAsString());

        // Reopening the detail reads the reservation back from the server: it opens already
        // reserved and shows the follower count.
        Activity again = open(detail, "/live/detail", extras);
        AppHost.waitForText(again, "已预约");
        assertTrue(AppHost.shows(again, "已有13人关注"));
    }

    @Test
    public void aShowCreatedIsListedAmongTheAnchorsShows() {
        AppHost.signInSeedUser();
        Activity main = AppHost.start(SplashActivity.class, null);
        Bundle extras = new Bundle();
        extras.putString("id", "");
        Activity create = open(main, "/create/live", extras);
        assertTrue(create instanceof CreateLiveActivity);
        ((EditText) create.findViewById(R.id.et_live_start_time)).setText("2030-07-01 20:00");
        create.findViewById(R.id.btn_publish).performClick();
        // A start time alone is not enough: publishing without a title is refused with a toast and
        // nothing is sent.
        assertEquals("请填写直播标题", ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.et_live_title)).setText("宝马i4试驾直播");
        ((EditText) create.findViewById(R.id.et_live_desc)).setText("续航实测");
        create.findViewById(R.id.btn_publish).performClick();
        // The creator closes once the server takes the show.
        AppHost.waitFor("the show published", create::isFinishing);
        JsonObject stored = null;
        // Scans every stored show for the title; when the title is stored more than once, the last
        // match wins.
        for (JsonElement element : server.store().list("lives")) {
            if ("宝马i4试驾直播".equals(element.getAsJsonObject().get("title").getAsString())) {
                stored = element.getAsJsonObject();
            }
        }
        assertTrue(stored != null);
        assertEquals("10001", stored.get("anchorUid").getAsString());

        // The manage screen lists the seed user's own shows: the new one and another of theirs,
        // but not show 3005 seen above.
        Activity coming = open(create, "/manage/live", null);
        assertTrue(coming instanceof ManageLiveActivity);
        AppHost.waitForText(coming, "宝马i4试驾直播");
        assertTrue(AppHost.shows(coming, "汉EV冠军版长测直播"));
        assertTrue(!AppHost.shows(coming, "途观L到店直播：四驱版静态解析"));

        // The all-shows route, given empty extras, lists the new show among the others.
        Activity all = open(coming, "/all/live", new Bundle());
        AppHost.waitForText(all, "宝马i4试驾直播");
        assertTrue(AppHost.shows(all, "UNI-V上市夜直播"));
    }

    @Test
    public void anApplicationToAnnounceShowsIsStored() {
        AppHost.signInSeedUser();
        Activity main = AppHost.start(SplashActivity.class, null);
        Activity apply = open(main, "/my/openlive", null);
        assertTrue(apply instanceof OpenLiveActivity);
        AppHost.waitForText(apply, "车主");
        // Submitting before an identity is picked is refused with a toast.
        apply.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择主播身份", ShadowToast.getTextOfLatestToast());

        AppHost.tap(apply.getWindow().getDecorView(), "车主");
        apply.findViewById(R.id.btn_submit).performClick();
        AppHost.waitFor("the application sent", apply::isFinishing);
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        // The application is stored under the user's uid, with the picked identity as attributeId
        // 3.
        JsonObject anchor = server.store().find("liveAnchors", "uid", "10001");
        assertEquals("3", anchor.get("attributeId").getAsString());

        Activity platforms = open(apply, "/my/livetab", null);
        // The platform screen lists each platform as not set; tapping one opens the image upload
        // screen.
        AppHost.waitForText(platforms, "抖音  未设置");
        AppHost.tap(platforms.getWindow().getDecorView(), "快手  未设置");
        assertTrue(AppHost.follow(platforms) instanceof LiveUpImageActivity);
    }

    @Test
    public void aCategoryWithoutShowsShowsTheEmptyState() {
        Activity main = liveTab();
        AppHost.tap(main.getWindow().getDecorView(), "试驾");
        // lastRequest may be null before the first answer, so it is checked before its parameter
        // is read.
        AppHost.waitFor("the category's answer", () -> server.lastRequest("liveUser/announce.json") != null
                && "4".equals(server.lastRequest("liveUser/announce.json").param("category_id", "")));
        View category = categoryPage(main, "4");
        // tv_message may not be in the page until the empty state is shown, so its presence is
        // checked first.
        AppHost.waitFor("the empty state", () -> category.findViewById(R.id.tv_message) != null
                && category.findViewById(R.id.tv_message).isShown());
        // The list itself is hidden while the empty state shows.
        assertTrue(!category.findViewById(R.id.announce_recycler).isShown());
    }

    @Test
    public void aServerErrorShowsItsMessage() {
        // The failure is set before the app starts, so the tab's first list request already fails.
        server.fail("liveUser/announce.json", 500, "服务器维护中");
        AppHost.start(SplashActivity.class, null);
        // liveTab() is not used here: it waits for content that never comes.
        Activity main = AppHost.start(MainActivity.class, new Intent().putExtra("indexType", "live"));
        AppHost.waitFor("the server's message", () -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!AppHost.shows(main, "思域车主改装分享"));
    }
}
