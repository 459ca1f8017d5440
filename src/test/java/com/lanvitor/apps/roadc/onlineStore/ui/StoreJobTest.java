/*
 * Drives the online store and dealer screens under Robolectric against the shared backend server,
 * checking both what the screens show and what the server received or stored. signedIn empties the
 * follow and like records and restores the follows captured in backend, so every test starts from
 * the same data. Most tests enter a screen through open, which routes with ARouter from the
 * "/ticket/list" screen. They then use scrollTo to bring a row into view before tapping it, and
 * quotes to read the shown quote rows. The assertions rest on the server's lastRequest, its store
 * lookups and its injected failures.
 */
package com.lanvitor.apps.roadc.onlineStore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvitor.apps.roadc.AppHost;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.SplashActivity;
import com.lanvitor.apps.roadc.activity.choose.CarPriceDetailActivity;
import com.lanvitor.apps.roadc.activity.detail.ShopLocationActivity;
import com.lanvitor.apps.roadc.activity.homepage.ExerciseListActivity;
import com.lanvitor.apps.roadc.activity.homepage.HomePageChoosePbPsActivity;
import com.lanvitor.apps.roadc.activity.homepage.ShopDynamicActivity;
import com.lanvitor.apps.roadc.activity.homepage.ShopHomePageActivity;
import com.lanvitor.apps.roadc.activity.share.SharePosterActivity;
import com.lanvitor.apps.roadc.onlineStore.view.ShareOnlineShopView;
import com.lanvitor.apps.roadc.utils.ModelStorage;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.bocairecyclerview.BoCaiRecyclerView;
import com.lanvitor.apps.roadc.view.bocaiwebview.WVJBWebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.BackendServer;

