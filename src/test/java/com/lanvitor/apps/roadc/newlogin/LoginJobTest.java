/*
 * Drives the phone-and-SMS login screens under Robolectric against the shared backend server, then
 * checks the session and the "USER" preferences. requestCode walks from the login screen to the
 * code screen and keeps that screen in verify. It then reads the issued code from the server's
 * "smsCodes" records, and each test types a right or wrong code into verify. signedOut runs before
 * every test so that no session, saved token or injected server failure carries over from another
 * test.
 */
package com.lanvitor.apps.roadc.newlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.mine.AccountSecurityActivity;
import com.lanvitor.apps.roadc.newlogin.ui.LoginPhoneActivity;
import com.lanvitor.apps.roadc.newlogin.ui.LoginTempActivty;
import com.lanvitor.apps.roadc.newlogin.ui.VerifyCodeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** The login job: one-tap login fails here, so the phone number and the SMS code the stand-in sends. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * One server serves the whole class; backend takes it from AppHost before any test runs.
     */
    private static BackendServer server;

    /** The code screen that requestCode reached. */
    private Activity verify;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void signedOut() {
        // Both preference files and the session are emptied, so a token left by an earlier sign-in
        // cannot make a test pass.
        SPUtils.getInstance("alert").clear();
        SPUtils.getInstance("USER").clear();
        AppSession.getInstance().logout();
        // Drops failures that an earlier test injected with server.fail, which would otherwise
        // break the requests made here.
        server.clearFailures();
    }

    /** Types the phone and asks for a code; returns the code that the stand-in issued. */
    private String requestCode(String phone) {
        Activity login = AppHost.start(LoginTempActivty.class, null);
        // The screen that AppHost hands back must be the phone screen, which the temporary login
        // screen passes on to.
        assertTrue(login instanceof LoginPhoneActivity);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.privacy_checkbox).performClick();
        login.findViewById(R.id.btn_next).performClick();
        verify = AppHost.follow(login);
        assertTrue(verify instanceof VerifyCodeActivity);
        JsonArray codes = server.store().list("smsCodes");
        // Waits until the newest code record belongs to this phone, so a code left by an earlier
        // request for another number is never returned.
        AppHost.waitFor("the code sent", () -> codes.size() > 0
                && phone.equals(codes.get(codes.size() - 1).getAsJsonObject().get("phone").getAsString()));
        return codes.get(codes.size() - 1).getAsJsonObject().get("code").getAsString();
    }

    @Test
    public void theCodeTheServerSentSignsTheUserIn() {
        String code = requestCode("13800000001");
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText(code);

        // No button is tapped: the test expects the filled-in code alone to be submitted, after
        // which the code screen finishes.
        AppHost.waitFor("the code screen to close", verify::isFinishing);
        assertEquals("seed-token-10001", AppSession.getInstance().getUser().getToken());
        assertEquals("seed-token-10001", SPUtils.getInstance("USER").getString("USER_TOKEN"));
    }

    @Test
    public void aNewPhoneSignsInANewUserWhoseAccountShowsThePhone() {
        // This is the only test here that goes on to the main screen, so it is the only one that
        // agrees to location first.
        AppHost.agreed(AppHost.LOCATION);
        String code = requestCode("13900000055");
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText(code);
        AppHost.waitFor("the code screen to close", verify::isFinishing);

        Activity main = AppHost.start(SplashActivity.class, null);
        main.findViewById(R.id.radio_button3).performClick();
        // The new user's shown name ends in the phone's last four digits, 0055.
        AppHost.waitForText(main, "用户0055");
        main.findViewById(R.id.set).performClick();
        Activity settings = AppHost.follow(main);
        AppHost.tap(settings.getWindow().getDecorView(), "账号与安全");
        Activity security = AppHost.follow(settings);
        assertTrue(security instanceof AccountSecurityActivity);
        AppHost.waitForText(security, "13900000055");
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndLeavesTheUserSignedOut() {
        String code = requestCode("13900000009");
        // Builds a code that differs from the issued one but keeps four digits. For example,
        // "1234" gives "1235", and "9999" wraps to 0 and is padded to "0000".
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10_000);
        ((EditText) verify.findViewById(R.id.et_verify_code)).setText(wrong);

        AppHost.waitFor("the server's message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The code screen stays open, no token is saved and the session is not marked as logged
        // in.
        assertFalse(verify.isFinishing());
        assertFalse(AppSession.getInstance().getUser().isLogined());
        assertTrue(SPUtils.getInstance("USER").getString("USER_TOKEN").isEmpty());
    }
}
