/*
 * Builds ARouter's route tables by hand and installs them into the running router. register walks
 * the ROUTES table and loads each named activity class without initializing it. It groups the
 * loadable ones by first path segment into RouteMeta maps and feeds each map to ARouter as its own
 * IRouteGroup. It then adds the JSON SerializationService as both a route and a provider, the
 * latter through the Providers class handed to LogisticsCenter by name. The ARouter members it
 * needs are reached by reflection through invokeStatic, which turns any failure into an
 * IllegalStateException.
 */
package com.lanvitor.apps.roadc.utils.router;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.lanvitor.apps.roadc.utils.interceptor.JsonServiceImpl;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's ARouter routes. ARouter.init finds no route tables here (it scans dex files), so
 * the table is kept as data, path -> activity class name, and register() adds the classes that
 * exist at run time. A null class is a path the code opens whose screen is not in the sources.
 */
public final class ARouterRoutes {
    /**
     * One path shared by the route entry and the provider entry, so both RouteMeta objects built
     * by jsonService describe the same service. Its first segment, service, matches the group that
     * jsonService gives it.
     */
    private static final String JSON_SERVICE_PATH = "/service/json";

    /**
     * Each row is {path, fully qualified activity class name or null}. Every path needs a second
     * slash, because groups() takes the text between the first two slashes as the group name and
     * would throw StringIndexOutOfBoundsException without one. Several paths may name one class,
     * as /baojia/business and /baojia/sale do. If a path appeared twice, the later row would
     * replace the earlier one in its group map.
     */
    private static final String[][] ROUTES = {
            {"/all/live", "com.lanvitor.apps.roadc.activity.live.AllLiveActivity"},
            {"/article/new", "com.lanvitor.apps.roadc.activity.article.NewArticleActivity"},
            {"/article/preview", "com.lanvitor.apps.roadc.activity.article.PreviewArticleActivity"},
            {"/baojia/business", "com.lanvitor.apps.roadc.activity.homepage.ShopHomePageActivity"},
            {"/baojia/carpricedetail", "com.lanvitor.apps.roadc.activity.choose.CarPriceDetailActivity"},
            {"/baojia/choiceresultps", "com.lanvitor.apps.roadc.activity.choose.ChooseResultPsActivity"},
            {"/baojia/comparedetail", "com.lanvitor.apps.roadc.activity.compare.CompareDetailActivity"},
            // A model's configuration, from 134
            {"/baojia/comparedetailfromcar", "com.lanvitor.apps.roadc.activity.compare.CompareDetailActivity"},
            {"/baojia/dynamic", "com.lanvitor.apps.roadc.activity.homepage.ShopDynamicActivity"},
            {"/baojia/helpselectcarresult", "com.lanvitor.apps.roadc.activity.select.SelectCarResultActivity"},
            {"/baojia/nake_car_price_list", "com.lanvitor.apps.roadc.activity.choose.NakeCarPriceListActivity"},
            {"/baojia/sale", "com.lanvitor.apps.roadc.activity.homepage.ShopHomePageActivity"},
            {"/baojia/videourlplay", "com.lanvitor.apps.roadc.activity.video.VideoUrlPlayActivity"},
            {"/base/webview", "com.lanvitor.apps.roadc.activity.webview.YiLuWebActivity"},
            {"/common/home", "com.lanvitor.apps.roadc.activity.MainActivity"},
            {"/compare/select", "com.lanvitor.apps.roadc.activity.compare.CompareSelectActivity"},
            {"/compare/selectbrandonlyone", "com.lanvitor.apps.roadc.activity.compare.SelectBrandOnlyOneActivity"},
            {"/coupon/detail", "com.lanvitor.apps.roadc.activity.homepage.DiscountCouponActivity"},
            {"/create/live", "com.lanvitor.apps.roadc.activity.live.CreateLiveActivity"},
            {"/create/post", "com.lanvitor.apps.roadc.activity.post.PostActivity"},
            {"/dialog/short_video_bao_jia", "com.lanvitor.apps.roadc.activity.askprice.AskPriceActivity"},
            {"/dialog/short_video_bao_jia_mesift", "com.lanvitor.apps.roadc.activity.askprice.MySiftAskPriceActivity"},
            {"/dialog/short_video_bao_jia_private_order_choose_pbrand", "com.lanvitor.apps.roadc.activity.askprice.AskPricePrivateOrderChooseBrandActivity"},
            {"/dialog/short_video_bao_jia_private_order_choose_pbrand_series_model", "com.lanvitor.apps.roadc.activity.askprice.AskPricePrivateOrderChooseModelActivity"},
            {"/dialog/short_video_bao_jia_public_order_choose_model", "com.lanvitor.apps.roadc.activity.askprice.AskPricePublicOrderChooseModelActivity"},
            {"/index/activity_activity", "com.lanvitor.apps.roadc.activity.webview.ActivityWebViewActivity"},
            {"/index/activity_article", "com.lanvitor.apps.roadc.activity.webview.ArticleWebViewActivity"},
            {"/index/activity_car_bao_jia_detail", "com.lanvitor.apps.roadc.activity.choose.CarTypeDetailActivity"},
            {"/index/activity_car_picture", "com.lanvitor.apps.roadc.activity.picture.ChooseCarPictureActivity"},
            {"/index/activity_car_video", "com.lanvitor.apps.roadc.activity.choose.CarVideoActivity"},
            {"/index/activity_choose_car_type", "com.lanvitor.apps.roadc.activity.choose.ChooseCarTypeActivity"},
            {"/index/activity_haggle", "com.lanvitor.apps.roadc.activity.webview.HaggleWebViewActivity"},
            // A market article: the local page in "url" with the dealer in "sellerId"
            {"/index/activity_hangqing", "com.lanvitor.apps.roadc.activity.webview.HaggleWebViewActivity"},
            {"/index/activity_import_detail", "com.lanvitor.apps.roadc.activity.choose.ImportDetailActivity"},
            // The same haggleorNews page as /index/activity_haggle, type 2
            {"/index/activity_information", "com.lanvitor.apps.roadc.activity.webview.HaggleWebViewActivity"},
            {"/index/activity_sales_ranking", "com.lanvitor.apps.roadc.activity.ranking.SalesRankingActivity"},
            {"/index/area", "com.lanvitor.apps.roadc.activity.detail.AreaActivity"},
            {"/index/exercise_list", "com.lanvitor.apps.roadc.activity.homepage.ExerciseListActivity"},
            {"/index/fall/local_area_activity", "com.lanvitor.apps.roadc.activity.index.LocalAreaActivityActivity"},
            {"/index/fall/v", "com.lanvitor.apps.roadc.activity.index.BigVListActivity"},
            {"/index/history", "com.lanvitor.apps.roadc.activity.history.HistoryActivity"},
            {"/index/location", "com.lanvitor.apps.roadc.activity.detail.ShopLocationActivity"}, // shop map
            {"/index/my/join/activity", "com.lanvitor.apps.roadc.activity.history.MyJoinActivityListActivity"},
            {"/index/new_car_publish", "com.lanvitor.apps.roadc.activity.ranking.NewCarPublishActivity"},
            {"/index/search", "com.lanvitor.apps.roadc.activity.search.SearchActivity"},
            {"/index/talk_list", "com.lanvitor.apps.roadc.activity.talk.TalkListActivity"},
            {"/index/talk_one_list", "com.lanvitor.apps.roadc.activity.talk.TalkOneFallActivity"},
            // The long video page: the H5 page in "url" with the article bar
            {"/index/videodetail", "com.lanvitor.apps.roadc.activity.webview.ArticleWebViewActivity"},
            {"/live/check_brand", "com.lanvitor.apps.roadc.activity.live.LiveCheckBrandActivity"},
            {"/live/check_city", "com.lanvitor.apps.roadc.activity.live.LiveCheckCityActivity"},
            {"/live/detail", "com.lanvitor.apps.roadc.activity.live.LiveDetailActivity"},
            {"/live/search", "com.lanvitor.apps.roadc.activity.live.LiveSearchActivity"},
            {"/manage/live", "com.lanvitor.apps.roadc.activity.live.ManageLiveActivity"},
            {"/my/authorcation", "com.lanvitor.apps.roadc.activity.mine.AuthorAuthenticationActivity"},
            {"/my/authorcationtwo", "com.lanvitor.apps.roadc.activity.mine.AuthorAuthenticationTwoActivity"},
            {"/my/base", "com.lanvitor.apps.roadc.activity.mine.MyBaseActivity"},
            {"/my/creavicecenter", "com.lanvitor.apps.roadc.activity.article.CreativeCenterActivity"},
            {"/my/draft", "com.lanvitor.apps.roadc.activity.article.DraftManagementActivity"},
            {"/my/fans", "com.lanvitor.apps.roadc.activity.mine.FansListActivity"},
            {"/my/favorite", "com.lanvitor.apps.roadc.activity.history.CollectActivity"},
            {"/my/feedback", "com.lanvitor.apps.roadc.activity.mine.FeedbackActivity"},
            {"/my/follow", "com.lanvitor.apps.roadc.activity.history.FollowActivity"},
            {"/my/hotactivity", "com.lanvitor.apps.roadc.activity.mine.HotListActivity"},
            {"/my/livetab", "com.lanvitor.apps.roadc.activity.live.LiveTabActivity"},
            {"/my/logout", "com.lanvitor.apps.roadc.activity.mine.AccountSecurityActivity"}, // phone and account closing, before InputVerifyActivity
            {"/my/mainpage", "com.lanvitor.apps.roadc.activity.mine.MainPageActivity"},
            {"/my/message", "com.lanvitor.apps.roadc.activity.mine.MyMessageActivity"},
            {"/my/openlive", "com.lanvitor.apps.roadc.activity.live.OpenLiveActivity"},
            {"/my/pushmessage", "com.lanvitor.apps.roadc.activity.mine.MyPushMessageActivity"},
            {"/my/safetyweb", "com.lanvitor.apps.roadc.activity.webview.SafetyWebActivity"},
            {"/my/setting", "com.lanvitor.apps.roadc.activity.mine.MySettingActivity"},
            {"/my/shield", "com.lanvitor.apps.roadc.activity.mine.ShieldSetActivity"},
            {"/my/star", null}, // 我的足迹 of MyFragment, which nothing shows; no screen in the sources
            {"/my/starnew", "com.lanvitor.apps.roadc.activity.history.StarActivity"},
            {"/mybase/editname", "com.lanvitor.apps.roadc.activity.mine.MyBaseEditActivity"},
            {"/mybase/editndes", "com.lanvitor.apps.roadc.activity.mine.MyBaseEditActivity"},
            {"/nearby/distributor", "com.lanvitor.apps.roadc.activity.ranking.NearbyDistributorActivity"},
            {"/nearby/distributorselectarea", "com.lanvitor.apps.roadc.activity.ranking.NearbyDistributorSelectAreaActivity"},
            {"/nearby/distributorselectbrand", "com.lanvitor.apps.roadc.activity.ranking.NearbyDistributorSelectBrandActivity"},
            {"/news/activity2", "com.lanvitor.apps.roadc.activity.webview.ArticleWebViewActivity2"},
            {"/online/carphoto", "com.lanvitor.apps.roadc.onlineStore.ui.CarPhotoActivity"},
            {"/online/store/home", "com.lanvitor.apps.roadc.onlineStore.ui.OnlineStoreHomePageActivity"},
            {"/online/video", "com.lanvitor.apps.roadc.onlineStore.ui.DynamicVideoActivity"},
            {"/poi/search", "com.lanvitor.apps.roadc.activity.poisearch.PoiSearchActivity"},
            {"/post/preview", "com.lanvitor.apps.roadc.activity.post.PreviewPostActivity"},
            {"/preview/long_video", "com.lanvitor.apps.roadc.activity.video.VideoUrlPlayActivity"},
            {"/preview/short_video", "com.lanvitor.apps.roadc.activity.video.ShortVideoPreviewActivity"},
            {"/price/activity_webview_privilege_car", "com.lanvitor.apps.roadc.activity.webview.YiLuWebActivity"},
            {"/price/select_series_car_activity", "com.lanvitor.apps.roadc.activity.ranking.SelectSeriesCarActivity"},
            {"/report/report", "com.lanvitor.apps.roadc.activity.report.ReportActivity"},
            {"/search/p_series_brand", "com.lanvitor.apps.roadc.activity.chapter.SearchPseriesSeriesActivity"},
            {"/select/chapter", "com.lanvitor.apps.roadc.activity.chapter.SelectChapterActivity"},
            {"/select/pseries", "com.lanvitor.apps.roadc.activity.chapter.SelectPseriesBrandActivity"},
            {"/select/pseries_series", "com.lanvitor.apps.roadc.activity.chapter.SelectPseriesSeriesActivity"},
            {"/share/activity_poster", "com.lanvitor.apps.roadc.activity.share.SharePosterActivity"},
            {"/ticket/detail", "com.lanvitor.apps.roadc.activity.ticket.TicketDetailActivity"},
            {"/ticket/list", "com.lanvitor.apps.roadc.activity.ticket.TicketListActivity"},
            {"/ticket/withdrawal", "com.lanvitor.apps.roadc.activity.ticket.TicketWithdrawalActivity"},
            {"/ticket/withdrawaldetail", "com.lanvitor.apps.roadc.activity.ticket.TicketWithdrawalDetailActivity"},
            {"/upload/long_video", "com.lanvitor.apps.roadc.activity.video.UploadLongVideoActivity"},
            {"/upload/short_video", "com.lanvitor.apps.roadc.activity.video.UploadShortVideoActivity"},
            {"/video/short_video_detail", "com.lanvitor.apps.roadc.activity.video.ShortVideoDetailActivity"},
    };

