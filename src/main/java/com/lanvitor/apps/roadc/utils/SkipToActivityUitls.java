/*
 * Static navigation helpers that turn caller values into route requests. Most build an Android
 * Bundle or an ARouter postcard and hand it to ARouterUtils or ARouter, while skipToChoose goes
 * through IntellijCall instead. The nested annotation types hold the string keys callers pass as
 * contentCard, plus request paths named after several of them. skipToVideoDetail switches on those
 * keys to decide which extra key receives the author id. No state is kept between calls, so each
 * method stands on its own and can be called in any order.
 */
package com.lanvitor.apps.roadc.utils;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SkipToActivityUitls {

    /**
     * Source-retention marker placed on the contentCard parameter of skipToVideoDetail. It has no
     * members and the compiler discards it, so it adds no check at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface contentCardType {
    }

    /**
     * Values accepted by skipToVideoDetail as contentCard. Only INDEX, YILU_AUTHOR, PSERIES,
     * SEARCH_PAGE and the four personal lists (MY_LIKES, MY_FAVORS, VIEW_HISTORY, MY_MESSAGE) lead
     * to a navigation there; every other value here does nothing.
     */
    public @interface contentCard {
        String INDEX = "index";
        String INDEX_VIDEO = "index_video";
        String SELLER_AUTHOR = "seller_author";
        String YILU_AUTHOR = "yilu_author";
        String MY_LIKES = "my_likes";
        String MY_FAVORS = "my_favors";
        String MY_MESSAGE = "my_message";
        String MY_FOLLOWS = "my_follows";
        String VIEW_HISTORY = "view_history";
        String SHOP_INDEX = "shop_index";
        String YILU_MY_MAIN_PAGE = "my_main_page";
        String PSERIES = "pseries";
        String ONE_TOPIC = "one_topic";
        String SEARCH_PAGE = "search_page";
    }

    /**
     * Relative request paths named after several contentCard entries; the strings differ from the
     * keys, e.g. pathCard.INDEX is "video/index" while contentCard.INDEX is "index".
     */
    public @interface pathCard {
        String INDEX = "video/index";
        String YILU_AUTHOR = "yiluAuthor/index";
        String MY_LIKES = "attention/AttMyLikeList";
        String MY_FAVORS = "attention/AttMyContentList";
        String VIEW_HISTORY = "userHistory/GetHistory";
        String PSERIES = "seriesCar/GetPserVideoList";
        String SEARCH_PAGE = "search/yiluVideo";
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface pathCardType {
    }

    /**
     * 车型页路由
     */
    public static void skipToChoose(Context context, String psid, String applyType) {
        // Maps the string apply type to the int the cardetail handler takes: "1" gives 1, "2"
        // gives 2, and anything else gives 0. applyType must be non-null, because switching on a
        // null String throws NullPointerException.
        int type;
        switch (applyType) {
            case "1":
                type = 1;
                break;
            case "2":
                type = 2;
                break;
            default:
                type = 0;
                break;
        }
        // Calls the "open" action of the "cardetail" module with psid and the mapped type, using
        // the given context for the call.
        IntellijCall.create("cardetail", "open")
                .put("psid", psid)
                .put("type", type).call(context);
    }

    /**
     * 报价详情路由
     */
    public static void skipToChoose2(String psid, String applyType) {
        // Only applyType "3" opens the import detail screen with type 1. Every other value,
        // including "1" and "2", opens the choiceresultps screen with type 0. A null applyType
        // throws NullPointerException at the switch.
        switch (applyType) {
            case "3":
                Bundle bundle1 = new Bundle();
                bundle1.putString("psid", psid);
                bundle1.putInt("type", 1);
                ARouterUtils.navigation("/index/activity_import_detail", bundle1);
                break;
            default:
                Bundle bundle = new Bundle();
                bundle.putString("psid", psid);
                bundle.putInt("type", 0);
                ARouterUtils.navigation("/baojia/choiceresultps", bundle);
                break;
        }
    }

    /**
     * 好车号或者自售车跳转 号到报价详情的车辆跳转
     */
    public static void skipToCarType(String mid, String applyType) {
        // 报价详情
        Bundle goCarDetail = new Bundle();
        // mid is set before the switch so all three branches share it. Only the int type differs:
        // 1, 2, or 0 for any other value, and each branch opens the same detail route.
        goCarDetail.putString("mid", mid);
        switch (applyType) {
            case "1":
                goCarDetail.putInt("type", 1);
                ARouterUtils.navigation("/index/activity_car_bao_jia_detail", goCarDetail);
                break;
            case "2":
                goCarDetail.putInt("type", 2);
                ARouterUtils.navigation("/index/activity_car_bao_jia_detail", goCarDetail);
                break;
            default:
                goCarDetail.putInt("type", 0);
                ARouterUtils.navigation("/index/activity_car_bao_jia_detail", goCarDetail);
                break;
        }
    }

    /**
     * 播放视频路由
     *
     * @param newId         当前item的id
     * @param wifiRelVideo  播放当前item的url
     * @param relVideo      非wifi状态下播放的url
     * @param cover         当前item的封面图
     * @param title         当前item的标题
     * @param sizeMsg       当前item的视频大小
     */
    public static void skipToVideo(String newId, String wifiRelVideo, String relVideo, String cover, String title, String sizeMsg) {
        // params carries only newId, which HtmlUtils.getHtmlUrl combines with the bundled asset
        // page to form the url extra; newId is also passed separately as its own extra.
        Map<String, String> params = new HashMap<>();
        Bundle videoDetailArgs = new Bundle();
        params.put("newId", newId);
        videoDetailArgs.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/video.html", params));
        videoDetailArgs.putString("newId", newId);
        videoDetailArgs.putString("wifi_rel_video", wifiRelVideo);
        videoDetailArgs.putString("rel_video", relVideo);
        videoDetailArgs.putString("cover", cover);
        videoDetailArgs.putString("title", title);
        videoDetailArgs.putString("size_msg", sizeMsg);
        ARouterUtils.navigation("/index/videodetail", videoDetailArgs);
    }

    /**
     * 视频详情
     *
     * @param id          视频id
     * @param contentCard 内容来源类型
     * @param authorId    作者id
     * @param listBean    视频列表的数据
     * @param position    当前视频在列表中的位置
     * @param currentPage 当前的页码
     * @param path        接口请求地址
     */
    public static void skipToVideoDetail(String id, @contentCardType String contentCard, String authorId, ArrayList<ShortVideoDetailBean.ListBean> listBean, int position, int currentPage, String path) {
        // Each handled case sends the same base extras to /video/short_video_detail: id,
        // content_card, the list serialized to JSON by Gson, currentIndex, currentPage and path.
        // The cases differ only in which key receives authorId. An unlisted contentCard falls to
        // default and navigates nowhere, and a null contentCard throws NullPointerException.
        switch (contentCard) {
            case SkipToActivityUitls.contentCard.INDEX:
                ARouter.getInstance()
                        .build("/video/short_video_detail")
                        .withString("id", id)
                        .withString("content_card", contentCard)
                        .withString("list", new Gson().toJson(listBean))
                        .withInt("currentIndex", position)
                        .withInt("currentPage", currentPage)
                        .withString("path", path)
                        .navigation();
                break;
            // For author pages authorId is sent as author_id. The "" + prefix turns a null
            // authorId into the text "null" rather than a null extra.
            case SkipToActivityUitls.contentCard.YILU_AUTHOR:
                ARouter.getInstance()
                        .build("/video/short_video_detail")
                        .withString("id", id)
                        .withString("content_card", contentCard)
                        .withString("author_id", "" + authorId)
                        .withString("list", new Gson().toJson(listBean))
                        .withInt("currentIndex", position)
                        .withInt("currentPage", currentPage)
                        .withString("path", path)
                        .navigation();
                break;
            // For a car series the authorId argument carries the series id and is sent, unchanged,
            // under psid.
            case SkipToActivityUitls.contentCard.PSERIES:
                ARouter.getInstance()
                        .build("/video/short_video_detail")
                        .withString("id", id)
                        .withString("content_card", contentCard)
                        .withString("psid", authorId)
                        .withString("list", new Gson().toJson(listBean))
                        .withInt("currentIndex", position)
                        .withInt("currentPage", currentPage)
                        .withString("path", path)
                        .navigation();
                break;
            // The four personal lists share one branch, in which authorId is sent as video_type.
            case SkipToActivityUitls.contentCard.MY_LIKES:
            case SkipToActivityUitls.contentCard.MY_FAVORS:
            case SkipToActivityUitls.contentCard.VIEW_HISTORY:
            case SkipToActivityUitls.contentCard.MY_MESSAGE:
                ARouter.getInstance()
                        .build("/video/short_video_detail")
                        .withString("id", id)
                        .withString("content_card", contentCard)
                        .withString("video_type", "" + authorId)
                        .withString("list", new Gson().toJson(listBean))
                        .withInt("currentIndex", position)
                        .withInt("currentPage", currentPage)
                        .withString("path", path)
                        .navigation();
                break;
            // Search results send authorId as psids and add an empty category_id.
            case SkipToActivityUitls.contentCard.SEARCH_PAGE:
                ARouter.getInstance()
                        .build("/video/short_video_detail")
                        .withString("id", id)
                        .withString("psids", authorId)
                        .withString("content_card", contentCard)
                        .withString("list", new Gson().toJson(listBean))
                        .withInt("currentIndex", position)
                        .withInt("currentPage", currentPage)
                        .withString("path", path)
                        .withString("category_id", "")
                        .navigation();
                break;
            default:
                break;
        }

    }

    /**
     * 筛选车型的结果页面
     *
     * @param list       标签list
     * @param brandLists 品牌list
     * @param type       类型
     * @param fieldType  从哪进入筛选车型页面
     */
    public static void skipToSelectCarResult(Serializable list, Serializable brandLists, int type, int fieldType) {
        // Both lists must be Serializable because they travel as Bundle extras. fieldType is
        // stored under the key fromType.
        Bundle bundle = new Bundle();
        bundle.putSerializable("tagFilterList", list);
        bundle.putSerializable("brandSelectList", brandLists);
        bundle.putInt("type", type);
        bundle.putInt("fromType", fieldType);
        ARouterUtils.navigation("/baojia/helpselectcarresult", bundle);
    }

}
