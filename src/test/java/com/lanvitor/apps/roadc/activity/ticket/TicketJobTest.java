/*
 * Robolectric tests that drive the ticket and coupon screens through AppHost against an in-process
 * BackendServer. They check both the UI (visible text, toasts, which activity opens next) and the
 * records the server stored. The server and a deep copy of its seeded tickets are captured once
 * per class. Before each test the tickets and withdrawals lists are emptied in place and refilled
 * from that copy, so withdrawals or received coupons from one test never reach the next. Each test
 * opens a route, taps by visible text, types into fields by id, and asserts on store lookups by
 * ticketId or couponId.
 */
package com.lanvitor.apps.roadc.activity.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.homepage.DiscountCouponActivity;
import com.lanvitor.apps.roadc.onlineStore.ui.CouponCodeActivity;
import com.lanvitor.apps.roadc.onlineStore.ui.CouponPreviewActivity;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** The user's tickets and their withdrawal, and receiving a shop's coupons. */
@RunWith(RobolectricTestRunner.class)
public class TicketJobTest {

    /**
     * Shared by every test in the class; set once in the class setup and not replaced afterwards.
     */
    private static BackendServer server;
    /**
     * Snapshot of the tickets list as seeded, taken before any test changes it; it is only read
     * through deepCopy, so no test can alter it.
     */
    private static JsonArray seedTickets;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
        // deepCopy is needed because the setup below edits the array that list returns, and an
        // uncopied reference would change along with it.
        seedTickets = server.store().list("tickets").deepCopy();
    }

    /** Each test starts from the seed's tickets, with nothing withdrawn. */
    @Before
    public void signedIn() {
        // The loop relies on list returning the store's own array: removing from it and adding to
        // it is what changes the records the server answers with.
        for (String name : new String[]{"tickets", "withdrawals"}) {
            JsonArray records = server.store().list(name);
            while (records.size() > 0) {
                records.remove(0);
            }
        }
        // A fresh copy each time, so records a test adds or changes never reach seedTickets.
        server.store().list("tickets").addAll(seedTickets.deepCopy());
        AppHost.signedIn(AppHost.LOCATION);
    }

    /**
     * The decor view is the root that AppHost.tap searches for the visible text.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Sets the field's text directly without key events; the screen's own checks see it only when
     * submit is pressed.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls until the latest toast equals the text exactly; an older toast with the same text that
     * is still the latest would also satisfy it.
     */
    private static void waitForToast(String text) {
        AppHost.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The stored withdrawal whose ticketId field matches, or null when none was made; several
     * tests rely on that null.
     */
    private static JsonObject withdrawal(String ticketId) {
        return server.store().find("withdrawals", "ticketId", ticketId);
    }

    /**
     * Walks the list, the detail screen's withdrawal form (first submitted empty, then filled),
     * and a second ticket that shows its number in the list instead of opening a form.
     */
    @Test
    public void theUsersTicketsThenAFuelTicketWithdrawnAndAValidCouponsCode() {
        Activity list = AppHost.open("/ticket/list");
        AppHost.waitForText(list, "购车加油券");
        assertTrue(AppHost.shows(list, "已过期，可申请提现"));
        assertTrue(AppHost.shows(list, "保养工时券"));

        AppHost.tap(root(list), "购车加油券");
        Activity detail = AppHost.next(list);
        assertTrue(detail instanceof TicketDetailActivity);
        AppHost.waitForText(detail, "路上汽车城");
        assertTrue(AppHost.shows(detail, "¥200"));
        // Submitting with every field empty is refused with a toast before anything has been
        // typed.
        AppHost.tap(root(detail), "提交");
        waitForToast("请填写完整的提现信息");
        type(detail, R.id.et_ticket_name, "陈明");
        type(detail, R.id.et_ticket_card, "6222020200112233445");
        type(detail, R.id.et_ticket_idcard, "110101199001011234");
        type(detail, R.id.et_ticket_bank, "工商银行");
        type(detail, R.id.et_ticket_phone, "13800000001");
        AppHost.tap(root(detail), "提交");
        waitForToast("提交成功");
        // A successful submit closes the detail screen.
        assertTrue(detail.isFinishing());
        // Both values are read from the withdrawal the server stored under ticket 50001, as
        // strings.
        assertEquals("6222020200112233445", withdrawal("50001").get("card_number").getAsString());
        assertEquals("250", withdrawal("50001").get("amount").getAsString());

        // The list activity is still open behind the finishing detail screen, so the tap goes to
        // it directly and the number appears in the same list.
        AppHost.tap(root(list), "保养工时券");
        AppHost.waitForText(list, "券号 YL50003");
        // A ticket that was only viewed must have no withdrawal.
        assertNull(withdrawal("50003"));
    }

    /**
     * Applies for a withdrawal of an expired coupon, then tries a second one for the same ticket
     * and expects it refused as over the balance.
     */
    @Test
    public void anExpiredCouponIsWithdrawnOnceAndItsWithdrawalShown() throws InterruptedException {
        Activity list = AppHost.open("/ticket/list");
        AppHost.waitForText(list, "到店礼 购车抵扣券");
        AppHost.tap(root(list), "到店礼 购车抵扣券");
        Activity form = AppHost.next(list);
        assertTrue(form instanceof TicketWithdrawalActivity);
        AppHost.waitForText(form, "1200元");
        // The submit button is clicked by id rather than tapped by text.
        form.findViewById(R.id.id_submit).performClick();
        // The empty form is refused with a toast naming the first required field.
        waitForToast("请填写购车人姓名!");
        type(form, R.id.id_name, "陈明");
        type(form, R.id.id_idnum, "110101199001011234");
        type(form, R.id.id_bank, "6222020200112233445");
        Thread.sleep(1100); // the button takes one tap a second (throttleFirst, on the real clock)
        // This second click comes after the throttle window, so it reaches the submit handler.
        form.findViewById(R.id.id_submit).performClick();
        // A successful application opens the withdrawal detail screen as the next activity.
        Activity applied = AppHost.next(form);
        assertTrue(applied instanceof TicketWithdrawalDetailActivity);
        AppHost.waitForText(applied, "提现中!");
        assertTrue(AppHost.shows(applied, "6222020200112233445"));
        assertEquals("1200", withdrawal("50002").get("amount").getAsString());
        assertEquals("110101199001011234", withdrawal("50002").get("idcard_number").getAsString());

        // the whole amount is withdrawn: a second withdrawal is over the balance
        Bundle ticket = new Bundle();
        // The withdrawal route is called directly with the same ticket id, so the form opens again
        // for the ticket already withdrawn.
        ticket.putString("ticket_id", "50002");
        ARouterUtils.navigation("/ticket/withdrawal", ticket);
        Activity again = AppHost.next(applied);
        AppHost.waitForText(again, "1200元");
        type(again, R.id.id_name, "陈明");
        type(again, R.id.id_idnum, "110101199001011234");
        type(again, R.id.id_bank, "6222020200112233445");
        again.findViewById(R.id.id_submit).performClick();
        waitForToast("提现金额超出可提现余额");
        // Still exactly one withdrawal: the refused second application stored nothing.
        assertEquals(1, server.store().list("withdrawals").size());
    }

    /**
     * Opens a broker's hot-activity page, receives one of its coupons, and follows through to the
     * coupon code screen.
     */
    @Test
    public void aBrokersCouponIsReceivedAndItsCodeShown() {
        Activity main = AppHost.open("/ticket/list");
        Bundle broker = new Bundle();
        broker.putString("buid", "30001");
        // The page is opened by route with the broker's uid passed as buid, on top of the ticket
        // list.
        ARouterUtils.navigation("/my/hotactivity", broker);
        Activity hot = AppHost.follow(main);
        AppHost.waitForText(hot, "新车首保券 500元");
        AppHost.tap(root(hot), "新车首保券 500元");
        Activity coupon = AppHost.next(hot);
        assertTrue(coupon instanceof CouponPreviewActivity);
        AppHost.waitForText(coupon, "公司：路上汽车城");
        assertTrue(AppHost.shows(coupon, "王经理"));
        assertTrue(AppHost.shows(coupon, "汉EV 2024款 冠军版 506KM 前驱尊贵型"));

        AppHost.tap(root(coupon), "立即领取");
        AppHost.waitForText(coupon, "已领取 查看券码");
        // Receiving stores a ticket for coupon 7004 that belongs to the signed-in user 10001.
        JsonObject received = server.store().find("tickets", "couponId", "7004");
        assertEquals("10001", received.get("uid").getAsString());

        AppHost.tap(root(coupon), "已领取 查看券码");
        Activity code = AppHost.next(coupon);
        assertTrue(code instanceof CouponCodeActivity);
        // The expected text is built from the stored record, because the code screen shows the
        // stored coupon number after two spaces.
        AppHost.waitForText(code, "券号  " + received.get("coupon_no").getAsString());
    }

    /**
     * Receives a dealer's coupon by phone number, after a first attempt with a short number, and
     * checks that a repeat is refused.
     */
    @Test
    public void aDealersCouponIsReceivedWithThePhoneTypedOnce() {
        Bundle dealer = new Bundle();
        dealer.putString("uid", "30001");
        Activity main = AppHost.open("/ticket/list");
        ARouterUtils.navigation("/baojia/business", dealer);
        Activity page = AppHost.follow(main);
        AppHost.waitForText(page, "新车首保券 500元");
        AppHost.tap(root(page), "新车首保券 500元");
        Activity coupon = AppHost.next(page);
        assertTrue(coupon instanceof DiscountCouponActivity);
        AppHost.waitForText(coupon, "地址：北京市朝阳区望京街10号");
        assertTrue(AppHost.shows(coupon, "2、朗逸 2024款 1.5L 自动风尚版；"));

        // A seven-digit number is refused with a toast.
        type(coupon, R.id.input_et, "1380000");
        AppHost.tap(root(coupon), "立即领取");
        waitForToast("请输入正确的手机号码");
        type(coupon, R.id.input_et, "13900000009");
        AppHost.tap(root(coupon), "立即领取");
        waitForToast("成功领取，请凭借手机号到店享受优惠");
        // The phone typed the second time is stored on the received ticket.
        assertEquals("13900000009", server.store().find("tickets", "couponId", "7004").get("phone").getAsString());

        // A second press for the same coupon is refused as already received.
        AppHost.tap(root(coupon), "立即领取");
        waitForToast("您已领取过该优惠券");
    }

    @Test
    public void theTicketsFailingToLoadShowTheErrorAndAGoneCouponIsRefused() {
        // The coupon-list endpoint answers 500 with this message; the list shows the message as a
        // toast and no tickets.
        server.fail("myAllCoupon/getCouponList.json", 500, "服务器维护中");
        Activity list = AppHost.open("/ticket/list");
        waitForToast("服务器维护中");
        assertFalse(AppHost.shows(list, "购车加油券"));
        // Cleared here because the following steps need normal answers.
        server.clearFailures();

        Bundle coupon = new Bundle();
        coupon.putString("shopCode", "30002");
        coupon.putString("conId", "7003");
        // Coupon 7003 of shop 30002 is opened by route; receiving it is refused because none are
        // left, and no ticket is stored for it.
        ARouterUtils.navigation("/coupon/detail", coupon);
        Activity gone = AppHost.next(list);
        AppHost.waitForText(gone, "保养代金券 300元");
        type(gone, R.id.input_et, "13900000009");
        AppHost.tap(root(gone), "立即领取");
        waitForToast("优惠券已领完");
        assertNull(server.store().find("tickets", "couponId", "7003"));

        // a broker's coupon, as the hot list opens it, that fails to load: its button receives nothing
        server.fail("coupon/couponInfo.json", 500, "优惠券加载失败");
        // goTo is given the coupon id and the broker's uid.
        CouponPreviewActivity.goTo(gone, "7004", "30001");
        Activity failed = AppHost.follow(gone);
        waitForToast("优惠券加载失败");
        // Tapping the receive button after the coupon failed to load must store no ticket for
        // coupon 7004.
        AppHost.tap(root(failed), "立即领取");
        assertNull(server.store().find("tickets", "couponId", "7004"));
    }
}
