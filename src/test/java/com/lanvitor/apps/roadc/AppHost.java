package com.lanvitor.apps.roadc;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.destiny.sdk.appsession.dao.UserDAO;
import com.lanvitor.android.sdk.mobstat.lib.MobStat;
import com.lanvitor.android.sdk.network.NetworkSdk;
import com.lanvitor.android.sdk.sccroadmap.SCCRoadmap;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.utils.IntimacyUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.fengche.sdk.scjpush.SCJPush;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import standin.server.BackendServer;

/**
 * What Android does for the app here: the backend stand-in on a free loopback port (one for the
 * test JVM, started before the Application so that its clients point at it), the activities that
 * the app starts, and the main looper while the app loads.
 */
public final class AppHost {

    private static BackendServer server;

    private AppHost() {
    }

    /** Starts the stand-in once and sets the app's host setting; call it in @BeforeClass. */
    public static synchronized BackendServer backend() {
        if (server == null) {
            try {
                server = BackendServer.start(0, "stubs/server/data");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(NetworkSdk.HOST_PROPERTY, server.url());
        }
        return server;
    }

    /** A new install: no stored consent, user or session; the stand-in answers without failures. */
    public static void freshInstall() {
        // utilcode keeps its preference files for the JVM; a new install starts without them
        SPUtils.getInstance("alert").clear();
        SPUtils.getInstance("USER").clear();
        AppSession.getInstance().logout();
        backend().clearFailures();
    }

    /**
     * The location permissions that the main screen asks for at its start. Without them the
     * permission library opens its screen from a thread of its own, at a moment no test chooses.
     */
    public static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /** A new install whose user agreed to the privacy terms and granted these permissions before. */
    public static void agreed(String... granted) {
        freshInstall();
        IntimacyUtils.setAgree(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(granted);
    }

    /** As agreed, with the seed user signed in. */
    public static void signedIn(String... granted) {
        agreed(granted);
        signInSeedUser();
    }

    /** The seed user (10001) signed in, as the login screen leaves the session. */
    public static void signInSeedUser() {
        UserDAO user = new UserDAO();
        user.setToken("seed-token-10001");
        user.setIid("10001");
        user.setUserId("10001");
        AppSession.getInstance().putUser(user);
        SPUtils.getInstance("USER").put("USER_TOKEN", "seed-token-10001");
        Global.getInstance().updateNetWork();
    }

    /** Starts an activity as Android would and follows every activity it starts in turn. */
    public static Activity start(Class<? extends Activity> type, Intent intent) {
        newProcess();
        return follow(Robolectric.buildActivity(type, intent).setup().get());
    }

    /**
     * Each test has an Application of its own, as each start of the app has a process of its own:
     * ARouter gets it, and the statistics SDK's event interceptor, the push actions and the
     * FileProvider roots (its folders) of an earlier test go.
     */
    private static void newProcess() {
        try {
            for (Class<?> type : new Class<?>[]{
                    Class.forName("com.alibaba.android.arouter.launcher._ARouter"), LogisticsCenter.class}) {
                set(type, "mContext", RuntimeEnvironment.getApplication());
            }
            // the statistics SDK's interceptor that an earlier test's Application chained; one
            // that this Application's plugins installed in its onCreate stays
            MobStat.Interceptor interceptor = MobStat.setInterceptor(null);
            if (interceptor != null && interceptor.getClass().getEnclosingClass() != SCCRoadmap.class) {
                MobStat.setInterceptor(interceptor);
            }
            set(FileProvider.class, "sCache", new HashMap<>());
            // the push receiver actions of an earlier test's Application
            Field actions = SCJPush.class.getDeclaredField("ACTIONS");
            actions.setAccessible(true);
            ((List<?>) actions.get(SCJPush.INSTANCE())).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the app and opens the screen of an ARouter path from its main screen; returns that screen. */
    public static Activity open(String path) {
        Activity main = start(SplashActivity.class, null);
        ARouterUtils.navigation(path);
        return follow(main);
    }

    /** Follows the activities started since the last call; returns the one on top. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity top) {
        idle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                // another app's screen (a browser, the settings): not this app's to host
                continue;
            }
            try {
                Class<? extends Activity> type =
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                top = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
        return top;
    }

    /** The screen that the last tap opens, once the app has started it. */
    public static Activity next(Activity from) {
        waitFor("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Runs the main looper until the condition holds, or fails after thirty seconds (a loaded machine is slow). */
    public static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the activity's window shows a text that holds the given one. */
    public static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /** Runs the main looper until the activity shows the text. */
    public static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on screen", () -> shows(activity, text));
    }

    /** The texts that a view tree shows, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, v -> v instanceof TextView && v.isShown(), texts);
        return texts;
    }

    /** Taps the shown view with the text, or the parent that takes the tap, as a user taps it. */
    public static void tap(View root, String text) {
        View view = find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
        if (view == null) {
            throw new AssertionError("\"" + text + "\" on screen");
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** A finger pulling the list up past its end. */
    public static void pullUp(View view) {
        drag(view, 600, 100);
    }

    /** A finger pulling the list down from its top. */
    public static void pullDown(View view) {
        drag(view, 100, 600);
    }

    private static void drag(View view, int fromY, int toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    /** The first view of the tree that passes the test, or null. */
    public static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, Predicate<View> shown, List<String> into) {
        if (shown.test(view)) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                into.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), shown, into);
            }
        }
    }

    /** The list row that holds the view. */
    public static View item(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first shown text view, in layout order, whose text holds the given one; null if none. */
    public static TextView viewWithText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
