/*
 * Opens the same ARouter route, "/dialog/short_video_bao_jia", from many entry points; each static
 * method differs only in the integer "type" extra it sets and in which extras carry its arguments.
 * Most methods put one identifier under "id"; some add a second under "id2", one adds "shopCode",
 * and one sends a serializable list under "related_cars" with no id at all. Navigation starts at
 * once, and every method is void, so the caller gets no result back.
 */
package com.lanvitor.apps.roadc.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.apps.roadc.bean.ShopDynamicBean;

import java.util.ArrayList;

/**
 * Each method uses a distinct type value: 0 to 17 and 19 are taken, so a new entry point needs a
 * value not yet used for the destination to tell it apart.
 */
public class AskPriceActivityActionStartUtils {
    /**
     * Type 0 with a serial id; fromPseriesPage sends the same kind of id with type 1, so only the
     * type separates the two.
     */
    public static void fromIndexTopSalePage(String serialId) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 0)
                .withString("id", serialId)
                .navigation();
    }

    public static void fromPseriesPage(String serialId) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 1)
                .withString("id", serialId)
                .navigation();
    }

    public static void fromNewsPage(String newsFlashId) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 4)
                .withString("id", newsFlashId)
                .navigation();
    }

    public static void fromLongVideoPage(String videoManualId) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 5)
                .withString("id", videoManualId)
                .navigation();
    }

    public static void fromLivePage(String priceLiveRoom) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 13)
                .withString("id", priceLiveRoom)
                .navigation();
    }

    /**
     * Type 2 sends the serial id under "id" and the model id under "id2"; the receiver reads both
     * keys for this type.
     */
    public static void fromPseriesModelPage(String serialId, String modelId) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 2)
                .withString("id", serialId)
                .withString("id2", modelId)
                .navigation();
    }

    /**
     * Type 3 is the only one that uses a "shopCode" key; fromModelShopPage (type 10) puts its shop
     * code in "id2" instead, and fromShopPage (type 11) puts it in "id".
     */
    public static void fromPseriesShopPage(String serialId, String modelId, String shopCode) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 3)
                .withString("id", serialId)
                .withString("id2", modelId)
                .withString("shopCode", shopCode)
                .navigation();
    }

    public static void fromSaleArticlePage(String saleArticleId) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 6)
                .withString("id", saleArticleId)
                .navigation();
    }

    /**
     * Type 19 with a model id under "id", the same key that fromImgGallerPage (type 17) and
     * fromModelShopPage (type 10) use for a model id.
     */
    public static void fromSaleHomePage(String modelId) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 19)
                .withString("id", modelId)
                .navigation();
    }

    public static void fromSaasVideoPage(String videoManualId) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 7)
                .withString("id", videoManualId)
                .navigation();
    }

    public static void fromPriceInfoPage(String topicId) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 8)
                .withString("id", topicId)
                .navigation();
    }

    public static void fromShopQuotedPricePage(String id) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 14)
                .withString("id", id)
                .navigation();
    }

    public static void fromShopDynamicSinglePage(String id) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 15)
                .withString("id", id)
                .navigation();
    }

    /**
     * Type 16 replaces "id" with the list under "related_cars"; with withSerializable, every
     * element must be serializable for the extras to be passed on.
     */
    public static void fromShopDynamicMultiplePage(ArrayList<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean> relatedCarsBeans) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 16)
                .withSerializable("related_cars", relatedCarsBeans)
                .navigation();
    }

    public static void fromModelPage(String id) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 9)
                .withString("id", id)
                .navigation();
    }

    public static void fromImgGallerPage(String modelId) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 17)
                .withString("id", modelId)
                .navigation();
    }

    public static void fromModelShopPage(String modelId, String shopCode) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 10)
                .withString("id", modelId)
                .withString("id2", shopCode)
                .navigation();
    }

    public static void fromShopPage(String shopCode) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 11)
                .withString("id", shopCode)
                .navigation();
    }

    /**
     * Type 12 sends two values that are not ids: the date string in "id" and the slot in "id2".
     */
    public static void fromSalePage(String setDate, String slot) {
        ARouter.getInstance().build("/dialog/short_video_bao_jia")
                .withInt("type", 12)
                .withString("id", setDate)
                .withString("id2", slot)
                .navigation();
    }
}
