/*
 * Robolectric tests of the account features reached from the mine tab: settings, logout, the
 * shield list, feedback, profile edits with a camera photo, changing the phone and closing the
 * account by SMS code, the human check, try-and-buy orders, shop and media binding, the author
 * application, WeChat login and face verification. The class runs with native graphics, so bitmaps
 * hold real pixels. Each test starts signed in with location, camera and storage permissions
 * already granted. mineTab() and settings() lead to the screens, follow() or next() picks up each
 * screen a tap starts, and the results of started activities are handed back by hand with
 * receiveResult. Server effects are checked in the backend store's lists, and the tests that
 * change the seed user's phone or delete the user restore it in a finally block.
 */
package com.lanvitor.apps.roadc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.BuildConfig;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.webview.SafetyWebActivity;
import com.lanvitor.apps.roadc.newlogin.ui.LoginPhoneActivity;
import com.lanvitor.apps.roadc.newlogin.ui.LoginTempActivty;
import com.lanvitor.apps.roadc.newlogin.ui.VerifyCodeActivity;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.bocaiwebview.WVJBWebView;
import com.lanvitor.apps.roadc.web.RoadWebviewActivity;
import com.lanvitor.apps.roadc.web.WebJobTest;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.BackendServer;

/** The account jobs: settings, logout, feedback, the profile, the phone, the other sign-ins, verification. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobTest {

    /**
     * Shared by every test; its store holds the users, codes and records these tests read and
     * repair.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void signedIn() {
        // granted before, as the system remembers it: no permission screen comes up
        AppHost.signedIn(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The main screen on the mine tab, showing the seed user's description. */
    private static Activity mineTab() {
        // Starting from the splash screen gives the main screen, on which the mine tab is then
        // picked.
        Activity main = AppHost.start(SplashActivity.class, null);
        main.findViewById(R.id.radio_button3).performClick();
        AppHost.waitForText(main, "十年老司机");
        return main;
    }

    /** The settings screen, opened by the one 设置 of the mine tab's top bar. */
    private static Activity settings(Activity main) {
        // The text must appear exactly once, so the tap below can only hit the top bar's entry.
        assertEquals(1, Collections.frequency(AppHost.texts(main.getWindow().getDecorView()), "设置"));
        AppHost.tap(main.getWindow().getDecorView(), "设置");
        Activity settings = AppHost.follow(main);
        assertTrue(settings instanceof MySettingActivity);
        return settings;
    }

    /** Taps the shown text, as a user taps a row or a dialog button. */
    private static void click(Activity activity, String text) {
        // Goes through the decor view, so it also reaches text in rows that are not the content
        // view's direct children.
        AppHost.tap(activity.getWindow().getDecorView(), text);
    }

    /** The shown view of the id (the tabs' hidden pages hold views of the same ids). */
    private static View shown(View root, int id) {
        // Without the isShown check, a hidden page's view of the same id could be picked.
        return AppHost.find(root, v -> v.getId() == id && v.isShown());
    }

    /** Waits for the latest toast to say the text, as the app's toast or utilcode's (a view of its own) says it. */
    private static void waitForToast(String text) {
        // && binds tighter than ||, so the view branch applies only when the plain text differs
        // and a latest toast with its own view exists; contentEquals compares the CharSequence
        // without making a String.
        AppHost.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast())
                || ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && AppHost.find(ShadowToast.getLatestToast().getView(),
                        v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())) != null);
    }

    /**
     * The window of the last dialog that the screen shows with the text, or null: the JVM's latest
     * dialog may be another screen's (a loading spinner, an earlier picker).
     */
    private static View dialogOf(Activity screen, String text) {
        View found = null;
        // All shown dialogs are scanned and the last match is kept, so a later dialog of the same
        // screen wins over an earlier one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // A dialog's context may be a wrapper around the activity; unwrapping down to the
            // Activity lets the owner be compared by identity.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == screen && dialog.isShowing() && AppHost.texts(dialog.getWindow().getDecorView()).contains(text)) {
                found = dialog.getWindow().getDecorView();
            }
        }
        return found;
    }

    @Test
    public void logoutFromSettingsSignsTheMineTabOut() {
        Activity main = mineTab();
        Activity settings = settings(main);
        assertTrue(AppHost.shows(settings, "退出登录"));

        // The logout asks for confirmation first; the second tap confirms it in the dialog.
        click(settings, "退出登录");
        click(settings, "确定");

        AppHost.waitFor("the settings to close", settings::isFinishing);
        assertFalse(AppSession.getInstance().getUser().isLogined());
        JsonArray logouts = server.store().list("logouts");
        // The newest logout record carries the seed user's uid.
        assertEquals("10001", logouts.get(logouts.size() - 1).getAsJsonObject().get("uid").getAsString());
        // the home screen that the logout opens
        Activity home = AppHost.follow(settings);
        assertTrue(home instanceof MainActivity);
        home.findViewById(R.id.radio_button3).performClick();
        // The mine tab now offers login and no longer shows the user's description.
        AppHost.waitForText(home, "登录");
        assertFalse(AppHost.shows(home, "十年老司机"));
    }

    @Test
    public void aShieldedUserIsLiftedFromTheShieldList() {
        Activity settings = settings(mineTab());
        click(settings, "屏蔽设置");
        Activity shields = AppHost.follow(settings);
        assertTrue(shields instanceof ShieldSetActivity);
        AppHost.waitForText(shields, "车友阿杰");

        click(shields, "取消屏蔽");
        // Lifting the only shielded user leaves the empty message.
        AppHost.waitForText(shields, "暂无屏蔽的用户");
        assertFalse(AppHost.shows(shields, "车友阿杰"));
        // No shield record of the user remains on the server.
        assertNull(server.store().find("shields", "uid", "10001"));
    }

    @Test
    public void feedbackIsStoredAndAnEmptyTextRefused() {
        Activity settings = settings(mineTab());
        click(settings, "意见反馈");
        Activity feedback = AppHost.follow(settings);
        assertTrue(feedback instanceof FeedbackActivity);

        click(feedback, "提交");
        waitForToast("请输入反馈意见~");
        // An empty text is refused on the device: no feedback request reaches the server.
        assertNull(server.lastRequest("my/addFeedBack.json"));

        ((EditText) feedback.findViewById(R.id.mEditText)).setText("  希望增加夜间模式  ");
        click(feedback, "提交");
        AppHost.waitFor("the feedback screen to close", feedback::isFinishing);
        JsonArray stored = server.store().list("feedback");
        JsonObject last = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("希望增加夜间模式", last.get("content").getAsString());
        assertEquals("10001", last.get("uid").getAsString());
    }

    @Test
    public void aServerErrorKeepsTheFeedbackOnScreen() {
        server.fail("my/addFeedBack.json", 500, "服务繁忙，请稍后再试");
        Activity settings = settings(mineTab());
        click(settings, "意见反馈");
        Activity feedback = AppHost.follow(settings);
        // Counted before submitting, so the test can show that nothing was stored.
        int stored = server.store().list("feedback").size();

        ((EditText) feedback.findViewById(R.id.mEditText)).setText("视频加载慢");
        click(feedback, "提交");
        waitForToast("服务繁忙，请稍后再试");
        // On the failure the screen stays open and keeps the typed text, so the user can send it
        // again.
        assertFalse(feedback.isFinishing());
        assertEquals("视频加载慢", ((EditText) feedback.findViewById(R.id.mEditText)).getText().toString());
        assertEquals(stored, server.store().list("feedback").size());
    }

    @Test
    public void aNewNicknameAndAvatarShowOnTheMineTab() throws Exception {
        Activity main = mineTab();
        // The avatar view is found through shown(), since the hidden tabs hold views of the same
        // id.
        shown(main.getWindow().getDecorView(), R.id.avatar).performClick();
        Activity profile = AppHost.follow(main);
        assertTrue(profile instanceof MyBaseActivity);
        AppHost.waitForText(profile, "十年老司机");
        // the screen asks myIndex twice: the name shows with the presenter's answer, the row takes taps with the other
        AppHost.waitFor("the name row to take taps", () -> profile.findViewById(R.id.mLayoutName).hasOnClickListeners());

        click(profile, "昵称");
        Activity editor = AppHost.follow(profile);
        ((EditText) editor.findViewById(R.id.et_content)).setText("老陈看车");
        click(editor, "保存");
        AppHost.waitFor("the editor to close", editor::isFinishing);
        // The name is written to the server's user record and shows on the profile at once.
        assertEquals("老陈看车", user("10001").get("nickname").getAsString());
        assertTrue(AppHost.shows(profile, "老陈看车"));

        // a photo from the camera: the camera app writes it where the app asked, on storage
        // that is mounted as on a device, with the public folders on it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        click(profile, "头像");
        AppHost.waitFor("the photo choice", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The photo choice is a popup window, tapped through its content view.
        AppHost.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照");
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 400 by 300 solid blue bitmap can be recognised after the upload by its width and
        // colour.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written under the file name that the camera intent's output URI ends with,
        // in the Pictures folder, as the camera would.
        try (OutputStream out = new FileOutputStream(new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result has RESULT_OK and no data intent, so the app has to read the photo from the
        // output it named.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);

        // Once uploaded, the user's avatar becomes an address on the server.
        AppHost.waitFor("the new avatar stored", () -> user("10001").get("avatar").getAsString().startsWith(server.url()));
        String avatar = user("10001").get("avatar").getAsString();
        try (InputStream in = new URL(avatar).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            // The served image keeps the width of 400, so it was not scaled down on the way.
            assertEquals(400, served.getWidth());
            assertTrue(isBlue(served));
        }

        // back on the mine tab, pulled to refresh
        profile.finish();
        ((SmartRefreshLayout) shown(main.getWindow().getDecorView(), R.id.swipeRefreshLayout)).autoRefresh();
        AppHost.waitForText(main, "老陈看车");
        ImageView shown = (ImageView) shown(main.getWindow().getDecorView(), R.id.avatar);
        // The avatar loads asynchronously, so the test waits until the drawable is a bitmap that
        // is blue.
        AppHost.waitFor("the avatar on the mine tab", () -> shown.getDrawable() instanceof BitmapDrawable
                && isBlue(((BitmapDrawable) shown.getDrawable()).getBitmap()));
    }

    @Test
    public void thePhoneChangesWithTheCodeSentToTheNewOne() {
        Activity settings = settings(mineTab());
        click(settings, "账号与安全");
        Activity security = AppHost.follow(settings);
        assertTrue(security instanceof AccountSecurityActivity);
        // The security screen shows the seed user's current phone.
        AppHost.waitForText(security, "13800000001");

        ((EditText) security.findViewById(R.id.et_new_phone)).setText("13900000077");
        click(security, "更换手机号");
        Activity verify = AppHost.follow(security);
        assertTrue(verify instanceof InputVerifyActivity);
        // The code goes to the new number, not to the old one.
        String code = lastCode("13900000077");
        // a phone change asks the other endpoint for its code, with its type
        assertEquals("3", server.lastRequest("other/sendCode.json").param("type", ""));
        // The code view's second child is its input field.
        EditText codeInput = (EditText) ((ViewGroup) verify.findViewById(R.id.verify_code_view)).getChildAt(1);

        // A wrong code is made by adding one modulo 10000 and padding to four digits: for code
        // 9999 this gives 0000, which is still a different code.
        codeInput.setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10_000));
        waitForToast("验证码错误");
        assertFalse(verify.isFinishing());
        // After the wrong code, the phone on the server is unchanged.
        assertEquals("13800000001", user("10001").get("phone").getAsString());

        // No button is tapped: setting the text alone triggers the check, as it did for the wrong
        // code.
        codeInput.setText(code);
        AppHost.waitFor("the code screen to close", verify::isFinishing);
        assertEquals("13900000077", user("10001").get("phone").getAsString());
        // Android hands the code screen's result back
        shadowOf(security).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        AppHost.waitForText(security, "13900000077");
    }

    @Test
    public void aSecondCodeRequestWithinAMinuteSendsTheCodeOnlyWithTheHumanChecksSig() throws Exception {
        Activity settings = settings(mineTab());
        click(settings, "账号与安全");
        Activity security = AppHost.follow(settings);
        AppHost.waitForText(security, "13800000001");
        ((EditText) security.findViewById(R.id.et_new_phone)).setText("13900000078");
        click(security, "更换手机号");
        // The first code screen is left at once; only the sending of the first code matters here.
        AppHost.follow(security).finish();
        // Waits until the first code reaches this number.
        lastCode("13900000078");
        // Counted so the test can show that the forged check sends no code.
        int codes = server.store().list("smsCodes").size();
        try {
            // back and once more within the minute: the human check first, whose sig is forged here
            click(security, "更换手机号");
            Activity verify = AppHost.follow(security);
            assertTrue(verify instanceof InputVerifyActivity);
            // The check screen is the one the code screen starts.
            Activity check = AppHost.next(verify);
            assertTrue(check instanceof SafetyWebActivity);
            JsonObject answer = checkPageAnswer(check);
            // The page's own answer is kept but its sig is replaced, so the server must refuse it.
            answer.addProperty("sig", "forged");
            checkPageAnswers(verify, check, answer);
            waitForToast("安全验证未通过");
            // No code was stored for the forged sig.
            assertEquals(codes, server.store().list("smsCodes").size());

            // A resend runs the check again; this time the page's answer is passed on unchanged.
            click(verify, "重新发送");
            check = AppHost.next(verify);
            answer = checkPageAnswer(check);
            checkPageAnswers(verify, check, answer);
            AppHost.waitFor("a new code", () -> server.store().list("smsCodes").size() > codes);
            // The sig sent with the code request is exactly the one the page gave.
            assertEquals(answer.get("sig").getAsString(), server.lastRequest("other/sendCode.json").param("sig", ""));
            ((EditText) ((ViewGroup) verify.findViewById(R.id.verify_code_view)).getChildAt(1)).setText(lastCode("13900000078"));
            AppHost.waitFor("the code screen to close", verify::isFinishing);
            assertEquals("13900000078", user("10001").get("phone").getAsString());
        } finally {
            // The phone is put back whatever happens, so the tests that expect the seed number
            // still find it.
            user("10001").addProperty("phone", "13800000001");
        }
    }

    /** The answer of the check page that the screen loaded, as the page's script hands it on when tapped. */
    private static JsonObject checkPageAnswer(Activity check) throws IOException {
        WebView page = (WebView) AppHost.find(check.getWindow().getDecorView(), v -> v instanceof WebView);
        // The page's HTML is fetched again from its loaded address; the \A delimiter reads the
        // whole stream as one token.
        try (Scanner html = new Scanner(new URL(shadowOf(page).getLastLoadedUrl()).openStream(), "UTF-8")) {
            // The lazy match stops at the first closing brace, so the answer object must hold no
            // nested object.
            Matcher answer = Pattern.compile("callHandler\\('safetyCheck', (\\{.*?\\})\\)").matcher(html.useDelimiter("\\A").next());
            assertTrue(answer.find());
            return JsonParser.parseString(answer.group(1)).getAsJsonObject();
        }
    }

    /** The check page's bridge call with the answer; its result handed back to the code screen, as Android does. */
    private static void checkPageAnswers(Activity verify, Activity check, JsonObject answer) {
        WebView page = (WebView) AppHost.find(check.getWindow().getDecorView(), v -> v instanceof WebView);
        // The message has the bridge's form: the handler's name plus its data.
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", "safetyCheck");
        message.add("data", answer);
        ((WVJBWebView.JavascriptBridge) shadowOf(page).getJavascriptInterface("WVJBInterface")).notice(message.toString());
        AppHost.waitFor("the check page to close", check::isFinishing);
        // The check's result goes back to the code screen, which then asks for the code.
        shadowOf(verify).receiveResult(check.getIntent(), shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
    }

    @Test
    public void theAccountClosedWithTheCodeSentToItsPhoneIsSignedOut() {
        // The seed user's record is copied first, because closing the account deletes it.
        JsonObject seedUser = user("10001").deepCopy();
        try {
            Activity settings = settings(mineTab());
            click(settings, "账号与安全");
            Activity security = AppHost.follow(settings);
            AppHost.waitForText(security, "13800000001");
            // Counted before the request, so the new code can be told from older ones.
            int codes = server.store().list("smsCodes").size();
            click(security, "注销账号");
            // Confirming the dialog opens the code screen, which asks for a code at once.
            click(security, "确定");
            Activity verify = AppHost.follow(security);
            assertTrue(verify instanceof InputVerifyActivity);
            AppHost.waitFor("a new code", () -> server.store().list("smsCodes").size() > codes);
            // The code comes from the account-closing endpoint, not from the plain code endpoint.
            assertTrue(server.lastRequest("login/closeAccountVerify.json") != null);

            ((EditText) ((ViewGroup) verify.findViewById(R.id.verify_code_view)).getChildAt(1)).setText(lastCode("13800000001"));
            AppHost.waitFor("the code screen to close", verify::isFinishing);
            // The user's record is gone from the server.
            assertNull(user("10001"));
            shadowOf(security).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
            waitForToast("账号已注销");
            assertFalse(AppSession.getInstance().getUser().isLogined());
            // the server's answer to the logout ends the session once more (the looper has not run
            // since): waited for, it ends this test's session and not the next test's
            AppHost.signInSeedUser();
            AppHost.waitFor("the server's logout answer", () -> !AppSession.getInstance().getUser().isLogined());
        } finally {
            if (user("10001") == null) {
                // The seed user is put back only if it is still missing, so it is never added
                // twice.
                server.store().list("users").add(seedUser);
            }
        }
    }

    @Test
    public void theAboutPageTellsTheAppsVersionAndTheClosingPageWhatClosingMeans() throws IOException {
        Activity settings = settings(mineTab());
        click(settings, "关于我们");
        WebView about = WebJobTest.webView(AppHost.follow(settings));
        // The loaded HTML must hold both the title and the bridge call that asks for the app's
        // state.
        String html = WebJobTest.engineLoads(about);
        assertTrue(html, html.contains("<h1>汽车资讯</h1>") && html.contains("bridge('getAppState'"));
        // The page's getAppState call answers with the build's version name.
        assertEquals(BuildConfig.VERSION_NAME, WebJobTest.jarvis(about, "getAppState", "{}").get("appVersion").getAsString());

        // The settings screen is still open, and its account-closing row opens a second web page.
        click(settings, "注销账号");
        Activity closing = AppHost.follow(settings);
        html = WebJobTest.engineLoads(WebJobTest.webView(closing));
        AppHost.waitForText(closing, "注销须知");
        assertTrue(html, html.contains("无法恢复"));
    }

    @Test
    public void aCarOrderedFromTheTryAndBuyListIsListedUnderTheOrders() throws IOException {
        Activity main = mineTab();
        WebView orders = tryOrders(main);
        String html = WebJobTest.userPage(orders);
        // The user starts with no try-and-buy orders.
        assertTrue(html, html.contains("暂无试驾订单"));

        // The page's first link leads to the car list.
        Matcher carList = Pattern.compile("href=\"(.*?)\"").matcher(html);
        assertTrue(html, carList.find());
        html = WebJobTest.navigates(orders, server.url() + carList.group(1));
        // Only a model that a dealer quotes gets an order form, with its model id in a hidden
        // field.
        assertTrue(html, html.contains("朗逸 2024款 1.5L 自动风尚版 指导价11.99万<form method=\"post\">"
                + "<input type=\"hidden\" name=\"mid\" value=\"20201\">"));
        // no dealer quotes this model
        assertFalse(html, html.contains("value=\"20203\""));
        // the engine posts the form to the page's own address
        HttpURLConnection post = (HttpURLConnection) new URL(shadowOf(orders).getLastLoadedUrl()).openConnection();
        // The form is posted by hand, with the hidden mid field url-encoded.
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write("mid=20201".getBytes("UTF-8"));
        assertEquals(200, post.getResponseCode());
        JsonArray stored = server.store().list("tryOrders");
        // The newest order belongs to the user and to the posted model.
        JsonObject order = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("10001", order.get("uid").getAsString());
        assertEquals("20201", order.get("mid").getAsString());

        html = WebJobTest.userPage(tryOrders(main));
        // Reopening the orders page lists the order, followed by when it was booked.
        assertTrue(html, html.contains("<li>朗逸 2024款 1.5L 自动风尚版 指导价11.99万 预约于 "));
    }

    /** The try-and-buy orders' page, opened from the mine tab's row. */
    private static WebView tryOrders(Activity main) {
        ((RecyclerView) shown(main.getWindow().getDecorView(), R.id.recycler_view)).scrollToPosition(2);
        AppHost.waitForText(main, "试驾订单");
        AppHost.tap(main.getWindow().getDecorView(), "试驾订单");
        Activity page = AppHost.follow(main);
        assertTrue(page instanceof RoadWebviewActivity);
        return WebJobTest.webView(page);
    }

    @Test
    public void aShopFoundByItsStaffPhoneIsBound() {
        Activity main = mineTab();
        ((RecyclerView) shown(main.getWindow().getDecorView(), R.id.recycler_view)).scrollToPosition(2);
        AppHost.waitForText(main, "绑定店铺");
        click(main, "绑定店铺");
        Activity shops = AppHost.follow(main);
        assertTrue(shops instanceof BindShopActivity);
        // Picking a shop opens the screen where its staff phone is checked.
        click(shops, "新大风车");
        Activity verify = AppHost.follow(shops);
        assertTrue(verify instanceof BindVerifyActivity);

        ((EditText) verify.findViewById(R.id.login_phone)).setText("13900000011");
        // A code is asked for the staff phone, then typed in from the store.
        click(verify, "获取验证码");
        ((EditText) verify.findViewById(R.id.login_password)).setText(lastCode("13900000011"));
        click(verify, "查询店铺");
        // The shop found shows in a dialog of the verify screen; dialogOf leaves out the dialogs
        // of other screens.
        AppHost.waitFor("the shop found", () -> dialogOf(verify, "电话: 13900000011\n新大风车店铺名称: 路上汽车城") != null);
        View dialog = dialogOf(verify, "电话: 13900000011\n新大风车店铺名称: 路上汽车城");
        AppHost.tap(dialog, "绑定");

        AppHost.waitFor("the verify screen to close", verify::isFinishing);
        // Binding marks the user on the server with shopType 1.
        assertEquals(1, user("10001").get("shopType").getAsInt());
        // Closing the verify screen returns to the shop list, now marked as bound.
        Activity bound = AppHost.follow(verify);
        assertTrue(bound instanceof BindShopActivity);
        assertTrue(AppHost.shows(bound, "已绑定"));
    }

    @Test
    public void theMediaAccountsBoundAreListed() {
        Activity main = mineTab();
        ((RecyclerView) shown(main.getWindow().getDecorView(), R.id.recycler_view)).scrollToPosition(2);
        // The row is waited for, since it shows only once the mine tab's list has laid it out.
        AppHost.waitFor("the media row", () -> shown(main.getWindow().getDecorView(), R.id.ll_mine_media) != null);
        shown(main.getWindow().getDecorView(), R.id.ll_mine_media).performClick();
        Activity media = AppHost.follow(main);
        assertTrue(media instanceof BindMediaActivity);
        AppHost.waitForText(media, "老陈说车");
        assertTrue(AppHost.shows(media, "抖音"));
    }

    @Test
    public void theAuthorApplicationIsSubmittedWithTheIdCardPhotos() throws Exception {
        Activity main = AppHost.start(SplashActivity.class, null);
        Bundle invite = new Bundle();
        // The route takes the name and the avatar path; the name is stored as sure_nick below.
        invite.putString("userName", "老陈说车");
        invite.putString("userPhotoPath", "avatar/10001.jpg");
        ARouterUtils.navigation("/my/authorcation", invite);
        Activity first = AppHost.follow(main);
        assertTrue(first instanceof AuthorAuthenticationActivity);
        first.findViewById(R.id.tv_next).performClick();
        // Next is refused until the terms box is ticked.
        waitForToast("请先勾选换个车服务条款");
        first.findViewById(R.id.iv_select).performClick();
        first.findViewById(R.id.tv_next).performClick();
        Activity second = AppHost.follow(first);
        assertTrue(second instanceof AuthorAuthenticationTwoActivity);

        int before = server.store().list("authorApplications").size();
        second.findViewById(R.id.tv_commit).performClick();
        // Commit is refused while the name is empty.
        waitForToast("请输入真实姓名");
        ((EditText) second.findViewById(R.id.edt_name)).setText("陈路");
        ((EditText) second.findViewById(R.id.edt_num)).setText("110101199001011234");
        // Both ID card sides are photographed and uploaded; each upload shows its own hint view.
        idCardPhoto(second, R.id.iv_userinfo_top, R.id.tv_choose1);
        idCardPhoto(second, R.id.iv_userinfo_bottom, R.id.tv_choose2);
        // The photos alone store no application.
        assertEquals(before, server.store().list("authorApplications").size());
        second.findViewById(R.id.tv_commit).performClick();

        JsonArray applications = server.store().list("authorApplications");
        AppHost.waitFor("the application stored", () -> applications.size() > before);
        JsonObject application = applications.get(applications.size() - 1).getAsJsonObject();
        assertEquals("10001", application.get("uid").getAsString());
        assertEquals("陈路", application.get("real_name").getAsString());
        assertEquals("老陈说车", application.get("sure_nick").getAsString());
        // Both sides' images are recorded, so each upload reached the application.
        assertFalse(application.get("idcard_img1").getAsString().isEmpty());
        assertFalse(application.get("idcard_img2").getAsString().isEmpty());
        AppHost.waitForText(second, "创作者申请审核中...");
    }

    /** Takes a photo of an ID card side through the picker's camera tile; it is uploaded. */
    private static void idCardPhoto(Activity screen, int image, int uploadedHint) throws Exception {
        screen.findViewById(image).performClick();
        // The picker is a dialog of the screen that holds a camera choice.
        AppHost.waitFor("the picker", () -> dialogOf(screen, "拍照") != null);
        AppHost.tap(dialogOf(screen, "拍照"), "拍照");
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // This photo is written through the content resolver, straight to the URI the camera
        // intent names.
        try (OutputStream out = screen.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // The hint view becomes visible once the photo is uploaded.
        AppHost.waitFor("the photo uploaded", () -> screen.findViewById(uploadedHint).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theWeChatButtonSaysWeChatIsMissingAndThePhoneLoginGoesOn() {
        // Signed out first, so that the login screen is shown.
        AppSession.getInstance().logout();
        Activity login = AppHost.start(LoginTempActivty.class, null);
        // The screen returned by starting LoginTempActivty must be the phone login.
        assertTrue(login instanceof LoginPhoneActivity);

        login.findViewById(R.id.btn_wx).performClick();
        AppHost.idle();
        waitForToast("您暂未安装微信");
        assertFalse(login.isFinishing());
        // No WeChat login request reached the server.
        assertNull(server.lastRequest("login/loginByWx.json"));

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        // The privacy box is ticked before Next, which then opens the code screen.
        login.findViewById(R.id.privacy_checkbox).performClick();
        login.findViewById(R.id.btn_next).performClick();
        assertTrue(AppHost.follow(login) instanceof VerifyCodeActivity);
    }

    @Test
    public void theFaceVerificationIsRefusedAndTheScreenSaysSo() {
        Activity main = mineTab();
        Map<String, Object> answer = new HashMap<>();
        // The realPeopleCert open call is made directly with an order id, and its result map is
        // collected into answer.
        IntellijCall.create("realPeopleCert", "open").put("orderId", "A1001").call(main, answer::putAll);

        waitForToast("认证失败 Code:1001");
        // The refusal reaches the caller as result false, next to the toast with the code.
        assertEquals(false, answer.get("result"));
        JsonArray asked = server.store().list("faceVerifications");
        // The newest verification record belongs to the seed user.
        assertEquals("10001", asked.get(asked.size() - 1).getAsJsonObject().get("uid").getAsString());
    }

    /** The code that the stand-in last sent to the phone, once it is sent. */
    private static String lastCode(String phone) {
        JsonArray codes = server.store().list("smsCodes");
        // Waits until the newest code is for this phone, so an older code sent to another number
        // is never returned.
        AppHost.waitFor("a code sent to " + phone, () -> codes.size() > 0
                && phone.equals(codes.get(codes.size() - 1).getAsJsonObject().get("phone").getAsString()));
        return codes.get(codes.size() - 1).getAsJsonObject().get("code").getAsString();
    }

    private static JsonObject user(String uid) {
        return server.store().find("users", "uid", uid);
    }

    /** Whether the image is the blue photo (as JPEG, nearly). */
    private static boolean isBlue(Bitmap bitmap) {
        // Samples the centre pixel only; JPEG shifts the colour slightly, so a pixel such as (2,
        // 3, 252) still counts as blue.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(pixel) < 16 && Color.green(pixel) < 16 && Color.blue(pixel) > 240;
    }
}
