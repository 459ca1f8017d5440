/*
 * Runs the app under Robolectric as a dev build and checks that the debug plugin centre appears on
 * the main screen and that each plugin's screen reflects what the app did. DevBuild marks the
 * manifest's build type as dev before the app starts. Both application classes first clear the
 * plugin centre's static state by reflection, so a previous test's plugins and parsers do not
 * remain. Each test goes through the splash to the main screen, may feed a web page some bridge
 * calls, then opens a plugin from the "插件" menu. The prod test swaps in ProdBuild to check that no
 * plugin is registered.
 */
package com.lanvitor.apps.roadc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanvitor.android.appcenter.hybridplugin.ui.HybridPluginActivity;
import com.lanvitor.android.appcenter.scanplugin.R;
import com.lanvitor.android.appcenter.scanplugin.ScanActivity;
import com.lanvitor.android.appcenter.trackplugin.TrackPluginActivity;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.android.sdk.sccroadmap.SCCRoadmap;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.Global;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.detail.CityAreaActivity;
import com.lanvitor.library.pagetrackplugin.PageTrackActivity;
import com.lanvitor.library.routeplugin.ui.RouterDetailActivity;
import com.lanvitor.watchdog.service.PluginCenter;
import com.lanvitor.watchdog.service.PluginMenuActivity;
import com.lanvitor.watchdog.service.hunter.PluginHunter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** The debug plugins of a dev build: the plugin centre's entry and menu, and each plugin's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugPluginsTest.DevBuild.class)
public class DebugPluginsTest {

