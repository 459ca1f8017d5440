package com.lanvitor.apps.roadc.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.choose.ChooseResultPsActivity;
import com.lanvitor.apps.roadc.dsbridge.DWebView;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.BackendServer;

/**
 * The web containers and their bridges. Robolectric's web view loads and runs nothing, so a test
 * does the engine's part (it fetches the page from the stand-in and tells the view's clients its
 * start, title and end) and the page's script's part (it sends the bridge messages that a page
 * sends and reads the script that the app evaluates in reply).
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void signedIn() {
        AppHost.signedIn(AppHost.LOCATION);
    }

    @Test
    public void aJarvisPageSetsItsBarOpensAScreenAndGetsTheUserItsPlaceAShareAndAnAlert() throws IOException {
        Activity main = AppHost.start(SplashActivity.class, null);
        Activity page = open(main, "road://open/webv?isShowNav=1&url=" + Uri.encode(seriesPage("101")));
        assertTrue(page instanceof RoadWebviewActivity);
        WebView view = webView(page);
        engineLoads(view);
        AppHost.waitForText(page, "汉EV");

        assertEquals("0", jarvis(view, "SetWebViewTitle", "{\"title\":\"汉EV 参数\"}").get("result").getAsString());
        assertTrue(AppHost.shows(page, "汉EV 参数"));
        assertEquals("1", jarvis(view, "SetJarvisWebViewBackground", "{}").get("result").getAsString()); // no colour
        jarvis(view, "SetRightBar", "{\"text\":\"分享\",\"click\":\"road://moreClick/jarvisWebviewNavigation\"}");
        AppHost.tap(page.getWindow().getDecorView(), "分享");
        assertTrue(shadowOf(view).getLastEvaluatedJavascript(), lastEvent(view, "moreClick") != null);

        JsonObject user = jarvis(view, "UserBridge", "{}");
        assertEquals("seed-token-10001", user.get("userToken").getAsString());
        assertEquals("10001", user.get("iid").getAsString());
        assertTrue(jarvisAnswer(view, "getStatusBarHeight", "{}").getAsInt() >= 0);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(1);
        ShadowLocationManager locations = shadowOf((LocationManager) page.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        JsonObject gps = jarvis(view, "GPSBridge", "{}");
        assertEquals(39.9, gps.get("lat").getAsDouble(), 1e-9);
        assertEquals(116.4, gps.get("lng").getAsDouble(), 1e-9);
        assertFalse("no".equals(jarvis(view, "WebNetworkNotify", "{}").get("network").getAsString()));
        assertEquals("cancel", jarvis(view, "H5ShareBridge", "{\"title\":\"汉EV\",\"url\":\"" + seriesPage("101") + "\"}")
                .get("result").getAsString());

        String before = shadowOf(view).getLastEvaluatedJavascript();
        pageSends(view, "JarvisBridge", "{\"bridge\":\"AlertBridge\",\"callbackId\":7,"
                + "\"data\":{\"title\":\"提示\",\"text\":\"确定要离开吗？\",\"buttons\":[\"取消\",\"确定\"]}}");
        assertEquals(before, shadowOf(view).getLastEvaluatedJavascript());
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        JsonObject alert = lastEvent(view, "JarvisBridgeCallback");
        assertEquals(7, alert.get("callbackId").getAsInt());
        assertEquals("确定", alert.getAsJsonObject("data").get("text").getAsString());

        // an unknown bridge answers nothing
        pageSends(view, "JarvisBridge", "{\"bridge\":\"NoSuchBridge\",\"callbackId\":8,\"data\":{}}");
        assertEquals(7, lastEvent(view, "JarvisBridgeCallback").get("callbackId").getAsInt());

        pageSends(view, "JarvisBridge", "{\"bridge\":\"OpenVCBridge\",\"callbackId\":9,\"data\":{\"protocol\":\"road://open/cardetail?psid=101\"}}");
        Activity series = AppHost.follow(page);
        assertTrue(series instanceof ChooseResultPsActivity);
    }

    @Test
    public void eachContainerShowsItsPageAndAnUnreachablePageItsErrorView() throws IOException {
        Activity main = AppHost.start(SplashActivity.class, null);
        Activity jarvis = open(main, "road://open/jarvisWebview?nav=" + Uri.encode("{\"enable\":true}")
                + "&url=" + Uri.encode(seriesPage("101")));
        assertTrue(jarvis instanceof RoadWebviewActivity);
        engineLoads(webView(jarvis));
        AppHost.waitForText(jarvis, "汉EV");
        // the page asks for the share button in the bar
        assertFalse(AppHost.shows(jarvis, "分享"));
        pageSends(webView(jarvis), "JarvisBridge", "{\"bridge\":\"ControlWebVCBridge\",\"callbackId\":1,\"data\":{\"action\":\"ShowShare\"}}");
        assertTrue(AppHost.shows(jarvis, "分享"));

        // the basic web view with its title bar: the page's title, a right button and its tap
        Activity other = open(main, "road://open/oWebv?url=" + Uri.encode(seriesPage("101")));
        assertTrue(other instanceof OtherWebviewActivity);
        WebView view = webView(other);
        engineLoads(view);
        AppHost.waitForText(other, "汉EV");
        pageSends(view, "setTitle", "{\"title\":\"汉EV 车型\"}");
        assertTrue(AppHost.shows(other, "汉EV 车型"));
        pageSends(view, "setRightBar", "{\"title\":\"收藏\"}");
        AppHost.tap(other.getWindow().getDecorView(), "收藏");
        lastEvent(view, "clickRightBar");
        // the page lets a pull reload it; a reload that fails ends the pull
        pageSends(view, "setRefreshEnable", "{\"show\":1}");
        ViewGroup refresh = other.findViewById(com.lanvitor.apps.roadc.R.id.activity_webv_refresh);
        AppHost.pullDown(refresh);
        TextView hint = (TextView) refresh.getChildAt(0);
        assertEquals("正在刷新...", hint.getText().toString());
        shadowOf(view).getWebViewClient().onPageStarted(view, seriesPage("101"), null);
        shadowOf(view).getWebViewClient().onReceivedError(view, WebViewClient.ERROR_CONNECT, "offline", seriesPage("101"));
        AppHost.idle();
        assertEquals("下拉刷新", hint.getText().toString());

        assertTrue(Router.start(main, "road://open_external/webv?url=" + Uri.encode(seriesPage("102"))));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(seriesPage("102"), browser.getDataString());

        // a page that can't be reached ends its loading; offline, the container shows its network error
        Activity broken = open(main, "road://open/webv?url=" + Uri.encode("http://127.0.0.1:1/gone"));
        engineLoads(webView(broken));
        assertFalse(broken.findViewById(com.lanvitor.apps.R.id.load_view).isShown());
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity offline = open(main, "road://open/oWebv?url=" + Uri.encode(seriesPage("101")));
        AppHost.waitForText(offline, "网络不可用，请检查网络连接");
    }

    @Test
    public void aDsBridgePageSetsItsTitleAndGetsTheUser() {
        Activity main = AppHost.start(SplashActivity.class, null);
        Bundle web = new Bundle();
        web.putString("url", seriesPage("101"));
        web.putString("title", "车系");
        ARouterUtils.navigation("/base/webview", web);
        Activity page = AppHost.follow(main);
        WebView view = webView(page);
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(view).getJavascriptInterface("_dsbridge");

        bridge.call("nativeSetTitle", "{\"data\":{\"title\":\"汉EV 配置\"},\"_dscbstub\":\"cb1\"}");
        AppHost.waitForText(page, "汉EV 配置");
        bridge.call("nativeIsToLogin", "{\"data\":{},\"_dscbstub\":\"cb2\"}");
        AppHost.idle();
        String js = shadowOf(view).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("try{window[\"cb2\"](") && js.contains("isLogin\\\":\\\"1"));
        assertEquals(-1, JsonParser.parseString(bridge.call("noSuchMethod", "{}")).getAsJsonObject().get("code").getAsInt());
    }

    // ---- the user

    private static Activity open(Activity from, String route) {
        assertTrue(route, Router.start(from, route));
        return AppHost.follow(from);
    }

    private static String seriesPage(String psid) {
        return server.url() + "/pages/new-car/series-detail/index?psid=" + psid;
    }

    // ---- the web engine

    public static WebView webView(Activity page) {
        return (WebView) AppHost.find(page.getWindow().getDecorView(), v -> v instanceof WebView);
    }

    /**
     * The page that the view last loaded, fetched from the stand-in; the view's clients told as the
     * engine tells them. The page's HTML, or null when it can't be reached.
     */
    public static String engineLoads(WebView view) throws IOException {
        String url = shadowOf(view).getLastLoadedUrl();
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, url, null);
        String html;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            try (Scanner scanner = new Scanner(in, "UTF-8")) {
                html = scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
            }
        } catch (IOException e) {
            client.onReceivedError(view, WebViewClient.ERROR_CONNECT, e.toString(), url);
            AppHost.idle();
            return null;
        }
        Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(html);
        if (title.find()) {
            shadowOf(view).getWebChromeClient().onReceivedTitle(view, title.group(1));
        }
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        client.onPageFinished(view, url);
        AppHost.idle();
        return html;
    }

    /** The page goes to the url (a link, location.replace): the app's client leaves it to the engine, which loads it. */
    public static String navigates(WebView view, String url) throws IOException {
        assertFalse(url, shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
        view.loadUrl(url);
        return engineLoads(view);
    }

    /** A page of the user's, loaded: it asks the user bridge for the token and comes back with it. */
    public static String userPage(WebView view) throws IOException {
        String html = engineLoads(view);
        assertTrue(html, html.contains("bridge('UserBridge'"));
        String token = jarvis(view, "UserBridge", "{}").get("userToken").getAsString();
        return navigates(view, Uri.parse(shadowOf(view).getLastLoadedUrl()).buildUpon()
                .appendQueryParameter("token", token).build().toString());
    }

    // ---- the page's script

    private static int nextId;

    /** The page sends a Jockey event: it loads jockey://type/id?payload, which the app's client takes. */
    private static void pageSends(WebView view, String type, String payload) {
        String url = "jockey://" + type + "/" + (++nextId) + "?" + Uri.encode(payload);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
        AppHost.idle();
    }

    /** The payload of the Jockey event that the app last sent the page, which must be of the type. */
    private static JsonObject lastEvent(WebView view, String type) {
        String js = shadowOf(view).getLastEvaluatedJavascript();
        String prefix = "window.Jockey && Jockey.trigger(" + new Gson().toJson(type) + ", ";
        assertTrue(js, js != null && js.startsWith(prefix));
        String rest = js.substring(prefix.length(), js.length() - 1);
        return JsonParser.parseString(rest.substring(rest.indexOf(", ") + 2)).getAsJsonObject();
    }

    /** A Jarvis bridge called as the page calls it; the data of its answer. */
    private static com.google.gson.JsonElement jarvisAnswer(WebView view, String bridge, String data) {
        int id = nextId + 1000;
        pageSends(view, "JarvisBridge", "{\"bridge\":\"" + bridge + "\",\"callbackId\":" + id + ",\"data\":" + data + "}");
        JsonObject answer = lastEvent(view, "JarvisBridgeCallback");
        assertEquals(bridge, answer.get("bridge").getAsString());
        assertEquals(id, answer.get("callbackId").getAsInt());
        return answer.get("data");
    }

    public static JsonObject jarvis(WebView view, String bridge, String data) {
        return jarvisAnswer(view, bridge, data).getAsJsonObject();
    }

    /** The user taps the page's row that shows the text: its onclick calls bridge(name, data) of the page's script. */
    public static void pageTaps(WebView view, String html, String text) {
        Matcher row = Pattern.compile("<li onclick='bridge\\(\"(\\w+)\", (.*?)\\)'>([^<]*)</li>").matcher(html);
        while (row.find()) {
            if (row.group(3).contains(text)) {
                pageSends(view, "JarvisBridge", "{\"bridge\":\"" + row.group(1) + "\",\"callbackId\":" + (++nextId)
                        + ",\"data\":" + row.group(2) + "}");
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + html);
    }
}
