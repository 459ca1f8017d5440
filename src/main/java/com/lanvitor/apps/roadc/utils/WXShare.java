/*
 * Shares a web page to WeChat through the API object held by WXLoginHelper, which must be ready
 * before shareWeb is called. shareWeb fills a page message with the url, title and description,
 * attaches an optional thumbnail from bmpToByteArray, and sends it to the scene given by flag. The
 * thumbnail step crops, downscales and JPEG-compresses the bitmap, and it recycles the caller's
 * bitmap.
 */
package com.lanvitor.apps.roadc.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanvitor.apps.roadc.newlogin.helper.WXLoginHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享的工具类
 */
public class WXShare {

    // 缩略图边长上限
    private static final int THUMB_SIZE = 150;
    // 微信缩略图数据大小上限（32KB）
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * 分享网页
     * @param descriped 描述
     * @param shareURL 分享的链接地址
     * @param title 标题
     * @param bmp 缩略图
     * @param flag 一般用于分享到哪里的标志位标识
     *      * WXSceneSession : 好友
     *      * WXSceneTimeline: 朋友圈
     *      * WXSceneFavorite: 收藏
     */
    public static void shareWeb(String descriped, String shareURL, String title, Bitmap bmp, int flag) {
        IWXAPI api = WXLoginHelper.INSTANCE.wxApi;
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareURL;

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = descriped;

        // 对应的图片
        if (null != bmp) {
            // needRecycle is true here, so the bitmap passed in is recycled and the caller must
            // not draw it again.
            msg.thumbData = bmpToByteArray(bmp, true);
        }
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id for this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        // 分享的目标场景
        req.scene = flag;

        // 调用api接口发送数据到微信
        api.sendReq(req);
    }



    private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {

        int i;
        int j;

        // i and j both take the shorter side, so the source rectangle is the largest square at the
        // top-left corner; a 400x300 bitmap uses (0,0,300,300).
        if (bmp.getHeight() > bmp.getWidth()) {
            i = bmp.getWidth();
            j = bmp.getWidth();
        } else {
            i = bmp.getHeight();
            j = bmp.getHeight();
        }

        // Each side is capped at THUMB_SIZE, so that 300 square becomes 150x150 while a 100x100
        // source stays 100x100. RGB_565 drops alpha, which JPEG does not store anyway.
        Bitmap localBitmap = Bitmap.createBitmap(Math.min(i, THUMB_SIZE), Math.min(j, THUMB_SIZE), Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);

        while (true) {
            localCanvas.drawBitmap(bmp, new Rect(0, 0, i, j), new Rect(0, 0, localBitmap.getWidth(), localBitmap.getHeight()), null);

            if (needRecycle)
                bmp.recycle();

            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            // Downscaled to THUMB_SIZE, then quality is lowered until the data fits
            // THUMB_MAX_BYTES.
            int quality = 100;
            localBitmap.compress(Bitmap.CompressFormat.JPEG, quality, localByteArrayOutputStream);
            // Each retry clears the stream and re-encodes ten points lower; the loop gives up at
            // quality 10, the lowest value tried, whatever the size.
            while (localByteArrayOutputStream.size() > THUMB_MAX_BYTES && quality > 10) {
                localByteArrayOutputStream.reset();
                quality -= 10;
                localBitmap.compress(Bitmap.CompressFormat.JPEG, quality, localByteArrayOutputStream);
            }
            // The thumbnail bitmap is recycled once its bytes are encoded.
            localBitmap.recycle();
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (Exception e) {
                i = bmp.getHeight();
                j = bmp.getHeight();
            }
        }
    }
}
