/*
 * Robolectric tests for choosing a car by price and level, the sales ranking, the nearby dealers
 * with their area and brand filters and a dealer's phone call, and the city and area pickers.
 * Every test shares one backend from @BeforeClass. The tests read the query parameters of its last
 * requests, and each makes it fail with server.fail before the screen that should show the error.
 * The priceTab() and cityPicker() helpers bring a test to its starting screen. returnResult()
 * hands a finished picker's result to the screen that launched it, so the caller reacts as it
 * would on a device.
 */
package com.lanvitor.apps.roadc.activity.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.choose.ChooseResultPsActivity;
import com.lanvitor.apps.roadc.activity.detail.AreaActivity;
import com.lanvitor.apps.roadc.activity.detail.CityAreaActivity;
import com.lanvitor.apps.roadc.activity.homepage.ShopHomePageActivity;
import com.lanvitor.apps.roadc.activity.select.SelectCarResultActivity;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/**
 * Choosing a car by conditions, the sales ranking, the dealers nearby, and the city and area
 * pickers, from where the app opens them; the chosen city kept and used.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseCarJobTest {

    /**
     * Shared by every test in the class; read by lastRequest and configured by fail.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void agreed() {
        // a device where the user let the app locate it: no permission prompt over the screens
        AppHost.agreed(AppHost.LOCATION);
    }

    /** Hands the result that the picker finished with to the screen that started it. */
    private static void returnResult(Activity caller, Activity picker) {
        // The picker must already have finished; otherwise its result code and result intent are
        // not final.
        assertTrue(picker.isFinishing());
        // Passes the picker's own starting intent, so the caller matches the request it made, and
        // then idles so the caller's reload on the result runs before the test looks at it.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.idle();
    }

    private static Activity priceTab() {
        Activity main = AppHost.start(SplashActivity.class, null);
        // Selects the price tab of the main screen; the "10-15万" condition showing means its
        // conditions have loaded.
        main.findViewById(R.id.radio_button1).performClick();
        AppHost.waitForText(main, "10-15万");
        return main;
    }

    @Test
    public void aPriceConditionListsItsSeriesAndALevelNarrowsThemByTheCount() {
        Activity main = priceTab();
        AppHost.tap(main.getWindow().getDecorView(), "10-15万");
        Activity result = AppHost.follow(main);
        assertTrue(result instanceof SelectCarResultActivity);
        AppHost.waitForText(result, "星越L");
        assertTrue(AppHost.shows(result, "朗逸") && AppHost.shows(result, "11.99-15.89万") && AppHost.shows(result, "UNI-V"));
        assertFalse(AppHost.shows(result, "汉EV"));

        AppHost.tap(result.getWindow().getDecorView(), "级别");
        // Opening the level filter shows the count for the current price alone (4 series); picking
        // the sedan level narrows it to 3. Tapping the count line applies the filter and reloads
        // the list.
        AppHost.waitForText(result, "共4款车系符合筛选条件");
        AppHost.tap(result.getWindow().getDecorView(), "轿车");
        AppHost.waitForText(result, "共3款车系符合筛选条件");
        AppHost.tap(result.getWindow().getDecorView(), "共3款车系符合筛选条件");
        AppHost.waitFor("the sedans only", () -> !AppHost.shows(result, "星越L"));
        assertTrue(AppHost.shows(result, "思域") && AppHost.shows(result, "轿车 ×"));
        BackendServer.Request request = server.lastRequest("/newcar/price/getSearchList.json");
        // The "10-15万" label goes to the server as "10_15", and the sedan level goes as "jiaoche".
        assertEquals("10_15", request.param("price", ""));
        assertEquals("jiaoche", request.param("level", ""));
    }

    @Test
    public void aConditionWithoutSeriesShowsNoneAndAServerErrorItsMessage() {
        Activity main = priceTab();
        AppHost.tap(main.getWindow().getDecorView(), "10万以下");
        Activity result = AppHost.follow(main);
        AppHost.waitForText(result, "暂无数据");

        // The first result screen is closed and the failure registered only afterwards, so only
        // the "30万以上" search gets the 500 and its message.
        result.finish();
        server.fail("newcar/price/getSearchList.json", 500, "服务繁忙");
        AppHost.tap(main.getWindow().getDecorView(), "30万以上");
        Activity failed = AppHost.follow(main);
        AppHost.waitFor("the server's message", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.shows(failed, "理想L7"));
    }

    @Test
    public void theSalesRankingListsTheSeriesBySalesPerLevel() {
        Activity ranking = AppHost.open("/index/activity_sales_ranking");
        assertTrue(ranking instanceof SalesRankingActivity);
        AppHost.waitForText(ranking, "全国销量：30517台");
        // The ranking lists series by sales, so the higher-selling series sits at a lower index in
        // the screen's texts.
        assertTrue(AppHost.texts(ranking.getWindow().getDecorView()).indexOf("Model Y")
                < AppHost.texts(ranking.getWindow().getDecorView()).indexOf("宋PLUS DM-i"));

        AppHost.tap(ranking.getWindow().getDecorView(), "轿车");
        AppHost.waitFor("the sedans alone", () -> !AppHost.shows(ranking, "Model Y"));
        assertTrue(AppHost.shows(ranking, "朗逸") && AppHost.shows(ranking, "全国销量：23518台"));
        // This screen sends the level as its label text, unlike the condition screen's "jiaoche".
        assertEquals("轿车", server.lastRequest("/priceReduce/TopSales.json").param("level", ""));
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp") // a tall screen, where the pickers show every province and brand
    public void nearbyDealersFollowTheChosenAreaAndBrandAndADealerCanBeCalled() {
        Activity dealers = AppHost.open("/nearby/distributor");
        AppHost.waitForText(dealers, "北京顺达大众4S店");

        dealers.findViewById(R.id.fl_tag_area).performClick();
        Activity areas = AppHost.follow(dealers);
        AppHost.waitForText(areas, "上海");
        AppHost.tap(areas.getWindow().getDecorView(), "上海");
        // Picking a province finishes the area picker; its result reloads the list with Shanghai
        // dealers.
        returnResult(dealers, areas);
        AppHost.waitForText(dealers, "上海浦东大众4S店");
        assertTrue(AppHost.shows(dealers, "上海徐汇比亚迪汽车城"));
        assertFalse(AppHost.shows(dealers, "北京顺达大众4S店"));

        dealers.findViewById(R.id.fl_tag_brand).performClick();
        Activity brands = AppHost.follow(dealers);
        AppHost.waitForText(brands, "比亚迪");
        AppHost.tap(brands.getWindow().getDecorView(), "比亚迪");
        returnResult(dealers, brands);
        AppHost.waitFor("the BYD dealer alone", () -> !AppHost.shows(dealers, "上海浦东大众4S店"));
        assertTrue(AppHost.shows(dealers, "上海徐汇比亚迪汽车城") && AppHost.shows(dealers, "比亚迪 吉利汽车"));
        // The brand filter reaches the server as its id, "1".
        assertEquals("1", server.lastRequest("/priceReduce/NearbyShop.json").param("pbid", ""));

        // the dealer's page, opened from the list, calls the dealer by the id that the list handed on
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppHost.tap(dealers.getWindow().getDecorView(), "上海徐汇比亚迪汽车城");
        Activity page = AppHost.next(dealers);
        assertTrue(page instanceof ShopHomePageActivity);
        AppHost.waitFor("the dealer's page", () -> page.findViewById(R.id.tv_store_call) != null);
        page.findViewById(R.id.tv_store_call).performClick();
        AppHost.waitFor("the dealer's phone", () -> ShadowDialog.getLatestDialog() != null
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("021-60001607"));
        // The phone lookup for the dealer's page is made with type "10".
        assertEquals("10", server.lastRequest("other/GetPhone.json").param("type", ""));
        ShadowDialog.getLatestDialog().dismiss();

        // The call route becomes an ACTION_DIAL intent with a tel: URI. getNextStartedActivity
        // takes the most recent started intent off Robolectric's queue.
        Router.start(dealers, "road://open/call?phone=021-60001607");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-60001607", dial.getDataString());
    }

    @Test
    public void theDealersScreenShowsAServerError() {
        // Registered before the screen opens, so its very first load gets the error.
        server.fail("priceReduce/NearbyShop.json", 500, "服务繁忙");
        Activity dealers = AppHost.open("/nearby/distributor");
        AppHost.waitFor("the server's message", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.shows(dealers, "北京顺达大众4S店"));
    }

    /**
     * Opens series 202 and taps its address field. The "重新定位" (relocate) entry showing means the
     * city picker has loaded.
     */
    private static Activity cityPicker() {
        Activity main = AppHost.start(SplashActivity.class, null);
        SkipToActivityUitls.skipToChoose2("202", "0");
        Activity series = AppHost.follow(main);
        assertTrue(series instanceof ChooseResultPsActivity);
        AppHost.waitForText(series, "朗逸");
        series.findViewById(R.id.tv_address).performClick();
        Activity picker = AppHost.follow(series);
        assertTrue(picker instanceof CityAreaActivity);
        AppHost.waitForText(picker, "重新定位");
        return picker;
    }

    @Test
    public void aCitySearchedAndPickedIsShownAndNearbyDealersAreMeasuredFromIt() {
        Activity picker = cityPicker();
        ((EditText) picker.findViewById(R.id.et_search)).setText("杭");
        // A one-character query is enough to trigger the search; while its results are listed, the
        // relocate entry is hidden.
        AppHost.waitForText(picker, "杭州市，浙江");
        assertFalse(AppHost.shows(picker, "重新定位"));
        AppHost.tap(picker.getWindow().getDecorView(), "杭州市，浙江");
        AppHost.waitFor("the picker to close", picker::isFinishing);
        // The picked city is sent to the server by its adcode, 330100.
        assertEquals("330100", server.lastRequest("/area/SetChoose.json").param("adcode", ""));

        // The series screen left under the picker must now show the picked city.
        Activity series = AppHost.follow(picker);
        AppHost.waitForText(series, "杭州");
        ARouterUtils.navigation("/nearby/distributor");
        Activity dealers = AppHost.follow(series);
        AppHost.waitForText(dealers, "杭州西湖雷克萨斯4S店");
        // The dealers screen, opened afterwards by route, lists dealers of the picked city with
        // distances such as 2.5km.
        assertTrue(AppHost.shows(dealers, "浙江") && AppHost.shows(dealers, "2.5km"));
        assertFalse(AppHost.shows(dealers, "北京顺达大众4S店"));
    }

    @Test
    public void aLetterJumpsToItsCitiesAndASearchWithoutCityOrWithAServerErrorSaysSo() {
        Activity picker = cityPicker();
        AppHost.tap(picker.getWindow().getDecorView(), "S");
        // The first child of the indexable layout holds the rows; its first row must carry the "S"
        // header once the jump is done.
        ViewGroup rows = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.indexableLayout)).getChildAt(0);
        AppHost.waitFor("the S cities on top", () -> AppHost.texts(rows.getChildAt(0)).contains("S"));

        EditText search = picker.findViewById(R.id.et_search);
        search.setText("纽约");
        // A query with no city shows the empty state; the failure is registered only after that,
        // so the next query gets the 500.
        AppHost.waitForText(picker, "暂无数据");
        server.fail("other/areaAssociate.json", 500, "服务繁忙");
        search.setText("杭");
        AppHost.waitFor("the server's message", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.shows(picker, "杭州市，浙江"));
    }

    @Test
    public void anAreaPickerReturnsTheCityAndDistrictPicked() {
        Activity area = AppHost.open("/index/area");
        assertTrue(area instanceof AreaActivity);
        AppHost.waitForText(area, "北京");
        AppHost.tap(area.getWindow().getDecorView(), "北京");
        // the side drawer of the city's districts (it slides in as the frames are drawn)
        ListView districts = (ListView) ((ViewGroup) area.findViewById(R.id.address_second)).getChildAt(1);
        // The drawer's list has no adapter until the districts arrive, so the wait checks for null
        // before counting the four districts of Beijing.
        AppHost.waitFor("the districts", () -> districts.getAdapter() != null && districts.getAdapter().getCount() == 4);
        assertEquals("东城区", districts.getAdapter().getItem(0));
        // Clicking position 0 with a null view and id 0 is enough to set the picker's result. The
        // ids come back as strings: province 1, city 2 and county 110101.
        districts.performItemClick(null, 0, 0);
        Intent picked = shadowOf(area).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(area).getResultCode());
        assertEquals("1", picked.getStringExtra("province_id"));
        assertEquals("2", picked.getStringExtra("city_id"));
        assertEquals("110101", picked.getStringExtra("county_id"));
        assertEquals("东城区", picked.getStringExtra("cty_name"));

        server.fail("area/GetCounty.json", 500, "服务繁忙");
        Activity failed = AppHost.open("/index/area");
        AppHost.waitForText(failed, "北京");
        AppHost.tap(failed.getWindow().getDecorView(), "北京");
        AppHost.waitFor("the server's message", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // When the district request fails, the drawer's list never gets an adapter.
        assertEquals(null, ((ListView) ((ViewGroup) failed.findViewById(R.id.address_second)).getChildAt(1)).getAdapter());
    }
}
