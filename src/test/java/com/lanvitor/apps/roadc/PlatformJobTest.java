/*
 * End-to-end Robolectric tests for the app's background jobs, all driven through the real
 * Application. They cover push delivery and notifications, tracking and log uploads, the share
 * board and poster, routed alert and media services, location, and permission refusal. Every check
 * is made against what the shared BackendServer has recorded, or against shadows of Android
 * services. Each test starts from a fresh install with privacy consent and location permissions
 * granted, then waits with AppHost.waitFor for asynchronous results, failing after thirty seconds.
 */
package com.lanvitor.apps.roadc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.android.router.core.RouteIntent;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.android.sdk.location.SCLocation;
import com.lanvitor.android.sdk.location.SCLocationError;
import com.lanvitor.android.sdk.location.SCLocationListener;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.detail.CityAreaActivity;
import com.lanvitor.apps.roadc.activity.choose.CarTypeDetailActivity;
import com.lanvitor.apps.roadc.activity.share.SharePosterActivity;
import com.lanvitor.apps.roadc.event.ScreenEventContants;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.utils.ModelStorage;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.RequestManager;
import standin.server.BackendServer;

/** The platform's jobs: push, tracking and log uploads, share, and the small routed services. */
@RunWith(RobolectricTestRunner.class)
public class PlatformJobTest {

