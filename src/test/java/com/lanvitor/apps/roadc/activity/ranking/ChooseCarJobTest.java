package com.lanvitor.apps.roadc.activity.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.select.SelectCarResultActivity;
import com.lanvitor.apps.roadc.utils.IntimacyUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/**
 * Choosing a car by conditions, the sales ranking and the dealers nearby, from where the app opens
 * them; on a tall screen, where the pickers show every province and brand.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class ChooseCarJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void agreed() {
        AppHost.freshInstall();
        IntimacyUtils.setAgree(true);
        // a device where the user let the app locate it: no permission prompt over the screens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Hands the result that the picker finished with to the screen that started it. */
    private static void returnResult(Activity caller, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.idle();
    }

    private static Activity priceTab() {
        Activity main = AppHost.start(SplashActivity.class, null);
        main.findViewById(R.id.radio_button1).performClick();
        AppHost.waitForText(main, "10-15万");
        return main;
    }

    @Test
    public void aPriceConditionListsItsSeriesAndALevelNarrowsThemByTheCount() {
        Activity main = priceTab();
        AppHost.tap(main, "10-15万");
        Activity result = AppHost.follow(main);
        assertTrue(result instanceof SelectCarResultActivity);
        AppHost.waitForText(result, "星越L");
        assertTrue(AppHost.shows(result, "朗逸") && AppHost.shows(result, "11.99-15.89万") && AppHost.shows(result, "UNI-V"));
        assertFalse(AppHost.shows(result, "汉EV"));

        AppHost.tap(result, "级别");
        AppHost.waitForText(result, "共4款车系符合筛选条件");
        AppHost.tap(result, "轿车");
        AppHost.waitForText(result, "共3款车系符合筛选条件");
        AppHost.tap(result, "共3款车系符合筛选条件");
        AppHost.waitFor("the sedans only", () -> !AppHost.shows(result, "星越L"));
        assertTrue(AppHost.shows(result, "思域") && AppHost.shows(result, "轿车 ×"));
        BackendServer.Request request = server.lastRequest("/newcar/price/getSearchList.json");
        assertEquals("10_15", request.param("price", ""));
        assertEquals("jiaoche", request.param("level", ""));
    }

    @Test
    public void aConditionWithoutSeriesShowsNoneAndAServerErrorItsMessage() {
        Activity main = priceTab();
        AppHost.tap(main, "10万以下");
        Activity result = AppHost.follow(main);
        AppHost.waitForText(result, "暂无数据");

        result.finish();
        server.fail("newcar/price/getSearchList.json", 500, "服务繁忙");
        AppHost.tap(main, "30万以上");
        Activity failed = AppHost.follow(main);
        AppHost.waitFor("the server's message", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.shows(failed, "理想L7"));
    }

    @Test
    public void theSalesRankingListsTheSeriesBySalesPerLevel() {
        Activity ranking = AppHost.open("/index/activity_sales_ranking");
        assertTrue(ranking instanceof SalesRankingActivity);
        AppHost.waitForText(ranking, "全国销量：30517台");
        assertTrue(AppHost.texts(ranking.getWindow().getDecorView()).indexOf("Model Y")
                < AppHost.texts(ranking.getWindow().getDecorView()).indexOf("宋PLUS DM-i"));

        AppHost.tap(ranking, "轿车");
        AppHost.waitFor("the sedans alone", () -> !AppHost.shows(ranking, "Model Y"));
        assertTrue(AppHost.shows(ranking, "朗逸") && AppHost.shows(ranking, "全国销量：23518台"));
        assertEquals("轿车", server.lastRequest("/priceReduce/TopSales.json").param("level", ""));
    }

    @Test
    public void nearbyDealersFollowTheChosenAreaAndBrandAndADealerCanBeCalled() {
        Activity dealers = AppHost.open("/nearby/distributor");
        AppHost.waitForText(dealers, "北京望京比亚迪4S店");

        dealers.findViewById(R.id.fl_tag_area).performClick();
        Activity areas = AppHost.follow(dealers);
        AppHost.waitForText(areas, "上海");
        AppHost.tap(areas, "上海");
        returnResult(dealers, areas);
        AppHost.waitForText(dealers, "上海浦东大众4S店");
        assertTrue(AppHost.shows(dealers, "上海徐汇比亚迪汽车城"));
        assertFalse(AppHost.shows(dealers, "北京望京比亚迪4S店"));

        dealers.findViewById(R.id.fl_tag_brand).performClick();
        Activity brands = AppHost.follow(dealers);
        AppHost.waitForText(brands, "比亚迪");
        AppHost.tap(brands, "比亚迪");
        returnResult(dealers, brands);
        AppHost.waitFor("the BYD dealer alone", () -> !AppHost.shows(dealers, "上海浦东大众4S店"));
        assertTrue(AppHost.shows(dealers, "上海徐汇比亚迪汽车城") && AppHost.shows(dealers, "比亚迪 吉利汽车"));
        assertEquals("1", server.lastRequest("/priceReduce/NearbyShop.json").param("pbid", ""));

        Router.start(dealers, "road://open/call?phone=021-60001607");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-60001607", dial.getDataString());
    }

    @Test
    public void theDealersScreenShowsAServerError() {
        server.fail("priceReduce/NearbyShop.json", 500, "服务繁忙");
        Activity dealers = AppHost.open("/nearby/distributor");
        AppHost.waitFor("the server's message", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.shows(dealers, "北京望京比亚迪4S店"));
    }
}
