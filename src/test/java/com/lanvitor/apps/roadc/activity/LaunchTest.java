package com.lanvitor.apps.roadc.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.utils.IntimacyUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.BackendServer;

/** The launch job: splash, the privacy consent, the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    private static boolean shows(Activity activity, String text) {
        return AppHost.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    @Test
    public void agreeingToTheTermsLeadsToTheHomeFeed() {
        Activity main = AppHost.start(SplashActivity.class, null);
        assertTrue(main instanceof MainActivity);
        View agree = main.getWindow().getDecorView().findViewById(R.id.tv_intimacy_agree);
        assertTrue(agree.isShown());

        agree.performClick();
        assertTrue(IntimacyUtils.isAgree());
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) AppHost.idle();
        System.out.println("DEBUG " + AppHost.texts(main.getWindow().getDecorView()));
        System.out.println("DEBUG child " + server.lastRequest("index/newsListByCateId.json"));
        System.out.println("DEBUG index " + server.lastRequest("index/indexV5.json"));
        AppHost.waitFor("the first page of the feed", () -> shows(main, "比亚迪汉EV冠军版实测"));
        System.out.println(AppHost.texts(main.getWindow().getDecorView()));
    }
}