    /**
     * The class holds only static members and is never instantiated.
     */
    private ARouterRoutes() {
    }

    /**
     * Call right after ARouter.init(app): registers arouter-api's own services (autowired,
     * interceptor), the app's routes and its SerializationService, then runs ARouter's after-init
     * step again, which needs the interceptor service route.
     */
    public static void register() {
        ARouter router = ARouter.getInstance();
        // The arouter-api group goes in first, so its built-in service routes are already
        // registered when the app's groups follow and when afterInit runs at the end.
        router.addRouteGroup(new ARouter$$Group$$arouter());
        // Each group map becomes a separate IRouteGroup whose loadInto copies it into the atlas
        // ARouter passes. Every RouteMeta in one IRouteGroup therefore carries the same group
        // name.
        for (final Map<String, RouteMeta> group : groups().values()) {
            router.addRouteGroup(new IRouteGroup() {
                @Override
                public void loadInto(Map<String, RouteMeta> atlas) {
                    atlas.putAll(group);
                }
            });
        }
        // The JSON service route gets an IRouteGroup of its own because its group, service, is not
        // the first segment of any path in ROUTES.
        router.addRouteGroup(new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                atlas.put(JSON_SERVICE_PATH, jsonService());
            }
        });
        // LogisticsCenter.register takes a class name, not an instance, so Providers is passed
        // through getName(), which stays correct if the class is renamed or moved.
        invokeStatic(LogisticsCenter.class.getName(), "register", new Class<?>[]{String.class}, Providers.class.getName());
        // afterInit runs last, once every route group and the provider are in place. It takes no
        // arguments, hence the empty parameter-type array and no arguments after it.
        invokeStatic("com.alibaba.android.arouter.launcher._ARouter", "afterInit", new Class<?>[0]);
    }

    /**
     * The routes whose class loads, by first path segment.
     */
    private static Map<String, Map<String, RouteMeta>> groups() {
        // Keyed by group name, each value mapping full path to RouteMeta; a HashMap keeps no
        // order, so the groups reach ARouter in no fixed sequence.
        Map<String, Map<String, RouteMeta>> groups = new HashMap<>();
        for (String[] route : ROUTES) {
            // A null or unloadable class name gives null and the row is dropped, so a screen
            // absent at run time leaves no route rather than a route to a missing class.
            Class<?> target = load(route[1]);
            if (target == null) {
                continue;
            }
            // For /index/fall/v the next slash after index 0 is at 6, so substring(1, 6) gives
            // index, while the whole path stays the key. A path with no second slash would make
            // indexOf return -1 and substring throw.
            String group = route[0].substring(1, route[0].indexOf('/', 1));
            // Creates each group's map the first time a path of that group appears.
            if (!groups.containsKey(group)) {
                groups.put(group, new HashMap<String, RouteMeta>());
            }
            // Every row becomes an ACTIVITY route with no parameter-type map. The group passed
            // here is the same text cut from the path above, which keeps each RouteMeta consistent
            // with the map it sits in.
            groups.get(group).put(route[0], RouteMeta.build(RouteType.ACTIVITY, target, route[0], group, null, -1, Integer.MIN_VALUE));
        }
        return groups;
    }

    private static Class<?> load(String className) {
        if (className == null) {
            return null;
        }
        try {
            // Class.forName with initialize set to false only loads the class, so no activity's
            // static initializer runs at startup just to register its route.
            return Class.forName(className, false, ARouterRoutes.class.getClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            // Catching LinkageError also skips classes that are present but fail to link, for
            // example one whose dependencies cannot be resolved, the same as absent ones.
            return null;
        }
    }

    private static RouteMeta jsonService() {
        // Builds a fresh PROVIDER RouteMeta on each call, used once for the route table and once
        // for the provider index. Both describe JsonServiceImpl at JSON_SERVICE_PATH in the
        // service group.
        return RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, JSON_SERVICE_PATH, "service", null, -1, Integer.MIN_VALUE);
    }

    /**
     * The provider index entry that navigation(SerializationService.class) looks up.
     */
    public static class Providers implements IProviderGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> providers) {
            // The key is the SerializationService interface name, and the value points at
            // JSON_SERVICE_PATH. A lookup by type therefore resolves to the same route that the
            // group table holds.
            providers.put(SerializationService.class.getName(), jsonService());
        }
    }

    /**
     * For ARouter's package-private and private members that the registration needs.
     */
    private static void invokeStatic(String owner, String name, Class<?>[] parameterTypes, Object... arguments) {
        try {
            // getDeclaredMethod finds a method of any access, but only one declared on that class
            // itself, not an inherited one. The parameter types must match exactly.
            Method method = Class.forName(owner).getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            // The receiver is null because only static methods are called. An exception thrown
            // inside the target arrives as InvocationTargetException, a
            // ReflectiveOperationException, so it is wrapped below as well.
            method.invoke(null, arguments);
        } catch (ReflectiveOperationException e) {
            // Wrapping in an unchecked IllegalStateException makes register fail at once with the
            // owner and method named, instead of leaving the router half set up.
            throw new IllegalStateException("no " + owner + "." + name + " in arouter-api", e);
        }
    }
}
