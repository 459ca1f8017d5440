package com.lanvitor.apps.roadc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.utils.IntimacyUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** The account jobs: settings, logout, feedback, the profile, the phone, the other sign-ins, verification. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void signedIn() {
        AppHost.freshInstall();
        IntimacyUtils.setAgree(true);
        AppHost.signInSeedUser();
        // granted before, as the system remembers it: no permission screen comes up
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The main screen on the mine tab, showing the seed user's description. */
    private static Activity mineTab() {
        Activity main = AppHost.start(SplashActivity.class, null);
        main.findViewById(R.id.radio_button3).performClick();
        AppHost.waitForText(main, "十年老司机");
        return main;
    }

    /** The settings screen, opened from the mine tab. */
    private static Activity settings(Activity main) {
        main.findViewById(R.id.set).performClick();
        Activity settings = AppHost.follow(main);
        assertTrue(settings instanceof MySettingActivity);
        return settings;
    }

    /** Clicks the shown view whose text is the given one, as a user taps a row or a dialog button. */
    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + AppHost.texts(activity.getWindow().getDecorView()));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitForToast(String text) {
        AppHost.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutFromSettingsSignsTheMineTabOut() {
        Activity main = mineTab();
        Activity settings = settings(main);
        assertTrue(AppHost.shows(settings, "退出登录"));

        click(settings, "退出登录");
        click(settings, "确定");

        AppHost.waitFor("the settings to close", settings::isFinishing);
        assertFalse(AppSession.getInstance().getUser().isLogined());
        JsonArray logouts = server.store().list("logouts");
        assertEquals("10001", logouts.get(logouts.size() - 1).getAsJsonObject().get("uid").getAsString());
        // the home screen that the logout opens
        Activity home = AppHost.follow(settings);
        assertTrue(home instanceof MainActivity);
        home.findViewById(R.id.radio_button3).performClick();
        AppHost.waitForText(home, "登录");
        assertFalse(AppHost.shows(home, "十年老司机"));
    }

    @Test
    public void feedbackIsStoredAndAnEmptyTextRefused() {
        Activity settings = settings(mineTab());
        click(settings, "意见反馈");
        Activity feedback = AppHost.follow(settings);
        assertTrue(feedback instanceof FeedbackActivity);

        click(feedback, "提交");
        waitForToast("请输入反馈意见~");
        assertNull(server.lastRequest("my/addFeedBack.json"));

        ((EditText) feedback.findViewById(R.id.mEditText)).setText("  希望增加夜间模式  ");
        click(feedback, "提交");
        AppHost.waitFor("the feedback screen to close", feedback::isFinishing);
        JsonArray stored = server.store().list("feedback");
        JsonObject last = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("希望增加夜间模式", last.get("content").getAsString());
        assertEquals("10001", last.get("uid").getAsString());
    }
}