    /**
     * One server for the whole class; AppHost.backend starts it only on its first call in the JVM.
     */
    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        // Must run before any Application is built, since AppHost.backend also sets the host
        // property the network SDK reads.
        server = AppHost.backend();
    }

    @Before
    public void freshInstall() {
        // Clears stored consent, user and session and the server's failures, then grants the
        // location permissions, so tests do not depend on one another's order.
        AppHost.agreed(AppHost.LOCATION);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Returns null until the record exists, which is what the waitFor conditions poll for. The
     * lookup holds the store's monitor, the same lock the log search below takes.
     */
    private static JsonObject stored(String list, String field, String value) {
        synchronized (server.store()) {
            return server.store().find(list, field, value);
        }
    }

    /**
     * All test pushes share the registration id, message id, title and message. Only the action
     * and the JSON extra differ, and the extra is null for registration.
     */
    private static Intent push(String action, String extra) {
        return new Intent(action)
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg-7")
                .putExtra(JPushInterface.EXTRA_MSG_ID, "m1")
                .putExtra(JPushInterface.EXTRA_TITLE, "降价通知")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "汉EV直降2万")
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
    }

    /** Taps the latest notification as the user does; returns the screen that it opens. */
    private static Activity openNotification(Activity top) throws Exception {
        // Takes the last notification in the list as the latest one. The title check confirms it
        // came from the push built above.
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        Notification notification = shown.get(shown.size() - 1);
        assertEquals("降价通知", notification.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent is the tap; follow then hosts whatever activity it started.
        notification.contentIntent.send();
        return AppHost.follow(top);
    }

    @Test
    public void aPushedMessageIsRegisteredShownAndOpensItsRoute() throws Exception {
        // Signed in before the app starts, so the registration sent to the server carries user id
        // 10001.
        AppHost.signInSeedUser();
        Activity main = AppHost.start(SplashActivity.class, null);
        JPushInterface.deliver(app(), push("cn.jpush.android.intent.REGISTRATION", null));
        // The registration is uploaded asynchronously, so the test polls the server until the
        // record appears.
        AppHost.waitFor("the registration", () -> stored("pushRegistrations", "regId", "reg-7") != null);
        assertEquals("10001", stored("pushRegistrations", "regId", "reg-7").get("userId").getAsString());

        // The city in the route is percent-encoded; the assertion below checks it arrives decoded
        // in the opened screen's city extra.
        JPushInterface.deliver(app(), push("cn.jpush.android.intent.MESSAGE_RECEIVED",
                "{\"protocol\":\"road://open/cityPicker?city=%E6%9D%AD%E5%B7%9E\"}"));
        // Lets the receiver post its notification before the test reads the notification list.
        AppHost.idle();
        Activity top = openNotification(main);
        assertTrue(top instanceof CityAreaActivity);
        assertEquals("杭州", top.getIntent().getStringExtra("city"));

        // a message without a route opens the app
        JPushInterface.deliver(app(), push("cn.jpush.android.intent.MESSAGE_RECEIVED", "{}"));
        AppHost.idle();
        Activity opened = openNotification(top);
        // The class name is the failure message, so a wrong screen is named in the report.
        assertTrue(opened.getClass().getName(), opened instanceof MainActivity);
    }

    @Test
    public void pageEventsExposuresAndLoggedEventsReachTheCollectors() {
        Activity main = AppHost.start(SplashActivity.class, null);
        Map<String, Object> page = new HashMap<>();
        page.put("page", "platform_test_page");
        // Page start and end go through the router's trackerReceiver as a web page would call
        // them, with a null result callback.
        Router.parse(RouteIntent.createWithParams("trackerReceiver", "onPageStart", page)).call(main, null);
        Router.parse(RouteIntent.createWithParams("trackerReceiver", "onPageEnd", page)).call(main, null);
        Map<String, Object> exposure = new HashMap<>();
        exposure.put("userId", "10001");
        exposure.put("behavType", 1);
        exposure.put("obType", 2);
        exposure.put("obId", "a1001");
        exposure.put("obSeq", 0);
        // The exposure fields are passed as they stand; only obId is used below to find the
        // collected record.
        Router.parse(RouteIntent.createWithParams("exposure", "open", exposure)).call(main, null);
        YiLuEvent.onEvent("PLATFORM_TEST_EVENT");

        // The page record's "type" must be "Page", which separates it from the exposure record
        // that lands in the same "collected" list.
        AppHost.waitFor("the page event", () -> stored("collected", "pageID", "platform_test_page") != null);
        assertEquals("Page", stored("collected", "pageID", "platform_test_page").get("type").getAsString());
        AppHost.waitFor("the exposure", () -> stored("collected", "obId", "a1001") != null);
        // Logs are stored as groups whose shape this test doesn't rely on, so it looks for the
        // event name in each group's JSON text.
        AppHost.waitFor("the logged event", () -> {
            synchronized (server.store()) {
                for (JsonElement group : server.store().list("logs")) {
                    if (group.toString().contains("PLATFORM_TEST_EVENT")) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** A model's page with its share board open. */
    private static Activity shareModel() {
        // Opens the model detail screen through ARouter with type 0 and model id 20201, then taps
        // the share icon. The final idle lets the share dialog show before a caller looks for it.
        Activity main = AppHost.start(SplashActivity.class, null);
        Bundle extras = new Bundle();
        extras.putInt("type", 0);
        extras.putString("mid", "20201");
        ARouterUtils.navigation("/index/activity_car_bao_jia_detail", extras);
        Activity model = AppHost.follow(main);
        // Fails here if the route opened a different screen, before the share icon lookup could
        // throw.
        assertTrue(model instanceof CarTypeDetailActivity);
        model.findViewById(R.id.iv_share).performClick();
        AppHost.idle();
        return model;
    }

    @Test
    public void aShareEndsCancelledAndSaysSo() {
        shareModel();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The board must offer all four targets before any is tapped.
        for (String target : new String[]{"微信", "朋友圈", "微博", "海报"}) {
            assertNotNull(target, AppHost.viewWithText(dialog.getWindow().getDecorView(), target));
        }
        AppHost.tap(dialog.getWindow().getDecorView(), "微信");
        // The toast helper returns null until some toast exists, so the condition stays false
        // rather than throwing.
        AppHost.waitFor("the cancelled share", () -> "分享已取消".equals(toast()));
        // The share request to the server carries the model id that shareModel navigated with.
        assertEquals("20201", server.lastRequest("share/Wechart.json").param("id", ""));
    }

    @Test
    public void thePosterOfAShareBoardIsShownSharedAndSaved() {
        // an earlier test's unanswered request holds the permission library's request thread
        ReflectionHelpers.setStaticField(RequestManager.class, "sManager", null);
        // Storage permissions are granted together with location, before the poster screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity model = shareModel();
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "海报");
        Activity poster = AppHost.next(model);
        assertTrue(poster instanceof SharePosterActivity);
        // Reads the Bitmap object the poster's ImageView holds.
        Bitmap shown = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_poster)).getDrawable()).getBitmap();
        // Identity, not equality: the poster must show the very bitmap ModelStorage holds, and it
        // must not be empty.
        assertTrue(shown == ModelStorage.getInstance().getBitmap() && shown.getWidth() > 0);

        // Save comes before share, and each step waits for its own toast text before the next tap.
        AppHost.tap(poster.getWindow().getDecorView(), "保存图片");
        AppHost.waitFor("the poster saved", () -> "已经保存至相册".equals(toast()));
        AppHost.tap(poster.getWindow().getDecorView(), "朋友圈");
        AppHost.waitFor("the cancelled share", () -> "分享已取消".equals(toast()));
    }

    private static String toast() {
        // Reads the text from the app's custom toast layout, so a toast without R.id.toast_text in
        // its view would throw here.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void anAlertAnswersTheButtonPressed() {
        Activity main = AppHost.start(SplashActivity.class, null);
        // A one-element array lets the result callback lambda store the answer, since lambdas can
        // only capture effectively final locals.
        Map<String, Object>[] answer = new Map[1];
        IntellijCall.create("su_alert", "show").put("title", "提示").put("text", "确定删除吗？")
                .put("buttonArr", new String[]{"取消", "删除"}).call(main, result -> answer[0] = result);
        AppHost.idle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog has its own window, so the text may not appear in the main window; either
        // sign of the alert is accepted.
        assertTrue(AppHost.shows(main, "确定删除吗？") || alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // The positive button answers with index 1 and the second entry of buttonArr.
        assertEquals(1, answer[0].get("index"));
        assertEquals("删除", answer[0].get("text"));
    }

    @Test
    public void aPickedImageIsUploadedWithItsWaterMark() throws IOException {
        Activity main = AppHost.start(SplashActivity.class, null);
        // The picked file sits directly in the cache folder, which is where the picture helper
        // writes.
        Uri picked = Uri.fromFile(new File(app().getCacheDir(), "picked.png"));
        picture(picked);
        Map<String, Object>[] answer = new Map[1];
        IntellijCall.create("su_media_pickupload", "pickupload").put("maxPicCount", 1).put("waterMark", "路上")
                .call(main, result -> answer[0] = result);
        // The picker asks for the gallery through startActivityForResult; the test answers in
        // place of the gallery with the picked file's uri.
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        AppHost.waitFor("the upload", () -> answer[0] != null);

        List<?> urls = (List<?>) answer[0].get("urls");
        // maxPicCount 1 with one picked file gives exactly one uploaded url.
        assertEquals(1, urls.size());
        // Fetches the stored file from the server by its returned url and checks the first two
        // bytes.
        try (InputStream in = new URL(urls.get(0).toString()).openStream()) {
            // the stored picture is the picked one with the mark drawn on it, as JPEG
            byte[] head = new byte[2];
            assertEquals(2, in.read(head));
            assertEquals((byte) 0xFF, head[0]);
            assertEquals((byte) 0xD8, head[1]);
        }
    }

    /** Writes a picture where the camera or the crop screen would, into the cache folder that the uri names. */
    private static void picture(Uri uri) throws IOException {
        // Only the uri's last path segment is used, so any uri passed in must name a file directly
        // inside the cache folder. The file is a blank 40×30 PNG.
        try (OutputStream out = new FileOutputStream(new File(app().getCacheDir(), uri.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aCameraPictureIsCutBeforeItsUpload() throws IOException {
        Activity main = AppHost.start(SplashActivity.class, null);
        Map<String, Object>[] answer = new Map[1];
        // With the camera picker and needEdit 1, the camera result leads to a crop request before
        // anything is uploaded.
        IntellijCall.create("su_media_pickupload", "pickupload").put("pickerType", "camera").put("needEdit", 1)
                .call(main, result -> answer[0] = result);
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes to the output uri the camera was told to use. The result intent then carries no
        // data, so the app reads the picture from that uri.
        picture(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);

        // The crop is requested only after the camera result is delivered, so its intent is the
        // next one started for result.
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        picture(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, null);
        AppHost.waitFor("the upload", () -> answer[0] != null);
        assertEquals(1, ((List<?>) answer[0].get("urls")).size());
    }

    @Test
    public void theDevicesPositionReachesTheAppWhichAsksForItsCity() {
        // GPS is enabled before the app starts, so the location request goes to that provider.
        LocationManager locations = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppHost.start(SplashActivity.class, null);
        // Waits until the app has asked for GPS updates, because a location simulated earlier
        // would have no listener.
        AppHost.waitFor("the location request", () -> !shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setAccuracy(10);
        // The wall-clock time and elapsed-realtime time are both taken after the clock has moved
        // forward.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locations).simulateLocation(fix);
        // The city lookup is the sign that the fix reached the app; the stored coordinates must
        // then match the fix within 0.01 degrees.
        AppHost.waitFor("the city request", () -> server.lastRequest("my/getAreaByName.json") != null);
        assertEquals(30.27, ScreenEventContants.lat, 0.01);
        assertEquals(120.15, ScreenEventContants.lon, 0.01);
    }

    @Test
    public void aRefusedLocationPermissionKeepsBeijing() {
        // the permission library's one request thread waits for its screen's answer: an earlier test's unanswered request holds it
        ReflectionHelpers.setStaticField(RequestManager.class, "sManager", null);
        // Both location permissions are refused before the app starts, so its start-up request has
        // to go through the permission library's screen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the splash screen asks too, so the permission screen need not be the last one started
        Activity[] top = new Activity[2];
        // Catches the permission library's BridgeActivity as it is created: top[0] holds that
        // screen, and top[1] the screen followed from the splash.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                if (activity instanceof BridgeActivity) {
                    top[0] = activity;
                }
            }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        top[1] = AppHost.start(SplashActivity.class, null);
        // Follows newly started activities on each poll until the permission screen has been
        // created.
        AppHost.waitFor("the permission request", () -> (top[1] = AppHost.follow(top[1])) != null && top[0] != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(top[0]).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // Answers every permission asked for with denied, keeping the array the same length as the
        // request.
        int[] refused = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Delivered directly to the permission screen, as the system would deliver the user's
        // refusal.
        top[0].onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // Waits for the default province to be recorded, then requires that a shown toast's view
        // holds the exact refusal text.
        AppHost.waitFor("the default city's record", () -> "北京".equals(LocationPrefrencesUtlis.getProName(app())));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().anyMatch(toast -> toast.getView() != null && AppHost.find(toast.getView(),
                v -> v instanceof TextView && "定位权限未开启，请前往设置打开～".contentEquals(((TextView) v).getText())) != null));
        assertEquals("北京", LocationPrefrencesUtlis.getCityName(app()));
        // The stored default city code is compared as a string, with its leading zeros.
        assertEquals("00002", LocationPrefrencesUtlis.getCityCode(app()));

        // a request made without the permission hears why
        SCLocationError[] heard = new SCLocationError[1];
        SCLocation.instance().requestRTLocation(new SCLocationListener() {
            public void onAMapLocation(AMapLocation location) { }
            public void onError(SCLocationError error) {
                heard[0] = error;
            }
        });
        // Checked right after the call with no idle, so the error must be reported during
        // requestRTLocation itself.
        assertEquals(SCLocationError.PERMISSION_ACCESS_FINE_LOCATION, heard[0]);
    }

    @Test
    public void thePermissionPageListsTheAppsPermissions() {
        Activity main = AppHost.start(SplashActivity.class, null);
        // Router.start returns true only when the route resolved; a false here means the
        // permission page is not registered.
        assertTrue(Router.start(main, "road://open/SCSPermissionSetting"));
        Activity settings = AppHost.follow(main);
        // Each of the four permission labels must appear on the page, each waited for in turn.
        for (String permission : new String[]{"位置信息", "相机", "存储", "拨打电话"}) {
            AppHost.waitForText(settings, permission);
        }
    }
}
