/*
 * Robolectric tests that drive the fans list, follow list, a user's home page, a broker's hot
 * activities and the shield dialog against one backend server per class, and check both the text
 * on screen and the records in the server's store. The stored follows are copied once before any
 * test. Each test then restores them, so follows added or removed by one test don't reach the
 * next. The row and tap helpers find views by the text they show, and follows checks the store for
 * one follower–target pair.
 */
package com.lanvitor.apps.roadc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** The user home page, reached from the fans and follow lists, and following from both. */
@RunWith(RobolectricTestRunner.class)
public class HomePageJobTest {

    private static BackendServer server;
    /**
     * Deep-copied before any test runs, so it keeps the seeded follows even after the live list's
     * objects are edited.
     */
    private static JsonArray seedFollows;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
        seedFollows = server.store().list("follows").deepCopy();
    }

    /** Each test starts from the seed's follows. */
    @Before
    public void signedIn() {
        // The live list is emptied and refilled in place rather than replaced, so the same
        // JsonArray the store returned is the one restored. A fresh deep copy each time keeps
        // later edits from reaching seedFollows.
        JsonArray follows = server.store().list("follows");
        while (follows.size() > 0) {
            follows.remove(0);
        }
        follows.addAll(seedFollows.deepCopy());
        AppHost.signedIn(AppHost.LOCATION);
    }

    /** The row of a list that shows the text, once the list has loaded. */
    private static View row(Activity activity, int list, String text) {
        // The wait comes first because the rows exist only once the list has loaded. Only the
        // recycler's attached children are scanned, so a row outside them ends in the
        // AssertionError below.
        AppHost.waitForText(activity, text);
        RecyclerView recycler = activity.findViewById(list);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (AppHost.texts(recycler.getChildAt(i)).contains(text)) {
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the shown view whose text is exactly the given one. */
    private static void tap(View root, String text) {
        // The text must match exactly and the view must be shown. A matching TextView that is
        // hidden falls through to the child search or to the failure.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            // Children are tried from last to first, and the search descends only into the first
            // one whose texts contain the string. It never goes back to another child, so a hidden
            // match in that subtree makes the call fail.
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (AppHost.texts(child).contains(text)) {
                    tap(child, text);
                    return;
                }
            }
        }
        throw new AssertionError("nothing to tap shows " + text);
    }

    /**
     * Returns true as soon as any stored follow has both the given uid and targetUid. Otherwise it
     * returns false after the whole list.
     */
    private static boolean follows(String uid, String targetUid) {
        for (JsonElement element : server.store().list("follows")) {
            if (uid.equals(element.getAsJsonObject().get("uid").getAsString())
                    && targetUid.equals(element.getAsJsonObject().get("targetUid").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aFanOpenedFromTheFansListIsFollowedOnTheirPage() {
        Activity fans = AppHost.open("/my/fans");
        assertTrue(fans instanceof FansListActivity);
        row(fans, R.id.recycler_view, "车友阿杰").performClick();
        Activity page = AppHost.follow(fans);
        assertTrue(page instanceof MainPageActivity);
        AppHost.waitForText(page, "准备提第一台车");
        // The page's request must carry the uid of the fan whose row was tapped.
        assertEquals("10003", server.lastRequest("homepage/personalHomepage.json").param("uid", ""));

        tap(page.getWindow().getDecorView(), "关注");
        AppHost.waitForText(page, "已关注");
        // The follow tapped on the page must reach the store as a record from the signed-in uid to
        // the fan.
        assertTrue(follows("10001", "10003"));

        Activity main = AppHost.start(SplashActivity.class, null);
        main.findViewById(R.id.radio_button3).performClick();
        // Waits on a newly started main screen's mine tab until its follow count shows 2 after the
        // follow above.
        AppHost.waitFor("the mine tab's follow count", () -> AppHost.texts(main.findViewById(R.id.focus_num)).contains("2"));
    }

    @Test
    public void theFollowListUnfollowsAUserWhosePageShowsTheirWorks() {
        Activity follow = AppHost.open("/my/follow");
        // add_focused is the followed mark; tapping it asks for confirmation, which 确定 gives.
        row(follow, R.id.recycler_view, "新能源小王").findViewById(R.id.add_focused).performClick();
        tap(follow.getWindow().getDecorView(), "确定");
        // The row is looked up again on each poll because the list may rebind its rows after the
        // change.
        AppHost.waitFor("the follow button",
                () -> row(follow, R.id.recycler_view, "新能源小王").findViewById(R.id.add_focus).isShown());
        assertFalse(follows("10001", "10002"));

        row(follow, R.id.recycler_view, "新能源小王").performClick();
        Activity page = AppHost.follow(follow);
        AppHost.waitForText(page, "理想L7静态体验");
        assertTrue(AppHost.shows(page, "一分钟看懂特斯拉Model Y新款变化"));
        // After the unfollow, the user's page must not show the followed state.
        assertFalse(AppHost.shows(page, "已关注"));
    }

    @Test
    public void theFansListShowsWhomTheUserFollowsBack() {
        Activity fans = AppHost.open("/my/fans");
        // A fan the user already follows shows add_focused, and one not followed back shows
        // add_focus.
        assertTrue(row(fans, R.id.recycler_view, "新能源小王").findViewById(R.id.add_focused).isShown());
        View fan = row(fans, R.id.recycler_view, "车友阿杰");
        assertTrue(fan.findViewById(R.id.add_focus).isShown());
        fan.findViewById(R.id.add_focus).performClick();
        AppHost.waitFor("the followed mark",
                () -> row(fans, R.id.recycler_view, "车友阿杰").findViewById(R.id.add_focused).isShown());
        assertTrue(follows("10001", "10003"));
    }

    @Test
    public void aBrokersHotActivitiesAndABrokerWithoutAny() {
        Activity main = AppHost.start(SplashActivity.class, null);
        Bundle broker = new Bundle();
        broker.putString("buid", "30001");
        // The broker is passed as the buid extra. The same Bundle is reused below with another id.
        ARouterUtils.navigation("/my/hotactivity", broker);
        Activity hot = AppHost.follow(main);
        AppHost.waitForText(hot, "夏日试驾礼");
        assertTrue(AppHost.shows(hot, "购车抵扣券 2000元"));

        broker.putString("buid", "30009");
        ARouterUtils.navigation("/my/hotactivity", broker);
        Activity none = AppHost.follow(hot);
        // The null check lets the wait poll before the empty-state view exists.
        AppHost.waitFor("the empty state", () -> none.findViewById(R.id.rl_no_data) != null
                && none.findViewById(R.id.rl_no_data).isShown());
        assertFalse(AppHost.shows(none, "夏日试驾礼"));
    }

    @Test
    public void aUserShieldedFromTheirPageIsOfferedToBeShownAgainOnIt() {
        Activity follow = AppHost.open("/my/follow");
        row(follow, R.id.recycler_view, "新能源小王").performClick();
        Activity page = AppHost.follow(follow);
        AppHost.waitForText(page, "理想L7静态体验");
        assertTrue(page.findViewById(R.id.iv_report).isShown());
        page.findViewById(R.id.iv_report).performClick();
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "屏蔽");
        AppHost.waitFor("the shield's answer", () -> "已屏蔽成功".equals(ShadowToast.getTextOfLatestToast()));
        // The flag is OR'd over every shield record, so any one record from 10001 with targetid
        // 10002 is enough.
        boolean stored = false;
        for (JsonElement shield : server.store().list("shields")) {
            stored |= "10001".equals(shield.getAsJsonObject().get("uid").getAsString())
                    && "10002".equals(shield.getAsJsonObject().get("targetid").getAsString());
        }
        assertTrue(stored);

        // The page is closed and opened again from the follow list, and the dialog on the new page
        // must now offer 取消屏蔽.
        page.finish();
        row(follow, R.id.recycler_view, "新能源小王").performClick();
        Activity again = AppHost.follow(follow);
        AppHost.waitForText(again, "理想L7静态体验");
        again.findViewById(R.id.iv_report).performClick();
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("取消屏蔽"));
    }
}
