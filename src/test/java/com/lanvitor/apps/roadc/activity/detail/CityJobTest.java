package com.lanvitor.apps.roadc.activity.detail;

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

import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.choose.ChooseResultPsActivity;
import com.lanvitor.apps.roadc.utils.IntimacyUtils;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** The city picker and the area picker, opened as the app opens them; the chosen city kept and used. */
@RunWith(RobolectricTestRunner.class)
public class CityJobTest {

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
        AppHost.waitForText(picker, "杭州市，浙江");
        assertFalse(AppHost.shows(picker, "重新定位"));
        AppHost.tap(picker, "杭州市，浙江");
        AppHost.waitFor("the picker to close", picker::isFinishing);
        assertEquals("330100", server.lastRequest("/area/SetChoose.json").param("adcode", ""));

        Activity series = AppHost.follow(picker);
        AppHost.waitForText(series, "杭州");
        ARouterUtils.navigation("/nearby/distributor");
        Activity dealers = AppHost.follow(series);
        AppHost.waitForText(dealers, "杭州西湖雷克萨斯4S店");
        assertTrue(AppHost.shows(dealers, "浙江") && AppHost.shows(dealers, "2.5km"));
        assertFalse(AppHost.shows(dealers, "北京望京比亚迪4S店"));
    }

    @Test
    public void aLetterJumpsToItsCitiesAndASearchWithoutCityOrWithAServerErrorSaysSo() {
        Activity picker = cityPicker();
        AppHost.tap(picker, "S");
        ViewGroup rows = (ViewGroup) ((ViewGroup) picker.findViewById(R.id.indexableLayout)).getChildAt(0);
        AppHost.waitFor("the S cities on top", () -> AppHost.texts(rows.getChildAt(0)).contains("S"));

        EditText search = picker.findViewById(R.id.et_search);
        search.setText("纽约");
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
        AppHost.tap(area, "北京");
        // the side drawer of the city's districts (it slides in as the frames are drawn)
        ListView districts = (ListView) ((ViewGroup) area.findViewById(R.id.address_second)).getChildAt(1);
        AppHost.waitFor("the districts", () -> districts.getAdapter() != null && districts.getAdapter().getCount() == 4);
        assertEquals("东城区", districts.getAdapter().getItem(0));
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
        AppHost.tap(failed, "北京");
        AppHost.waitFor("the server's message", () -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ((ListView) ((ViewGroup) failed.findViewById(R.id.address_second)).getChildAt(1)).getAdapter());
    }
}
