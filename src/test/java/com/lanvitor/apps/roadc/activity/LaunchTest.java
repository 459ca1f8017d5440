/*
 * Drives the app from a cold start under Robolectric against a local backend server, checking the
 * privacy consent, the bottom tabs and the first feed load. The server starts once for the class,
 * and each test begins from a fresh install with location granted, so consent and sign-in never
 * carry over between tests. Most tests set consent with IntimacyUtils, start from SplashActivity,
 * then wait for text that the server's seeded data puts on screen.
 */
package com.lanvitor.apps.roadc.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.newlogin.ui.LoginPhoneActivity;
import com.lanvitor.apps.roadc.utils.IntimacyUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** The launch job: splash, the privacy consent, the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Shared by all tests of the class; tests read its store, edit it or make one of its calls
     * fail before starting the app.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void freshInstall() {
        // Runs before each test, so a test that sets consent or fails a call affects only itself.
        AppHost.freshInstall();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppHost.LOCATION);
    }

    private static boolean shows(Activity activity, String text) {
        return AppHost.shows(activity, text);
    }

    private static void waitFor(Activity activity, String text) {
        AppHost.waitForText(activity, text);
    }

    @Test
    public void agreeingToTheTermsOpensLoginThenTheHomeFeed() {
        // Without prior consent the splash hands over to MainActivity, which must show the consent
        // view on top.
        Activity main = AppHost.start(SplashActivity.class, null);
        assertTrue(main instanceof MainActivity);
        View agree = main.getWindow().getDecorView().findViewById(R.id.tv_intimacy_agree);
        assertTrue(agree.isShown());

        agree.performClick();
        assertTrue(IntimacyUtils.isAgree());
        // Agreeing opens the phone login; once it is finished, the main screen's feed must load
        // from the server.
        Activity login = AppHost.follow(main);
        assertTrue(login instanceof LoginPhoneActivity);
        login.finish();
        waitFor(main, "比亚迪汉EV冠军版实测");
    }

    @Test
    public void refusingTheTermsClosesTheMainScreen() {
        Activity main = AppHost.start(SplashActivity.class, null);
        main.getWindow().getDecorView().findViewById(R.id.tv_intimacy_disagree).performClick();
        assertTrue(main.isFinishing());
        assertTrue(!IntimacyUtils.isAgree());
    }

    @Test
    public void eachTabShowsItsOwnData() {
        IntimacyUtils.setAgree(true);
        // The entry at index 2 of bottomButtons is renamed before the start, so the title must
        // come from the server's data rather than the layout; the test expects it on
        // radio_button4.
        JsonObject live = server.store().list("bottomButtons").get(2).getAsJsonObject();
        live.addProperty("title", "看直播");
        Activity main = AppHost.start(SplashActivity.class, null);
        waitFor(main, "比亚迪汉EV冠军版实测");
        RadioButton liveTab = main.findViewById(R.id.radio_button4);
        AppHost.waitFor("the live tab's title", () -> "看直播".contentEquals(liveTab.getText()));

        main.findViewById(R.id.radio_button1).performClick();
        waitFor(main, "比亚迪");
        main.findViewById(R.id.radio_button3).performClick();
        // With nobody signed in, the request to myIndex.json shows the mine tab loaded before its
        // 设置 text is awaited.
        AppHost.waitFor("the signed-out mine tab", () -> server.lastRequest("homepage/myIndex.json") != null);
        waitFor(main, "设置");
        main.findViewById(R.id.radio_button2).performClick();
        // The used-car tab is a web view, so it is checked by the url it loaded, not by text.
        AppHost.waitFor("the used-car page", () -> loadedPage(main.getWindow().getDecorView()).equals(server.url() + "/pages/used-car/list"));
        main.findViewById(R.id.radio_button0).performClick();
        waitFor(main, "理想L7静态体验");
    }

    /** The page that the shown web view loaded, or "". */
    private static String loadedPage(View view) {
        // Depth-first: the first shown web view with a loaded url wins; a shown one that loaded
        // nothing gives "", and the search goes on through later siblings.
        if (view instanceof WebView && view.isShown()) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            return url == null ? "" : url;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String url = loadedPage(((ViewGroup) view).getChildAt(i));
                if (!url.isEmpty()) {
                    return url;
                }
            }
        }
        return "";
    }

    @Test
    public void theMineTabShowsTheSignedInUser() {
        IntimacyUtils.setAgree(true);
        AppHost.signInSeedUser();
        Activity main = AppHost.start(SplashActivity.class, null);

        main.findViewById(R.id.radio_button3).performClick();
        waitFor(main, "路上的老陈");
    }

    @Test
    public void theIntentOpensTheLiveTab() {
        IntimacyUtils.setAgree(true);
        // The first start sets the app up; the second start of MainActivity carries indexType
        // live, which must select the live tab.
        AppHost.start(SplashActivity.class, null);
        Activity main = AppHost.start(MainActivity.class, new Intent().putExtra("indexType", "live"));
        waitFor(main, "新车发布");
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorState() {
        IntimacyUtils.setAgree(true);
        // The home feed call answers 500 with a message; the app must show that message as a toast
        // and no feed item.
        server.fail("index/indexV5.json", 500, "服务器维护中");
        Activity main = AppHost.start(SplashActivity.class, null);
        AppHost.waitFor("the server's message", () -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!shows(main, "比亚迪汉EV冠军版实测"));
    }
}
