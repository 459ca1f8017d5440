package com.lanvitor.apps.roadc.utils.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.activity.SchemeFilterActivity;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.detail.CityAreaActivity;
import com.lanvitor.apps.roadc.activity.homepage.ExerciseListActivity;
import com.lanvitor.apps.roadc.utils.activity.ActivityManageUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;

/** Navigation: router URLs, ARouter paths and the road:// deep link reach their screens. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * The router URL shared by two tests. Its query value is percent-encoded, so the "city" extra
     * checked later proves the router decodes it.
     */
    private static final String CITY_PICKER = "road://open/cityPicker?city=%E6%9D%AD%E5%B7%9E"; // 杭州

    @BeforeClass
    public static void backend() {
        // Runs once, before any test in this class.
        AppHost.backend();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void aRouterUrlOpensItsActivityWithItsParameters() {
        Activity main = AppHost.start(SplashActivity.class, null);
        // Router.start returns true only when a route matched; anUnknownRouteStartsNothing relies
        // on it returning false otherwise.
        assertTrue(Router.start(main, CITY_PICKER));

        // peekNextStartedActivity reads the intent without removing it from the queue, unlike
        // getNextStartedActivity further down.
        Intent started = shadowOf(app()).peekNextStartedActivity();
        assertEquals(CityAreaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("杭州", started.getStringExtra("city"));
        assertTrue(AppHost.follow(main) instanceof CityAreaActivity);
    }

    @Test
    public void anARouterPathOpensItsActivityWithItsAutowiredFields() throws ReflectiveOperationException {
        Activity main = AppHost.start(SplashActivity.class, null);
        Bundle extras = new Bundle();
        extras.putString("uid", "u7");
        extras.putString("smid", "s9");
        ARouterUtils.navigation("/index/exercise_list", extras);

        Activity top = AppHost.follow(main);
        assertTrue(top instanceof ExerciseListActivity);
        // Checks that the bundle's string extras were injected into the activity's fields by name.
        assertEquals("u7", field(top, "uid"));
        assertEquals("s9", field(top, "smid"));
    }

    @Test
    public void aDeepLinkStartsTheAppThenReachesItsScreen() throws UnsupportedEncodingException {
        // Closes every activity, so the link below has to start the app from cold.
        ActivityManageUtils.getInstance().appExit(app()); // the user has left the app
        // The whole router URL is URL-encoded into the link's data parameter, so it arrives nested
        // and must be decoded once before routing.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("road://x?data=" + URLEncoder.encode(CITY_PICKER, "UTF-8")));

        // The app is not running: the link starts it first (splash, then the home screen).
        Activity top = AppHost.start(SchemeFilterActivity.class, link);
        assertTrue(top instanceof MainActivity);

        // The link's router URL runs once the app has had its 1.5 s to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // This intent is only queued after the looper has run its tasks delayed by up to 1500 ms.
        Intent started = shadowOf(app()).peekNextStartedActivity();
        assertEquals("杭州", started.getStringExtra("city"));
        assertTrue(AppHost.follow(top) instanceof CityAreaActivity);
    }

    @Test
    public void anUnknownRouteStartsNothing() {
        // An unknown module, an action other than open, and a URL with no path are each refused.
        assertFalse(Router.start(app(), "road://open/noSuchModule?city=x"));
        assertFalse(Router.start(app(), "road://close/cityPicker"));
        assertFalse(Router.start(app(), "road://open"));
        // A parameter that can't take the declared type (int "type") is refused too.
        assertFalse(Router.start(app(), "road://open/cardetail?type=abc&psid=1"));
        // Null means none of the four calls started any activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    private static Object field(Object target, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there, not inherited.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
