/*
 * Drives the app's car-choosing screens end to end under Robolectric against the BackendServer
 * started by AppHost, then checks both what each screen shows and which request it sent. Each test
 * starts at SplashActivity, reaches a screen through the price tab, a SkipToActivityUitls jump or
 * an ARouter route, and uses AppHost.follow to pick up each activity that the previous one opened.
 * Waits poll the UI, toasts, dialogs or the server's last request, because data arrives
 * asynchronously. Server state is read through lastRequest and store(), and one static server is
 * shared by every test in the class.
 */
package com.lanvitor.apps.roadc.activity.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.MainActivity;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.askprice.AskPriceActivity;
import com.lanvitor.apps.roadc.activity.compare.CompareDetailActivity;
import com.lanvitor.apps.roadc.activity.compare.CompareSelectActivity;
import com.lanvitor.apps.roadc.activity.ranking.SelectSeriesCarActivity;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.AskPriceDialog;
import com.lanvitor.apps.roadc.web.RoadWebviewActivity;
import com.lanvitor.apps.roadc.web.WebJobTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import standin.server.BackendServer;

/** The series screen: opened from the car-price list as the app opens it, filled from the stand-in's seed. */
@RunWith(RobolectricTestRunner.class)
public class CarDataJobTest {

    /**
     * Set once per class and shared by all tests, so request history and stored lists carry over
     * from earlier tests; assertions read only the latest request or the newest entry.
     */
    private static BackendServer server;

