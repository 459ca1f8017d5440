package com.lanvitor.apps.roadc.activity.choose;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.utils.IntimacyUtils;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** The series screen: opened from the car-price list as the app opens it, filled from the stand-in's seed. */
@RunWith(RobolectricTestRunner.class)
public class CarDataJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void agreed() {
        SPUtils.getInstance("alert").clear();
        SPUtils.getInstance("USER").clear();
        server.clearFailures();
        IntimacyUtils.setAgree(true);
    }

    private static boolean shows(Activity activity, String text) {
        return AppHost.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void aSeriesShowsItsNameAndPriceRange() {
        Activity main = AppHost.start(SplashActivity.class, null);
        SkipToActivityUitls.skipToChoose2("202", "0");
        Activity series = AppHost.follow(main);
        assertTrue(series instanceof ChooseResultPsActivity);
        AppHost.waitFor("the series' name", () -> shows(series, "朗逸"));
        assertTrue(shows(series, "11.99-15.89"));
        assertTrue(shows(series, "国产/轿车"));
    }

    @Test
    public void anUnknownSeriesShowsTheServersMessage() {
        Activity main = AppHost.start(SplashActivity.class, null);
        SkipToActivityUitls.skipToChoose2("999", "0");
        Activity series = AppHost.follow(main);
        AppHost.waitFor("the server's message", () -> "车系不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!shows(series, "朗逸"));
    }
}
