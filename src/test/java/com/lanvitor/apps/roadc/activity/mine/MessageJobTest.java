/*
 * Robolectric tests, under a 360dp by 1600dp configuration, for the seed user's messages. They
 * cover the comments and likes received, the message centre's types and per-type lists, the pushed
 * interactions and notices, and the empty and error states. Screens are opened by route or by tap,
 * and then the tests check the shown text, the read and click fields the server stores, and the
 * unread marks. Screens that a tap asks for are checked through the next started Intent instead of
 * being followed. The store is shared by the whole class and reading changes it, so the two tests
 * that depend on the reactions' read state set it first with reactionsRead.
 */
package com.lanvitor.apps.roadc.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.choose.ChooseResultPsActivity;
import com.lanvitor.apps.roadc.activity.webview.ArticleWebViewActivity;
import com.lanvitor.apps.roadc.fragment.main.MyNewFragment;
import com.lanvitor.apps.roadc.msg.ui.MsgActivity;
import com.lanvitor.apps.roadc.msg.ui.MsgTypeActivity;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.segment.LoadDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.BackendServer;

/**
 * The message jobs of the seed user: the comments and likes received (/my/message), the message
 * centre's types and lists from the mine tab, whose unread mark goes once read, and the pushed
 * interactions and notices (/my/pushmessage).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MessageJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    @Before
    public void freshInstall() {
        AppHost.signedIn(AppHost.LOCATION);
    }

    /** Checks the screen that the app asked for next (not started here) and the extra it got. */
    private static void assertOpened(Class<? extends Activity> screen, String extra, String value) {
        // Idles first so a start requested by the last tap has been recorded.
        // getNextStartedActivity takes that Intent off the queue, so each call checks a different
        // start.
        AppHost.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra(extra));
    }

    /** The unread count that the message type's row shows, or "" when it shows none. */
    private static String unread(Activity types, String type) {
        // Finds a shown TextView whose text is exactly the type and takes its parent as the row.
        // The count is looked up in that parent.
        View row = (View) AppHost.find(types.getWindow().getDecorView(),
                v -> v instanceof TextView && v.isShown() && type.contentEquals(((TextView) v).getText())).getParent();
        TextView count = row.findViewById(R.id.tv_count);
        // A hidden count gives "", which is how a type with nothing unread reads.
        return count.isShown() ? count.getText().toString() : "";
    }

    /** Sets the comments and likes received (the notices that /my/message lists) read or unread. */
    private static void reactionsRead(int read) {
        for (JsonElement notice : server.store().list("notices")) {
            JsonElement type = notice.getAsJsonObject().get("type");
            // matches needs the whole type to be comment or like. Notices with any other type, or
            // with none, keep their read field.
            if (type != null && type.getAsString().matches("comment|like")) {
                notice.getAsJsonObject().addProperty("read", read);
            }
        }
    }

    private static int field(String collection, String idField, String id, String field) {
        JsonObject record = server.store().find(collection, idField, id);
        return record.get(field).getAsInt();
    }

    @Test
    public void theCommentsAndLikesReceivedAreReadAndOpenWhatTheyAreAbout() {
        // Both reactions start unread (0), so the mine tab's mark has something to show.
        reactionsRead(0);
        Activity main = AppHost.start(SplashActivity.class, null);
        main.findViewById(R.id.radio_button3).performClick();
        View mark = main.findViewById(R.id.iv_message_point);
        AppHost.waitFor("the mine tab's mark of the unread", () -> mark.getVisibility() == View.VISIBLE);
        ARouterUtils.navigation("/my/message");
        Activity messages = AppHost.follow(main);
        assertTrue(messages instanceof MyMessageActivity);
        AppHost.waitForText(messages, "同意，不过途观L的油耗有点高");
        assertTrue(AppHost.shows(messages, "新能源小王2024-06-05"));
        assertTrue(AppHost.shows(messages, "@:路上的老陈五款车里途观L的后排最宽敞"));
        assertTrue(AppHost.shows(messages, "新款的座椅通风也加上了"));
        // Opening the list reads only n7002; n7001 stays 0 until the likes tab is opened below.
        assertEquals(1, field("notices", "id", "n7002", "read"));
        assertEquals(0, field("notices", "id", "n7001", "read"));
        AppHost.tap(messages.getWindow().getDecorView(), "同意，不过途观L的油耗有点高");
        // The comment opens its author's page, with author 20002 passed as authorId.
        assertOpened(MainPageActivity.class, "authorId", "20002");

        AppHost.tap(messages.getWindow().getDecorView(), "点赞");
        AppHost.waitForText(messages, "赞了你的评论");
        assertTrue(AppHost.shows(messages, "车友阿杰"));
        assertTrue(AppHost.shows(messages, "@:路上的老陈五款车里途观L的后排最宽敞"));
        // Showing the likes tab is what marks n7001 as read.
        assertEquals(1, field("notices", "id", "n7001", "read"));

        AppHost.tap(messages.getWindow().getDecorView(), "赞了你的评论");
        assertOpened(ArticleWebViewActivity.class, "id", "a1003");

        // back on the mine tab, pulled to refresh
        messages.finish();
        ((SmartRefreshLayout) AppHost.find(main.getWindow().getDecorView(),
                v -> v.getId() == R.id.swipeRefreshLayout && v.isShown())).autoRefresh();
        // With both reactions now read, a refresh of the mine tab hides the mark.
        AppHost.waitFor("the mark cleared", () -> mark.getVisibility() == View.GONE);
    }

    @Test
    public void theMessageCentreListsItsTypesAndReadingThemClearsTheMineTabsMark() {
        // The reactions start read so the mark is GONE before the message centre is opened.
        reactionsRead(1);
        Activity main = AppHost.start(SplashActivity.class, null);
        main.findViewById(R.id.radio_button3).performClick();
        AppHost.waitForText(main, "路上的老陈");
        View mark = main.findViewById(R.id.iv_message_point);
        assertEquals(View.GONE, mark.getVisibility());
        // The msg button sits in the MyNewFragment's view, so the fragments are searched for it
        // instead of the activity.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyNewFragment) {
                fragment.getView().findViewById(R.id.msg).performClick();
            }
        }
        Activity types = AppHost.follow(main);
        assertTrue(types instanceof MsgTypeActivity);
        AppHost.waitForText(types, "系统通知");
        assertTrue(AppHost.shows(types, "你的作品《新款思域到店，落地价多少合适》已通过审核"));
        assertEquals("2", unread(types, "系统通知"));
        assertTrue(AppHost.shows(types, "汉EV车主周末试驾会报名中"));
        // The mark appears once the types are loaded, with two system notices unread.
        AppHost.waitFor("the mine tab's mark", () -> mark.getVisibility() == View.VISIBLE);

        AppHost.tap(types.getWindow().getDecorView(), "系统通知");
        Activity system = AppHost.follow(types);
        assertTrue(system instanceof MsgActivity);
        AppHost.waitForText(system, "作品审核通过");
        assertTrue(AppHost.shows(system, "如非本人操作，请尽快修改密码"));
        assertTrue(!AppHost.shows(system, "汉EV车主周末试驾会"));
        // Opening the system list reads 9001 but leaves 9003 at 0.
        assertEquals(1, field("messages", "messageId", "9001", "read"));
        assertEquals(0, field("messages", "messageId", "9003", "read"));
        AppHost.tap(system.getWindow().getDecorView(), "作品审核通过");
        // Only the tapped message gets a click of 1, which 9001's 0 confirms.
        AppHost.waitFor("the message opened", () -> field("messages", "messageId", "9002", "click") == 1);
        assertEquals(0, field("messages", "messageId", "9001", "click"));

        system.finish();
        AppHost.waitFor("the system notices read", () -> unread(types, "系统通知").isEmpty());
        // The mark stays while another type is still unread, and it clears only after the activity
        // list below is opened.
        assertEquals(View.VISIBLE, mark.getVisibility());
        AppHost.tap(types.getWindow().getDecorView(), "活动推荐");
        Activity activities = AppHost.follow(types);
        AppHost.waitForText(activities, "本周六上午十点，到店试驾汉EV冠军版");
        AppHost.waitFor("the mark cleared", () -> mark.getVisibility() == View.GONE);
        AppHost.tap(activities.getWindow().getDecorView(), "查看车系");
        // The activity's 查看车系 button asks for the series screen with psid 101.
        assertOpened(ChooseResultPsActivity.class, "psid", "101");
    }

    @Test
    public void thePushedInteractionsAndNoticesAreListed() {
        Activity pushes = AppHost.open("/my/pushmessage");
        assertTrue(pushes instanceof MyPushMessageActivity);
        AppHost.waitForText(pushes, "宝马X3新一代官图发布，6月上市");
        assertTrue(AppHost.shows(pushes, "一分钟看懂特斯拉Model Y新款变化"));
        AppHost.tap(pushes.getWindow().getDecorView(), "宝马X3新一代官图发布，6月上市");
        assertOpened(ArticleWebViewActivity.class, "id", "a1007");

        assertEquals(0, field("notices", "id", "n7004", "read"));
        AppHost.tap(pushes.getWindow().getDecorView(), "通知");
        AppHost.waitForText(pushes, "你的作品已通过审核");
        assertTrue(AppHost.shows(pushes, "《新款思域到店，落地价多少合适》已发布，快去看看车友的评论吧"));
        // n7004 turns read only once the 通知 tab is shown, not when the pushes screen opens.
        assertEquals(1, field("notices", "id", "n7004", "read"));
    }

    @Test
    public void aTypeWithoutMessagesAndAServerErrorShowTheirStates() {
        Activity main = AppHost.start(SplashActivity.class, null);
        // The route names the type by code and gives the title that the empty screen shows.
        Router.start(main, "road://open/msgCenter?code=tgcb-feedback-msg&title=反馈回复");
        Activity feedback = AppHost.follow(main);
        assertTrue(feedback instanceof MsgActivity);
        AppHost.waitForText(feedback, "暂无消息");
        assertTrue(AppHost.shows(feedback, "反馈回复"));

        // From here the types request answers 500 with this message, which the screen must show in
        // place of its types.
        server.fail("v1/message/type", 500, "消息服务繁忙");
        Router.start(main, "road://open/msg");
        Activity types = AppHost.follow(main);
        AppHost.waitForText(types, "消息服务繁忙");
        assertTrue(!AppHost.shows(types, "系统通知"));
        // The failure is cleared before the retry button is tapped, so the reload can list 系统通知.
        server.clearFailures();
        ((LoadDataView) types.findViewById(R.id.load_view)).getButton().performClick();
        AppHost.waitForText(types, "系统通知");
    }
}