    /**
     * Runs once before any test, so every test talks to the same backend and sees the data it was
     * seeded with.
     */
    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
    }

    /**
     * Runs before each test so that no location permission prompt covers the screens being tapped.
     */
    @Before
    public void agreed() {
        // a device where the user let the app locate it: no permission prompt over the screens
        AppHost.agreed(AppHost.LOCATION);
    }

    /**
     * The splash screen is expected to hand over to MainActivity; tapping a brand on the price tab
     * opens that brand's series list, which must hold its own series and not another brand's.
     */
    @Test
    public void aBrandOfThePriceTabListsItsSeries() {
        Activity main = AppHost.start(SplashActivity.class, null);
        assertTrue(main.toString(), main instanceof MainActivity);
        priceTabPages(main);
        AppHost.tap(main.getWindow().getDecorView(), "大众");
        Activity brand = AppHost.follow(main);
        assertTrue(brand instanceof SelectSeriesCarActivity);
        AppHost.waitForText(brand, "途观L");
        assertTrue(AppHost.shows(brand, "朗逸"));
        assertTrue(AppHost.shows(brand, "11.99-15.89万"));
        assertTrue(!AppHost.shows(brand, "汉EV"));
        // The series request must carry brand id 2, which ties the displayed list to the tapped
        // brand rather than to cached or default data.
        assertEquals("2", server.lastRequest("/newcar/price/GetPseries.json").param("pbid", ""));
    }

    /**
     * Covers the second title of the price tab, its brand list, a hot brand's series and the
     * search entry, all reached from the same main activity.
     */
    @Test
    public void theNewEnergyTitleOfThePriceTabShowsItsPageAndBrands() {
        Activity main = AppHost.start(SplashActivity.class, null);
        ViewPager pages = priceTabPages(main);
        // The pager starts on page 0, so a current item of 1 afterwards proves the title tap
        // switched pages.
        assertEquals(0, pages.getCurrentItem());
        // the tab's own title bar (the main screen's bar has ids of the same names)
        View tab = (View) pages.getParent();
        AppHost.tap(tab.findViewById(R.id.tabs_magic_indicator), "新能源");
        assertEquals(1, pages.getCurrentItem());
        // Page 1's view is taken from the adapter so that later text checks and taps stay inside
        // that page and never match the first page's brands.
        View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        AppHost.waitFor("the new energy brands", () -> AppHost.texts(page).contains("特斯拉"));
        assertTrue(!AppHost.texts(page).contains("大众"));
        // Type 2 on the index request shows that this page asked for its own brand list.
        assertEquals("2", server.lastRequest("/newcar/price/index.json").param("type", ""));

        // a hot brand of the page opens its series
        AppHost.tap(page.findViewById(R.id.pp_recycler_view), "特斯拉");
        Activity brand = AppHost.follow(main);
        assertTrue(brand instanceof SelectSeriesCarActivity);
        AppHost.waitForText(brand, "Model Y");
        assertEquals("5", server.lastRequest("/newcar/price/GetPseries.json").param("pbid", ""));

        // the search entry of the bar opens the search page
        tab.findViewById(R.id.layout_right).performClick();
        Activity search = AppHost.follow(main);
        assertTrue(search instanceof RoadWebviewActivity);
        WebView web = (WebView) AppHost.find(search.getWindow().getDecorView(), v -> v instanceof WebView);
        // The search entry opens the web activity, and the loaded URL ending in the global-search
        // path proves the right page was requested.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/pages/global-search/global-search"));
    }

    /**
     * Each filter choice on the page opens a result list that is checked against the series it
     * must include and exclude, and against the filter value sent to the search request.
     */
    @Test
    public void theNewEnergyRangeAndEnergyChoicesListOnlyTheSeriesThatMeetThem() {
        Activity main = AppHost.start(SplashActivity.class, null);
        ViewPager pages = priceTabPages(main);
        AppHost.tap(((View) pages.getParent()).findViewById(R.id.tabs_magic_indicator), "新能源");
        View page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView();
        AppHost.waitFor("the range choices", () -> AppHost.texts(page).contains("100-200"));

        AppHost.tap(page, "100-200");
        Activity range = AppHost.follow(main);
        AppHost.waitForText(range, "宋PLUS DM-i");
        assertTrue(!AppHost.shows(range, "汉EV") && !AppHost.shows(range, "理想L7"));
        // The displayed label 100-200 is sent with an underscore, as 100_200, in the xuhang
        // parameter.
        assertEquals("100_200", server.lastRequest("/newcar/price/getSearchList.json").param("xuhang", ""));
        // the level popup counts the same series
        AppHost.tap(range.getWindow().getDecorView(), "级别");
        // Opening the level popup must count exactly one matching series, the same single series
        // the range list showed.
        AppHost.waitForText(range, "共1款车系符合筛选条件");
        // The result screen is finished so that the next tap on the page opens a fresh result
        // activity for follow to find.
        range.finish();

        AppHost.tap(page, "增程式");
        Activity energy = AppHost.follow(main);
        AppHost.waitForText(energy, "理想L7");
        assertTrue(!AppHost.shows(energy, "宋PLUS DM-i") && !AppHost.shows(energy, "Model Y"));
        // The energy filter is sent as fuel 6.
        assertEquals("6", server.lastRequest("/newcar/price/getSearchList.json").param("fuel", ""));
        energy.finish();

        AppHost.tap(page, "300-400");
        // No seeded series falls in the 300-400 range, so the result screen must show its
        // empty-data text.
        AppHost.waitForText(AppHost.follow(main), "暂无数据");
    }

    /** The price tab's pages, the tab opened from the bottom bar. */
    private static ViewPager priceTabPages(Activity main) {
        // Opens the price tab from the bottom bar; the brand text appearing then marks the tab's
        // list as loaded before the pager is returned.
        main.findViewById(R.id.radio_button1).performClick();
        AppHost.waitForText(main, "大众");
        return main.findViewById(R.id.mViewPager);
    }

    /**
     * Opens series 202 directly, checks its header texts, then switches its model list by year and
     * back to on-sale.
     */
    @Test
    public void aSeriesShowsItsNameAndPriceRange() {
        Activity main = AppHost.start(SplashActivity.class, null);
        SkipToActivityUitls.skipToChoose2("202", "0");
        Activity series = AppHost.follow(main);
        assertTrue(series instanceof ChooseResultPsActivity);
        AppHost.waitFor("the series' name", () -> AppHost.shows(series, "朗逸"));
        assertTrue(AppHost.shows(series, "11.99-15.89"));
        assertTrue(AppHost.shows(series, "国产/轿车"));

        // its models by year, then those on sale
        AppHost.tap(series.getWindow().getDecorView(), "车型");
        AppHost.waitForText(series, "2023款");
        AppHost.tap(series.getWindow().getDecorView(), "2023款");
        // Waits on the server instead of the screen: the year tab is only confirmed once a model
        // list request carries year 2023.
        AppHost.waitFor("the year's models", () -> "2023".equals(server.lastRequest("newcar/pricePseries/modelList.json").param("year", "")));
        AppHost.tap(series.getWindow().getDecorView(), "在售");
        // Choosing on-sale drops the year, so the next model list request has an empty or absent
        // year and on_sale 1.
        AppHost.waitFor("the models on sale", () -> "".equals(server.lastRequest("newcar/pricePseries/modelList.json").param("year", "")));
        assertEquals("1", server.lastRequest("newcar/pricePseries/modelList.json").param("on_sale", ""));
    }

    /**
     * Signing in first is needed for the follow step at the end; the test walks from series to
     * model, to a dealer call, then to the follow list.
     */
    @Test
    public void aSeriesListsItsModelsAndAModelItsDealersQuotesAndFollowIt() {
        Activity main = AppHost.start(SplashActivity.class, null);
        AppHost.signInSeedUser();
        SkipToActivityUitls.skipToChoose(main, "202", "0");
        Activity series = AppHost.follow(main);
        assertTrue(series instanceof ChooseResultPsActivity);
        AppHost.waitForText(series, "2024款 1.5L 自动风尚版");
        assertTrue(AppHost.shows(series, "1.5L 113马力"));
        assertTrue(AppHost.shows(series, "10.69"));

        AppHost.tap(series.getWindow().getDecorView(), "2024款 1.5L 自动风尚版");
        Activity model = AppHost.follow(series);
        assertTrue(model instanceof CarTypeDetailActivity);
        AppHost.waitForText(model, "北京顺达大众4S店");
        assertTrue(AppHost.shows(model, "报价 10.69万"));
        assertTrue(AppHost.shows(model, "指导价：11.99万"));

        // the dealer called: the phone that the stand-in gives is offered
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        View dealer = AppHost.viewWithText(model.getWindow().getDecorView(), "北京顺达大众4S店");
        // Climbs from the dealer's name up through its parents until it reaches the container that
        // holds that dealer's call button, so the click hits this dealer's row.
        while (dealer.findViewById(R.id.tv_call_phone) == null) {
            dealer = (View) dealer.getParent();
        }
        dealer.findViewById(R.id.tv_call_phone).performClick();
        AppHost.waitFor("the dealer's phone", () -> ShadowDialog.getLatestDialog() != null
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("010-60001501"));
        // The phone request is sent with type 3, and its returned number is what the dialog must
        // show.
        assertEquals("3", server.lastRequest("other/GetPhone.json").param("type", ""));
        // The dialog is dismissed so it does not cover the follow button.
        ShadowDialog.getLatestDialog().dismiss();

        model.findViewById(R.id.tv_follow).performClick();
        AppHost.waitFor("the follow", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The follow list is opened by route path, and its model tab must list the model just
        // followed.
        ARouterUtils.navigation("/my/follow");
        Activity follows = AppHost.follow(model);
        AppHost.tap(follows.getWindow().getDecorView(), "车型");
        AppHost.waitForText(follows, "2024款 1.5L 自动风尚版");
    }

    /**
     * Opens the calculator from a series row and then from a model page, and compares the figures
     * in the web page's HTML.
     */
    @Test
    public void theCalculatorsOfASeriesModelAndAModelReckonTheCostsFromTheGuidePrice() throws IOException {
        Activity main = AppHost.start(SplashActivity.class, null);
        SkipToActivityUitls.skipToChoose(main, "101", "0");
        Activity series = AppHost.follow(main);
        AppHost.waitForText(series, "2024款 冠军版 506KM 前驱尊贵型");
        // an energy series opened with type 0 shows its range and charging row
        assertTrue(series.findViewById(R.id.ll_energy).isShown());
        View row = AppHost.viewWithText(series.getWindow().getDecorView(), "2024款 冠军版 506KM 前驱尊贵型");
        // Climbs from the model's name to the row that holds its comparison control, so that
        // calculator tap stays inside this model's row.
        while (row.findViewById(R.id.tv_comparison) == null) {
            row = (View) row.getParent();
        }
        AppHost.tap(row, "计算器");
        String html = WebJobTest.engineLoads(WebJobTest.webView(AppHost.follow(series)));
        // a pure electric car: no purchase tax, and no vessel tax without an engine
        assertTrue(html, html.contains("<li>指导价：209800元</li><li>购置税：0元</li><li>上牌费：500元</li><li>车船税：0元</li>"
                + "<li>交强险：950元</li></ul><p>全款落地价：211250元</p>"));

        SkipToActivityUitls.skipToCarType("20201", "0");
        Activity model = AppHost.follow(series);
        AppHost.waitForText(model, "计算器");
        AppHost.tap(model.getWindow().getDecorView(), "计算器");
        html = WebJobTest.engineLoads(WebJobTest.webView(AppHost.follow(model)));
        // Worked sum: 119900 + 10611 + 500 + 420 + 950 = 132381; the tax of 10611 equals 119900 /
        // 1.13 × 10% = 10610.62, rounded up.
        assertTrue(html, html.contains("<h1>朗逸 2024款 1.5L 自动风尚版 指导价11.99万</h1><ul><li>指导价：119900元</li>"
                + "<li>购置税：10611元</li><li>上牌费：500元</li><li>车船税：420元</li><li>交强险：950元</li></ul>"
                + "<p>全款落地价：132381元</p>"));
    }

    /**
     * Checks the three dealer tabs of series 101, then the sales-star tab of its model 10101, and
     * expects entries that do not belong to them to stay hidden.
     */
    @Test
    public void aSeriesAndItsModelListTheSalesStarsPromotionsAndVideosOfTheirDealers() {
        Activity main = AppHost.start(SplashActivity.class, null);
        SkipToActivityUitls.skipToChoose2("101", "0");
        Activity series = AppHost.follow(main);
        AppHost.waitForText(series, "销售之星");
        AppHost.tap(series.getWindow().getDecorView(), "销售之星");
        AppHost.waitForText(series, "王经理");
        assertTrue(AppHost.shows(series, "路上汽车城"));
        assertTrue(!AppHost.shows(series, "李顾问"));
        AppHost.tap(series.getWindow().getDecorView(), "促销");
        AppHost.waitForText(series, "比亚迪汉EV冠军版实测：续航打几折？");
        assertTrue(!AppHost.shows(series, "新款思域到店，落地价多少合适"));
        AppHost.tap(series.getWindow().getDecorView(), "小视频");
        AppHost.waitForText(series, "汉EV冠军版充电实测");

        SkipToActivityUitls.skipToCarType("10101", "0");
        Activity model = AppHost.follow(series);
        AppHost.waitForText(model, "销售之星");
        AppHost.tap(model.getWindow().getDecorView(), "销售之星");
        // The model page's sales-star request must carry the model id rather than the series id.
        AppHost.waitFor("the model's sales stars", () -> "10101".equals(server.lastRequest("/seriesCar/SalesStar.json").param("mid", "")));
        AppHost.waitForText(model, "王经理");
    }

    @Test
    public void twoModelsAddedToTheComparisonShowTheirConfigurationSideBySide() {
        // Each pass opens a model on top of the previous screen and adds it to the comparison, so
        // top ends at the second model.
        Activity top = AppHost.start(SplashActivity.class, null);
        for (String mid : new String[]{"20201", "20203"}) {
            SkipToActivityUitls.skipToCarType(mid, "0");
            top = AppHost.follow(top);
            // A fresh local is needed because top is reassigned each pass and so cannot be
            // captured by the lambda below; mid can be captured because each pass gets its own.
            Activity model = top;
            AppHost.waitForText(model, "指导价：11.99万");
            AppHost.tap(model.getWindow().getDecorView(), "加入对比");
            // The add is confirmed in the server's compareModels store, not only on screen.
            AppHost.waitFor("the model on the comparison list", () -> server.store().list("compareModels").toString().contains(mid));
        }
        top.findViewById(R.id.tv_pk).performClick();
        Activity select = AppHost.follow(top);
        assertTrue(select instanceof CompareSelectActivity);
        AppHost.waitForText(select, "朗逸 2023款 1.5L 手动新逸版");
        assertTrue(AppHost.shows(select, "朗逸 2024款 1.5L 自动风尚版"));

        AppHost.tap(select.getWindow().getDecorView(), "开始对比");
        Activity compare = AppHost.follow(select);
        assertTrue(compare instanceof CompareDetailActivity);
        AppHost.waitForText(compare, "变速箱");
        assertTrue(AppHost.shows(compare, "6挡手自一体"));
        assertTrue(AppHost.shows(compare, "5挡手动"));
        // Both ids are sent in the order the models were added.
        assertEquals("20201,20203", server.lastRequest("/newcar/pricePseries/carModelConfigs.json").param("model_ids", ""));
    }

    /** The ask-price form of a model, as its page's 询底价 button opens it for the signed-in seed user. */
    private static Dialog openLeadForm() {
        Activity top = AppHost.start(SplashActivity.class, null);
        AppHost.signInSeedUser();
        SkipToActivityUitls.skipToCarType("20201", "0");
        Activity model = AppHost.follow(top);
        AppHost.waitForText(model, "询底价");
        // the page's own button; the dealer rows below have theirs
        AppHost.tap(model.findViewById(R.id.btnWord), "询底价");
        Activity ask = AppHost.follow(model);
        assertTrue(ask instanceof AskPriceActivity);
        AppHost.waitFor("the form", () -> ShadowDialog.getLatestDialog() instanceof AskPriceDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog form = ShadowDialog.getLatestDialog();
        AppHost.waitFor("the recommended dealer", () -> AppHost.texts(form.getWindow().getDecorView()).contains("北京顺达大众4S店"));
        return form;
    }

    @Test
    public void anAskPriceLeadIsSentAndStored() {
        Dialog form = openLeadForm();
        // The phone field is prefilled from the signed-in seed user's account.
        assertEquals("13800000001", ((TextView) form.findViewById(R.id.phone_et)).getText().toString());
        ((TextView) form.findViewById(R.id.it_name)).setText("陈先生");
        form.findViewById(R.id.submit_tv).performClick();
        AppHost.waitFor("the lead", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray leads = server.store().list("leads");
        // The newest lead is the last entry in the list, so leads stored by earlier tests on the
        // shared server do not matter.
        JsonObject lead = leads.get(leads.size() - 1).getAsJsonObject();
        assertEquals("13800000001", lead.get("phone").getAsString());
        assertEquals("陈先生", lead.get("name").getAsString());
        assertEquals("20201", lead.get("mid").getAsString());
        assertEquals("1501", lead.get("shopCode").getAsString());
        // The stored lead carries the seed user's uid, which ties it to the signed-in account.
        assertEquals("10001", lead.get("uid").getAsString());
    }

    @Test
    public void theLeadFormRefusesAWrongPhoneAndShowsAServerError() {
        Dialog form = openLeadForm();
        // The count and the last request are taken before submitting, so the test can later prove
        // that nothing new was stored or sent.
        int stored = server.store().list("leads").size();
        BackendServer.Request lastSent = server.lastRequest("/clueApi/addClueForIOS.json");
        ((TextView) form.findViewById(R.id.phone_et)).setText("1380000000");
        form.findViewById(R.id.submit_tv).performClick();
        // A ten-digit phone is refused on the device, and the toast appears without any wait.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Identity comparison: the same request object means no new lead request reached the
        // server.
        assertTrue(lastSent == server.lastRequest("/clueApi/addClueForIOS.json"));

        // From here on the lead endpoint answers 500 with this message, and the app must show that
        // message as a toast.
        server.fail("/clueApi/addClueForIOS.json", 500, "线索服务维护中");
        ((TextView) form.findViewById(R.id.phone_et)).setText("13912345678");
        form.findViewById(R.id.submit_tv).performClick();
        AppHost.waitFor("the server's message", () -> "线索服务维护中".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the form stays open with nothing stored, so the user can try again.
        assertTrue(form.isShowing());
        assertEquals(stored, server.store().list("leads").size());
    }

    @Test
    public void anUnknownSeriesShowsTheServersMessage() {
        Activity main = AppHost.start(SplashActivity.class, null);
        SkipToActivityUitls.skipToChoose2("999", "0");
        Activity series = AppHost.follow(main);
        AppHost.waitFor("the server's message", () -> "车系不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!AppHost.shows(series, "朗逸"));
    }
}