/** The online store, its quotes, dynamics and following; a dealer's and a salesperson's page. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobTest {

    private static BackendServer server;
    /**
     * A deep copy of the seed's follows, taken once before any test adds to them, so every test
     * can restore the same list.
     */
    private static JsonArray seedFollows;

    @BeforeClass
    public static void backend() {
        server = AppHost.backend();
        seedFollows = server.store().list("follows").deepCopy();
    }

    /** Each test starts from the seed's follows, following no shop, with the location allowed as the home asks. */
    @Before
    public void signedIn() {
        // For each of the three lists a test can add to, records are removed one at a time from
        // the array the store hands back, rather than that array being replaced.
        for (String name : new String[]{"follows", "shopFollows", "dynamicLikes"}) {
            JsonArray records = server.store().list(name);
            while (records.size() > 0) {
                records.remove(0);
            }
        }
        // Adds a fresh copy, so that changes made during a test never reach seedFollows.
        server.store().list("follows").addAll(seedFollows.deepCopy());
        // Signs in with location already allowed, since the home screen asks for it.
        AppHost.signedIn(AppHost.LOCATION);
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static Activity open(String path, String... extras) {
        Bundle bundle = new Bundle();
        // Extras come in key/value pairs: open(path, "uid", "30001") puts uid=30001 in the bundle.
        // An odd count reads past the end of the array and throws.
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        // The route is started while the "/ticket/list" screen is in front, and follow then
        // returns the screen the route opened from it.
        Activity main = AppHost.open("/ticket/list");
        ARouterUtils.navigation(path, bundle);
        return AppHost.follow(main);
    }

    /** The texts of the rows of the shown list of quoted cars. */
    private static String quotes(Activity store) {
        // Answers "" when no list is shown, so waits built on contains keep polling instead of
        // failing on null. Each row's texts are joined with "|", for example a model, its price
        // and its guide price.
        View list = AppHost.find(root(store), v -> v.getId() == R.id.recycler_view && v.isShown());
        return list == null ? "" : String.join("|", AppHost.texts(list));
    }

    /** Scrolls the shown store or dealer page down until it shows the text. */
    private static void scrollTo(Activity page, String text) {
        // Walks the first BoCaiRecyclerView found in the page's view tree.
        scrollTo(page, ((BoCaiRecyclerView) AppHost.find(root(page), v -> v instanceof BoCaiRecyclerView)).getRecyclerView(), text);
    }

    private static void scrollTo(Activity page, RecyclerView list, String text) {
        // Stops as soon as the text shows. The item count is read again on each pass, so rows that
        // load while scrolling are reached too; if the text never appears, the final wait fails.
        for (int i = 0; !AppHost.shows(page, text) && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Lets the scroll lay out and bind its rows before the next check.
            AppHost.idle();
        }
        AppHost.waitForText(page, text);
    }

    /** The home feed's 本地 tab, as the user opens it. */
    private static Activity localTab() {
        Activity main = AppHost.start(SplashActivity.class, null);
        // The feed's tabs appear only after the splash has moved on to the main screen, so the tap
        // waits for the tab text first.
        AppHost.waitForText(main, "本地");
        AppHost.tap(root(main), "本地");
        AppHost.waitForText(main, "附近车商");
        return main;
    }

    /** Taps the text and answers the screen that it opens, which is of the type. */
    private static Activity opens(Activity from, String text, Class<? extends Activity> type) {
        AppHost.tap(root(from), text);
        Activity next = AppHost.next(from);
        // The opened screen's class name becomes the failure message.
        assertTrue(next.getClass().getName(), type.isInstance(next));
        return next;
    }

    /** Taps a phone button: the dialog offers the number that the stand-in gives for the type. */
    private static void offersPhone(View button, String type, String phone) {
        button.performClick();
        // Waits for a dialog that is showing and holds the number, not merely for any dialog.
        AppHost.waitFor("the phone " + phone, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(phone));
        // Checks the type parameter of the latest GetPhone request the screen sent.
        assertEquals(type, server.lastRequest("other/GetPhone.json").param("type", ""));
        // Dismissed so that the next call has to wait for a newly shown dialog instead of finding
        // this one again.
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void aLocalPostsShopOpensItsMemberStoreOrItsDealersPage() {
        Activity main = localTab();
        AppHost.waitForText(main, "路上汽车城");
        Activity store = opens(main, "路上汽车城", OnlineStoreHomePageActivity.class);
        AppHost.waitForText(store, "北京市朝阳区望京街10号");
        assertTrue(AppHost.shows(store, "路上汽车城"));

        // Climbs from the shop's text to its row and then to the row's parent, the list of local
        // posts that scrollTo then walks.
        RecyclerView posts = (RecyclerView) AppHost.item(AppHost.viewWithText(root(main), "路上汽车城")).getParent();
        scrollTo(main, posts, "北京理想海淀中心");
        AppHost.waitForText(opens(main, "北京理想海淀中心", ShopHomePageActivity.class), "北京理想海淀中心");
        // The dealer page is requested with uid 1611.
        assertEquals("1611", server.lastRequest("dealerShow/index.json").param("uid", ""));
    }

    @Test
    public void aNearbyDealersMemberStoreOpensFromItsRowAndItsPhonesAndCarsAnswer() {
        Activity main = localTab();
        AppHost.tap(root(main), "附近车商");
        // The nearby dealers list opens from its heading on the local tab.
        Activity dealers = AppHost.next(main);
        // the member dealer is on the second page, which a pull at the list's end asks for
        BoCaiRecyclerView list = (BoCaiRecyclerView) AppHost.find(root(dealers), v -> v instanceof BoCaiRecyclerView);
        AppHost.waitForText(dealers, "北京顺达大众4S店");
        // Counts the first page's rows, so the wait below can tell when the next page has been
        // appended.
        int firstPage = list.getRecyclerView().getAdapter().getItemCount();
        list.getRecyclerView().scrollToPosition(firstPage - 1);
        AppHost.idle();
        // Pulling up at the last row asks for the next page.
        AppHost.pullUp(list.getmBaseRefreshLayout());
        AppHost.waitFor("the next page", () -> list.getRecyclerView().getAdapter().getItemCount() > firstPage);
        scrollTo(dealers, "北京望京比亚迪4S店");
        Activity store = opens(dealers, "北京望京比亚迪4S店", OnlineStoreHomePageActivity.class);
        AppHost.waitForText(store, "北京市朝阳区望京街10号");
        assertTrue(AppHost.shows(store, "路上汽车城"));

        // The phone buttons below are tapped with the call permission already granted to the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The store's own call button and a seller's row button send different GetPhone types,
        // "20" and "21", and offer different numbers.
        offersPhone(AppHost.find(root(store), v -> v.getId() == R.id.tv_store_call && v.isShown()), "20", "010-60030001");
        scrollTo(store, "王经理");
        View seller = AppHost.viewWithText(root(store), "王经理");
        // Climbs from the seller's name up to the row that holds the action button; the loop
        // relies on some ancestor holding it.
        while (seller.findViewById(R.id.tv_row_action) == null) {
            seller = (View) seller.getParent();
        }
        offersPhone(seller.findViewById(R.id.tv_row_action), "21", "13800000020");

        scrollTo(store, "宋PLUS DM-i 2024款 冠军版 110KM 旗舰型");
        // Tapping a quoted model opens its price screen, which shows the same model and its quoted
        // price.
        Activity price = opens(store, "宋PLUS DM-i 2024款 冠军版 110KM 旗舰型", CarPriceDetailActivity.class);
        AppHost.waitForText(price, "宋PLUS DM-i 2024款 冠军版 110KM 旗舰型");
        assertTrue(AppHost.shows(price, "报价：15.28万"));
    }

    @Test
    public void aStoresHomeWithItsPhotosAndABrandsModels() {
        Activity store = open("/online/store/home", "uid", "30001");
        assertTrue(store instanceof OnlineStoreHomePageActivity);
        AppHost.waitForText(store, "北京市朝阳区望京街10号");
        assertTrue(AppHost.shows(store, "购车抵扣券 2000元"));

        scrollTo(store, "大众");
        // Tapping a brand in the store's home filters the quote list to that brand, which is sent
        // as the keyword.
        AppHost.tap(root(store), "大众");
        AppHost.waitFor("the brand's models", () -> quotes(store).contains("途观L 2024款 330TSI 两驱智享版"));
        assertFalse(quotes(store).contains("汉EV"));
        assertEquals("大众", server.lastRequest("brokerShop/quoteList.json").param("keyword", ""));

        // Goes back to the home tab before the next filter is looked for, because the brand tap
        // left the quote list in view.
        store.findViewById(R.id.home_page_radio).performClick();
        scrollTo(store, "汉EV");
        AppHost.tap(root(store), "汉EV");
        AppHost.waitFor("the series' models", () -> quotes(store).contains("汉EV 2024款 冠军版 506KM 前驱尊贵型"));
        assertFalse(quotes(store).contains("朗逸"));

        store.findViewById(R.id.home_page_radio).performClick();
        scrollTo(store, "北京市朝阳区望京街10号");
        RecyclerView photos = store.findViewById(R.id.rv_store_photos);
        // The store has three photos. Tapping the second opens the viewer at item 1, since pages
        // count from 0.
        assertEquals(3, photos.getAdapter().getItemCount());
        photos.getChildAt(1).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertEquals(1, ((ViewPager) AppHost.find(viewer.getWindow().getDecorView(), v -> v instanceof ViewPager)).getCurrentItem());
    }

    @Test
    public void theStoresModelsBySeriesPriceAndOrder() {
        // Opening with indexType "price" lands on the store's models, which the wait below checks.
        Activity store = open("/online/store/home", "uid", "30001", "indexType", "price");
        AppHost.waitFor("the models", () -> quotes(store).contains("汉EV 2024款 冠军版 506KM 前驱尊贵型"));
        // the chooser lists the brands that the tab has shown
        AppHost.waitForText(store, "大众");

        AppHost.tap(root(store), "选择车系");
        Activity choose = AppHost.next(store);
        assertTrue(choose instanceof HomePageChoosePbPsActivity);
        AppHost.waitForText(choose, "大众");
        AppHost.tap(root(choose), "大众");
        // Robolectric draws no frames, so the series drawer's slide is ended here.
        ((DrawerLayout) choose.findViewById(R.id.drawer_layout)).openDrawer(Gravity.RIGHT, false);
        AppHost.waitForText(choose, "朗逸");
        // Choosing a brand loads its series for this store's uid.
        assertEquals("30001", server.lastRequest("dealer/pseries.json").param("uid", ""));
        AppHost.tap(root(choose), "朗逸");
        // Picking a series closes the chooser at once. The store's list then shows only that
        // series, which is sent as psid 202.
        assertTrue(choose.isFinishing());
        AppHost.waitFor("the series' models", () -> quotes(store).contains("朗逸 2024款 1.5L 自动风尚版") && !quotes(store).contains("途观L"));
        assertEquals("202", server.lastRequest("brokerShop/quoteList.json").param("psid", ""));

        AppHost.tap(root(store), "默认排序");
        AppHost.waitForText(store, "价格从低到高");
        AppHost.tap(root(store), "价格从低到高");
        AppHost.waitFor("the dearest first", () -> quotes(store).startsWith("朗逸 2024款 1.5L 自动舒适版"));
        // The chosen order goes out as sort "2".
        assertEquals("2", server.lastRequest("brokerShop/quoteList.json").param("sort", ""));
        AppHost.tap(root(store), "价格不限");
        // The price filter's request carries price 15; the next wait checks that the model is
        // still listed under it.
        AppHost.waitFor("the models up to 15", () -> "15".equals(server.lastRequest("brokerShop/quoteList.json").param("price", "")));
        AppHost.waitFor("both still shown", () -> quotes(store).contains("自动风尚版"));

        AppHost.find(root(store), v -> v.getId() == R.id.tv_quote_ask && v.isShown()).performClick();
        AppHost.idle();
        ((EditText) AppHost.find(root(store), v -> v.getId() == R.id.et_form_phone)).setText("1390000");
        AppHost.tap(root(store), "立即咨询");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) AppHost.find(root(store), v -> v.getId() == R.id.et_form_phone)).setText("13900000030");
        AppHost.tap(root(store), "立即咨询");
        AppHost.waitFor("the enquiry sent", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // The enquiry is stored as a clue under the store's uid.
        assertEquals("30001", server.store().find("clues", "phone", "13900000030").get("buid").getAsString());
    }

    @Test
    public void theStoresDynamicsAVideoLikedAndAPhotosPrice() {
        Activity store = open("/online/store/home", "uid", "30001", "indexType", "dynamic");
        AppHost.waitForText(store, "汉EV冠军版到店实拍");
        // Showing the dynamics tab logs an event that carries the store's uid.
        AppHost.waitFor("the tab's event", () -> server.store().find("eventLogs", "event", "YILU_APP_C_RMDT_P") != null);
        assertEquals("30001", server.store().find("eventLogs", "event", "YILU_APP_C_RMDT_P").get("buid").getAsString());
        AppHost.tap(root(store), "汉EV冠军版到店实拍");
        Activity video = AppHost.next(store);
        // A video dynamic opens the video screen, which names the store with a leading "@".
        assertTrue(video instanceof DynamicVideoActivity);
        AppHost.waitForText(video, "@路上汽车城");
        assertTrue(AppHost.shows(video, "12"));
        video.findViewById(R.id.tv_like).performClick();
        // The like raises the count from 12 to 13 and stores a like record for dynamic 8001.
        AppHost.waitForText(video, "13");
        assertNotNull(server.store().find("dynamicLikes", "id", "8001"));

        AppHost.tap(root(store), "朗逸现车充足，当天提车");
        Activity photo = AppHost.next(store);
        // A photo dynamic opens the car photo screen with the tagged model and its price.
        assertTrue(photo instanceof CarPhotoActivity);
        assertTrue(AppHost.shows(photo, "朗逸 2024款 1.5L 自动风尚版"));
        assertTrue(AppHost.shows(photo, "10.69"));

        // the tab's view made again, as when the page comes back to it, lists the dynamics once
        TabPageFragment page = (TabPageFragment) ((FragmentActivity) store).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabPageFragment).findFirst().get();
        Fragment dynamics = page.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DynamicWrapperFragment).findFirst().get();
        // Detaching and then attaching the wrapper makes its view again; the check below is that
        // this adds no second child fragment.
        page.getChildFragmentManager().beginTransaction().detach(dynamics).commitNow();
        page.getChildFragmentManager().beginTransaction().attach(dynamics).commitNow();
        assertEquals(1, dynamics.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void theFollowedStoreIsAmongMyShopsAndOpensFromThere() {
        Activity store = open("/online/store/home", "uid", "30001");
        AppHost.waitForText(store, "北京市朝阳区望京街10号");
        store.findViewById(R.id.atted_tv).performClick();
        AppHost.waitForText(store, "已关注");
        // Following stores a shopFollows record keyed by the store's uid.
        assertNotNull(server.store().find("shopFollows", "shopUid", "30001"));

        ARouterUtils.navigation("/my/follow");
        Activity follow = AppHost.next(store);
        AppHost.tap(root(follow), "门店");
        AppHost.waitForText(follow, "路上汽车城");
        AppHost.tap(root(follow), "路上汽车城");
        Activity again = AppHost.next(follow);
        assertTrue(again instanceof OnlineStoreHomePageActivity);
        // A store opened afresh from the follow list reads the followed state back from the
        // server.
        AppHost.waitForText(again, "已关注");
    }

    @Test
    public void aDealersPageFromTheNearbyListAndItsSalespersonFollowed() {
        // the nearby list (SelectCarEndpoints) sends the dealer's id as the uid
        Activity dealer = open("/baojia/business", "uid", "1602");
        assertTrue(dealer instanceof ShopHomePageActivity);
        AppHost.waitForText(dealer, "北京中关村大众本田汽车城");
        AppHost.tap(root(dealer), "更多");
        Activity offers = AppHost.next(dealer);
        assertTrue(offers instanceof ExerciseListActivity);
        AppHost.waitForText(offers, "20万级家用SUV怎么选？五款热门车横评");
        AppHost.tap(root(offers), "保养代金券 300元");
        // Tapping the coupon in the offers list shows the server's sold-out message.
        AppHost.waitFor("the coupon gone", () -> "优惠券抢光了，看看其他活动吧".equals(ShadowToast.getTextOfLatestToast()));

        scrollTo(dealer, "思域 2024款 240TURBO CVT 燃擎版");
        // Switches to the dynamics tab and back to home before the sales staff section is looked
        // for.
        dealer.findViewById(R.id.shop_dynamic_radio).performClick();
        AppHost.waitForText(dealer, "思域周末试驾日");
        dealer.findViewById(R.id.home_page_radio).performClick();

        scrollTo(dealer, "李顾问");
        AppHost.tap(root(dealer), "李顾问");
        Activity sale = AppHost.next(dealer);
        // A salesperson opens the same dealer screen class, with their id sent as smid.
        assertTrue(sale instanceof ShopHomePageActivity);
        AppHost.waitForText(sale, "北京中关村大众本田汽车城");
        assertEquals("10021", server.lastRequest("dealerShow/index.json").param("smid", ""));
        sale.findViewById(R.id.atted_tv).performClick();
        AppHost.waitForText(sale, "已关注");
        // Matches the follows list's JSON text, so the record must hold exactly these two fields
        // in this order.
        assertTrue(server.store().list("follows").toString().contains("{\"uid\":\"10001\",\"targetUid\":\"10021\"}"));

        sale.findViewById(R.id.store_radio).performClick();
        AppHost.idle();
        // The store tab holds a WebView inside mBocaiWebView. Its last loaded URL must be the
        // bundled personal page, carrying the shop's uid and ending with the salesperson's smid.
        WebView page = (WebView) AppHost.find(sale.findViewById(R.id.mBocaiWebView), v -> v instanceof WebView);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/appHtml/v500/shop/personal.html?")
                && url.contains("uid=30002") && url.endsWith("&smid=10021"));

        Bundle shop = new Bundle();
        shop.putString("shopCode", "1602");
        shop.putString("shopName", "北京中关村大众本田汽车城");
        // The dynamics route takes the dealer's id as shopCode.
        ARouterUtils.navigation("/baojia/dynamic", shop);
        Activity dynamics = AppHost.next(sale);
        assertTrue(dynamics instanceof ShopDynamicActivity);
        AppHost.waitForText(dynamics, "思域周末试驾日");
    }

    @Test
    public void aDealersQuotedModelsAPriceAskedAndADealerWithoutQuotes() {
        Activity dealer = open("/baojia/business", "uid", "1602");
        AppHost.waitForText(dealer, "北京中关村大众本田汽车城");
        AppHost.tap(root(dealer), "精选车型");
        // Each quote row reads as model, price and guide price joined by "|".
        AppHost.waitFor("the dealer's models", () -> quotes(dealer).contains("思域 2024款 240TURBO CVT 燃擎版|11.99万|指导价12.99万"));
        assertTrue(quotes(dealer).contains("朗逸 2023款 1.5L 手动新逸版|9.39万"));

        AppHost.find(root(dealer), v -> v.getId() == R.id.tv_quote_ask && v.isShown()).performClick();
        AppHost.idle();
        ((EditText) AppHost.find(root(dealer), v -> v.getId() == R.id.et_form_phone)).setText("13900000031");
        AppHost.tap(root(dealer), "立即咨询");
        AppHost.waitFor("the lead sent", () -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject clue = server.store().find("clues", "phone", "13900000031");
        assertEquals("1602", clue.get("buid").getAsString());
        // A dealer's enquiry is stored with the dealer's uid and "car_offer" as its refer.
        assertEquals("car_offer", clue.get("refer").getAsString());

        dealer.findViewById(R.id.home_page_radio).performClick();
        scrollTo(dealer, "主营品牌");
        AppHost.tap(root(dealer), "本田");
        // Tapping a main brand filters the dealer's quotes to that brand.
        AppHost.waitFor("the brand's models", () -> quotes(dealer).contains("思域") && !quotes(dealer).contains("朗逸"));

        Bundle plain = new Bundle();
        plain.putString("uid", "1501");
        ARouterUtils.navigation("/baojia/business", plain);
        Activity other = AppHost.next(dealer);
        AppHost.waitForText(other, "精选车型");
        AppHost.tap(root(other), "精选车型");
        // Dealer 1501 has no quotes, so its tab shows the empty-list text.
        AppHost.waitForText(other, "暂无数据");
    }

    @Test
    public void aDealersAndAStoresMapButtonsShowTheShopsNameAndAddress() throws IOException {
        // a dealer of the nearby list that has no shop record
        Activity dealer = open("/baojia/business", "uid", "1501");
        AppHost.waitForText(dealer, "北京顺达大众4S店");
        dealer.findViewById(R.id.store_radio).performClick();
        AppHost.idle();
        WebView page = (WebView) AppHost.find(dealer.findViewById(R.id.mBocaiWebView), v -> v instanceof WebView);
        // the page's script (js/shop.js): the shop that its address names, and its map button's call
        String uid = Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("uid");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/dealerShow/index.json").openConnection();
        // Writing a body makes HttpURLConnection send a POST, with the uid as a form field.
        connection.setDoOutput(true);
        connection.getOutputStream().write(("uid=" + uid).getBytes(StandardCharsets.UTF_8));
        JsonObject shop;
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            shop = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("shop");
        }
        // Builds {"location":{"location":…,"u_address":…,"title":…}}, the data the map button
        // passes, from the shop's location, address and title.
        JsonObject data = new JsonObject();
        data.add("location", new JsonObject());
        data.getAsJsonObject("location").add("location", shop.get("location"));
        data.getAsJsonObject("location").add("u_address", shop.get("address"));
        data.getAsJsonObject("location").add("title", shop.get("title"));
        // The map screen shows the shop's name and address from that data.
        Activity map = tapMap(dealer, page, data);
        assertTrue(map instanceof ShopLocationActivity);
        assertTrue(AppHost.shows(map, "北京顺达大众4S店"));
        assertTrue(AppHost.shows(map, "北京市朝阳区北四环东路88号"));
        LatLng centre = ((MapView) map.findViewById(R.id.map_view)).getMap().getCameraPosition().target;
        // The map's camera must be centred on the shop's location, within 0.001 degrees.
        assertEquals(39.9931, centre.latitude, 1e-3);
        assertEquals(116.4574, centre.longitude, 1e-3);

        // an online store's 门店介绍 page and its map button's call
        Activity store = open("/online/store/home", "uid", "30001");
        AppHost.waitForText(store, "北京市朝阳区望京街10号");
        store.findViewById(R.id.store_radio).performClick();
        AppHost.idle();
        // The store tab's page is the WebView that is shown, since the screen can hold more than
        // one.
        WebView info = (WebView) AppHost.find(root(store), v -> v instanceof WebView && v.isShown());
        try (Scanner html = new Scanner(new URL(shadowOf(info).getLastLoadedUrl()).openStream(), "UTF-8")) {
            // Reads the whole page, because the \A delimiter matches only at the start so next()
            // returns everything. The pattern captures the object literal of the first clickToMap
            // call; its dot does not match line breaks, so the literal must sit on one line.
            Matcher button = Pattern.compile("callHandler\\('clickToMap', JSON.stringify\\((\\{.*?\\})\\)\\)").matcher(html.useDelimiter("\\A").next());
            assertTrue(button.find());
            map = tapMap(store, info, JsonParser.parseString(button.group(1)).getAsJsonObject());
        }
        assertTrue(map instanceof ShopLocationActivity);
        assertTrue(AppHost.shows(map, "路上汽车城"));
        assertTrue(AppHost.shows(map, "北京市朝阳区望京街10号"));
    }

    /** The page's bridge call of its map button with the data; answers the screen that it opens. */
    private static Activity tapMap(Activity from, WebView page, JsonObject data) {
        // The message has the shape the WVJB bridge reads, a handler name and its data. It is
        // handed to the page's "WVJBInterface" object just as the page's script would hand it.
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", "clickToMap");
        message.add("data", data);
        ((WVJBWebView.JavascriptBridge) shadowOf(page).getJavascriptInterface("WVJBInterface")).notice(message.toString());
        return AppHost.next(from);
    }

    @Test
    public void aStoresShareBoardShowsTheStoresPosterAndTheSharedOne() {
        Activity store = open("/online/store/home", "uid", "30002");
        AppHost.waitForText(store, "北京市海淀区中关村大街58号");
        // A one-element array lets the listener below pass out the view it sees.
        View[] drawn = new View[1];
        ((ViewGroup) store.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                drawn[0] = child;
            }
            public void onChildViewRemoved(View parent, View child) { }
        });
        AppHost.find(root(store), v -> v.getId() == R.id.shape_btn && v.isShown()).performClick();
        AppHost.idle();
        // The store poster option opens the poster screen and draws the shop view from the store's
        // own data.
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "店铺海报");
        Activity poster = AppHost.next(store);
        assertTrue(poster instanceof SharePosterActivity);
        assertTrue(drawn[0] instanceof ShareOnlineShopView);
        for (String text : new String[]{"北京中关村大众本田汽车城", "北京市海淀区中关村大街58号", "思域"}) {
            assertNotNull(text, AppHost.find(drawn[0], v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())));
        }
        // The poster bitmap must be exactly as tall as the measured shop view it was drawn from.
        assertEquals(drawn[0].getMeasuredHeight(), shown(poster).getHeight());

        AppHost.find(root(store), v -> v.getId() == R.id.shape_btn && v.isShown()).performClick();
        AppHost.idle();
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "海报");
        Activity shared = AppHost.next(store);
        assertTrue(shared instanceof SharePosterActivity);
        // The plain poster option asks the server's share info for this store as type "business".
        assertEquals("business", server.lastRequest("share/Info.json").param("type", ""));
        assertEquals("30002", server.lastRequest("share/Info.json").param("id", ""));
        // The poster screen must show the very bitmap held in ModelStorage, and that bitmap must
        // not be empty.
        assertTrue(shown(shared) == ModelStorage.getInstance().getBitmap() && shown(shared).getWidth() > 0);
    }

    private static Bitmap shown(Activity poster) {
        return ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_poster)).getDrawable()).getBitmap();
    }

    @Test
    public void aStoreRecreatedShowsEachOfItsPagesOnce() {
        AppHost.start(SplashActivity.class, null);
        // Built directly with Robolectric so that the test holds the controller it needs for
        // recreate.
        ActivityController<OnlineStoreHomePageActivity> store = Robolectric.buildActivity(OnlineStoreHomePageActivity.class,
                new Intent().putExtra("uid", "30001")).setup();
        AppHost.waitForText(store.get(), "北京市朝阳区望京街10号");
        // recreate tears the activity down and restores it from saved state; the checks below make
        // sure the restored fragments are not added a second time.
        store.recreate();
        AppHost.waitForText(store.get(), "北京市朝阳区望京街10号");
        TabPageFragment[] pages = store.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabPageFragment).toArray(TabPageFragment[]::new);
        // Exactly one tab page, holding exactly one home fragment.
        assertEquals(1, pages.length);
        assertEquals(1, pages[0].getChildFragmentManager().getFragments().stream().filter(f -> f instanceof OnlineStoreHomeFragment).count());
    }

    @Test
    public void aStoreThatFailsToLoadShowsTheServersMessage() {
        // Makes the store request answer 500 with a message. The screen shows that message as a
        // toast and never shows the store's address.
        server.fail("brokerShop/index.json", 500, "服务器维护中");
        Activity store = open("/online/store/home", "uid", "30001");
        AppHost.waitFor("the server's message", () -> "服务器维护中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHost.shows(store, "北京市朝阳区望京街10号"));
    }
}