    /** The app as `-Droadc.buildType=dev` builds it: its manifest's build type meta-data says dev. */
    public static class DevBuild extends Global {
        @Override
        public void onCreate() {
            // Runs first, because static fields outlive the Application that Robolectric creates
            // for each test.
            newProcess();
            // Written before super.onCreate, so the app's start-up already reads the dev build
            // type.
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName())
                    .applicationInfo.metaData.putString("com.lanvitor.sdk.buildType", "dev");
            super.onCreate();
        }
    }

    /** The app of the default (prod) build. */
    public static class ProdBuild extends Global {
        @Override
        public void onCreate() {
            newProcess();
            super.onCreate();
        }
    }

    /** The plugin centre and the parsers that its plugins wrap start anew, as in a new process. */
    private static void newProcess() {
        try {
            // Clears the centre's application, its PLUGINS list and the hunter singleton, so that
            // registration happens again as on a fresh start.
            Field application = PluginCenter.class.getDeclaredField("sApplication");
            application.setAccessible(true);
            application.set(null, null);
            plugins().clear();
            Field hunter = PluginHunter.class.getDeclaredField("instance");
            hunter.setAccessible(true);
            hunter.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked, so onCreate needs no throws clause.
            throw new IllegalStateException(e);
        }
        // The router's protocol parser and the roadmap interceptor are reset too, since the
        // plugins wrap them.
        Router.setProtocolParser(null);
        SCCRoadmap.setInterceptor(null);
    }

    private static List<?> plugins() throws ReflectiveOperationException {
        // Reads the static PLUGINS list itself, so clearing what it returns empties the centre's
        // registry.
        Field plugins = PluginCenter.class.getDeclaredField("PLUGINS");
        plugins.setAccessible(true);
        return (List<?>) plugins.get(null);
    }

    @BeforeClass
    public static void backend() {
        AppHost.backend();
    }

    @Before
    public void freshInstall() throws PackageManager.NameNotFoundException {
        AppHost.agreed();
        // the user has granted what the app asks for: no permission prompt covers the main screen
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Starts the app; returns its main screen once the splash has routed there. */
    private static Activity startApp() {
        Activity[] top = {AppHost.start(SplashActivity.class, null)};
        // Each poll follows the current top screen onward; the one-element array lets the lambda
        // keep its place until the top screen is MainActivity.
        AppHost.waitFor("the main screen", () -> (top[0] = AppHost.follow(top[0])) instanceof MainActivity);
        return top[0];
    }

    /** Opens the plugin centre's menu from the entry on the screen, then the plugin with the name. */
    private static Activity openPlugin(Activity screen, String name) {
        AppHost.tap(screen.getWindow().getDecorView(), "插件");
        Activity menu = AppHost.follow(screen);
        assertTrue(menu instanceof PluginMenuActivity);
        AppHost.waitForText(menu, name);
        AppHost.tap(menu.getWindow().getDecorView(), name);
        return AppHost.follow(menu);
    }

    @Test
    public void aCodeTypedOnTheScanScreenOpensItsRoute() {
        Activity main = startApp();
        Activity scan = openPlugin(main, "扫一扫");
        assertTrue(scan instanceof ScanActivity);

        // The menu item opens a dialog for typing a code by hand.
        shadowOf(scan).clickMenuItem(R.id.action_edit); // 手动输入
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.scan_content_input)).setText("road://open/cityPicker?city=%E8%8B%8F%E5%B7%9E");
        AppHost.tap(dialog, "确定");

        // Confirming the code closes the scan screen and routes to the code's target.
        assertTrue(scan.isFinishing());
        Activity city = AppHost.follow(scan);
        assertTrue(city instanceof CityAreaActivity);
        assertEquals("苏州", city.getIntent().getStringExtra("city"));
    }

    @Test
    public void theRouterInfoListsTheRoutesOfThePluginServersPlugin() {
        Activity main = startApp();
        // the plugin server lists 选城市, a plugin that is a route
        Activity city = openPlugin(main, "选城市");
        assertTrue(city instanceof CityAreaActivity);

        Activity routes = openPlugin(city, "抓协议");
        assertTrue(routes instanceof RouterDetailActivity);
        AppHost.waitForText(routes, "open/cityPicker");
        // a protocol routed while the list is open is added to it once
        Router.start(routes, "road://open/nowhere");
        AppHost.waitForText(routes, "open/nowhere");
        // The routed protocol must appear in exactly one row; endsWith still matches a row that
        // puts text before it.
        assertEquals(1, AppHost.texts(routes.getWindow().getDecorView()).stream().filter(text -> text.endsWith("open/nowhere")).count());
    }

    @Test
    public void theHybridLogListsTheBridgeCallsOfAWebPage() {
        Activity main = startApp();
        main.findViewById(com.lanvitor.apps.roadc.R.id.radio_button2).performClick(); // the used-car page
        WebView page = usedCarPage(main);
        // A bridge call with callbackId 7 that sets the page's title.
        callBridge(page, "{\"bridge\":\"SetWebViewTitle\",\"data\":{\"title\":\"二手车列表\"},\"callbackId\":7}");

        Activity log = openPlugin(main, "Hybrid日志");
        assertTrue(log instanceof HybridPluginActivity);
        // The log groups calls under the page's URL, and tapping that URL lists the page's calls
        // and their data.
        String url = page.getUrl();
        AppHost.waitForText(log, url);
        AppHost.tap(log.getWindow().getDecorView(), url); // the page's calls
        AppHost.waitForText(log, "SetWebViewTitle");
        AppHost.waitForText(log, "二手车列表");
    }

    @Test
    public void thePageTrackListsThePagesThatReportedThemselves() {
        Activity main = startApp();
        main.findViewById(com.lanvitor.apps.roadc.R.id.radio_button2).performClick();
        WebView page = usedCarPage(main);
        // the page reports its visit through the router's trackerReceiver module
        for (String selector : new String[]{"onPageStart", "onPageEnd"}) {
            callBridge(page, "{\"bridge\":\"moduleHandler\",\"data\":{\"moduleName\":\"trackerReceiver\","
                    + "\"moduleSelector\":\"" + selector + "\",\"data\":{\"page\":\"used_car_list\",\"pageType\":4}}}");
        }

        Activity pages = openPlugin(main, "页面追踪");
        assertTrue(pages instanceof PageTrackActivity);
        // Both the start and the end reports name the page "used_car_list", and the page track
        // lists it.
        AppHost.waitForText(pages, "used_car_list");
    }

    @Test
    public void theTrackListsTheEventsThatTheAppRecorded() {
        Activity main = startApp();
        main.findViewById(com.lanvitor.apps.roadc.R.id.radio_button2).performClick();
        // the page records an event through the router's trackerReceiver module, as a tap on it does
        callBridge(usedCarPage(main), "{\"bridge\":\"moduleHandler\",\"data\":{\"moduleName\":\"trackerReceiver\","
                + "\"moduleSelector\":\"track\",\"data\":{\"typeId\":\"USED_CAR_FILTER\",\"extMap\":{\"brand\":\"奥迪\"}}}}");

        Activity events = openPlugin(main, "抓埋点");
        assertTrue(events instanceof TrackPluginActivity);
        AppHost.waitForText(events, "USED_CAR_FILTER");
        // The event's type and the values in its extMap both appear in the track list.
        AppHost.waitForText(events, "奥迪");
    }

    @Test
    @Config(application = ProdBuild.class)
    public void theProdBuildRegistersNoPlugin() throws ReflectiveOperationException {
        Activity main = startApp();
        // Also checks that EnvHelper sees a prod build.
        assertTrue(EnvHelper.INSTANCE.isProd());
        assertTrue(plugins().isEmpty());
        assertFalse(AppHost.shows(main, "插件"));
    }

    private static WebView usedCarPage(Activity main) {
        AppHost.waitFor("the used-car page", () -> {
            // Waits for a shown WebView whose URL is set, then looks it up again to return it.
            View web = AppHost.find(main.getWindow().getDecorView(), v -> v instanceof WebView && v.isShown());
            return web != null && ((WebView) web).getUrl() != null;
        });
        return (WebView) AppHost.find(main.getWindow().getDecorView(), v -> v instanceof WebView && v.isShown());
    }

    /** What the page's script does to call a bridge: it loads the Jockey message's URL. */
    private static void callBridge(WebView page, String message) {
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "jockey://JarvisBridge?" + message);
        AppHost.idle();
    }
}
