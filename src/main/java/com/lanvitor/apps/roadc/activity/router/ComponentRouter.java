/*
 * Static entry points, grouped in nested classes, turn a route call (a Context, a request code and
 * plain arguments) into one action. The actions are an Alipay payment run on a worker thread, a
 * face check, a WeChat web share, an ARouter page jump or a phone call. The face check first asks
 * LoginVM for a certify id, then passes it to ZIMFacade and reports the outcome through
 * Router.invokeCallback under the caller's request code. The payment, face and share routes cast
 * the Context to Activity, so callers of those routes must pass an Activity. The nested classes
 * share no state, and each call builds its own helpers and loading dialog.
 */
package com.lanvitor.apps.roadc.activity.router;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.apps.destiny.utils.AppUtil;
import com.lanvitor.apps.roadc.newlogin.vm.LoginVM;
import com.lanvitor.apps.roadc.utils.WXShare;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.segment.dialog.DialogHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ComponentRouter {
    public static class openAlipay {
        public static void openPay(Context context, int requestCode, String orderParam) {
            // Created with no Looper argument, so it binds to the calling thread's Looper and the
            // map posted from the pay thread is handled back on that thread.
            Handler mHandler = new Handler() {
                @SuppressWarnings("unchecked")
                @Override
                public void handleMessage(Message msg) {
                    new PayResult((Map<String, String>) msg.obj);
                }
            };
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask aliPay = new PayTask((Activity) context);
                    // payV2 blocks until the Alipay flow returns, which is why it runs on its own
                    // thread; the returned map holds keys such as resultStatus, result and memo
                    // that PayResult reads.
                    Map<String, String> map = aliPay.payV2(orderParam, true);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = map;
                    mHandler.sendMessage(msg);
                }
            };
            // 在子线程中调用支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }

        /**
         * Joins the entries as key=value pairs separated by "&", URL-encoding each value (not the
         * key) as UTF-8, e.g. {a:"x y", b:"1"} gives "a=x+y&b=1". Pair order follows the map's
         * keySet iteration, so the caller's map type decides the order.
         */
        public static String buildOrderParam(Map<String, String> params) {
            List<String> keys = new ArrayList<String>(params.keySet());
            StringBuilder sb = new StringBuilder();
            // Stops one entry short so that the last pair is appended below without a trailing
            // "&".
            for (int i = 0; i < keys.size() - 1; i++) {
                String key = keys.get(i);
                String value = params.get(key);
                sb.append(buildKeyValue(key, value, true));
                sb.append("&");
            }
            // With an empty map this index is -1 and get throws, so params must hold at least one
            // entry.
            String tailKey = keys.get(keys.size() - 1);
            String tailValue = params.get(tailKey);
            sb.append(buildKeyValue(tailKey, tailValue, true));
            return sb.toString();
        }

        /**
         * 拼接键值对
         */
        private static String buildKeyValue(String tag, String value, boolean isEncode) {
            StringBuilder sb = new StringBuilder();
            sb.append(tag);
            sb.append("=");
            if (isEncode) {
                try {
                    sb.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this raw-value
                    // fallback is not expected to run.
                    sb.append(value);
                }
            } else {
                sb.append(value);
            }
            return sb.toString();
        }

        /**
         * 支付宝支付结果
         */
        public static class PayResult {
            public String resultStatus;
            public String result;
            public String memo;

            /**
             * Copies only the three known keys; a null map or a missing key leaves the matching
             * field null, and any other keys are ignored.
             */
            public PayResult(Map<String, String> rawResult) {
                if (rawResult == null) {
                    return;
                }
                for (String key : rawResult.keySet()) {
                    if (TextUtils.equals(key, "resultStatus")) {
                        resultStatus = rawResult.get(key);
                    } else if (TextUtils.equals(key, "result")) {
                        result = rawResult.get(key);
                    } else if (TextUtils.equals(key, "memo")) {
                        memo = rawResult.get(key);
                    }
                }
            }
        }
    }

    /**
     * 人脸认证
     */
    public static class openFaceVerify {
        /**
         * Device meta info is sent with verifyParam to fetch a certify id while a blocking loading
         * dialog is shown. Only a successful fetch reaches zimFacade.verify and the Router
         * callback. A failed fetch ends with a timeout toast and no callback.
         */
        public static void openFaceVerify(Context context, int requestCode, String verifyParam) {
            String metaInfo = ZIMFacade.getMetaInfos(context);
            ZIMFacade zimFacade = ZIMFacadeBuilder.create(context);
            LoginVM vm = new LoginVM(context);
            DialogHelper mBlockingDialogHelper = new DialogHelper((Activity) context);
            mBlockingDialogHelper.showLoadingDialog();
            vm.getFaceCode(verifyParam, metaInfo, new DataCallback<String>(context) {
                @Override
                public void onNext(String certifyId) {
                    mBlockingDialogHelper.hideLoadingDialog();
                    zimFacade.verify(certifyId, true, new ZIMCallback() {
                        @Override
                        public boolean response(ZIMResponse zimResponse) {
                            String msg;
                            Boolean result = false;
                            // Only response code 1000 counts as success; a null response or any
                            // other code reports false, and a non-null code is appended to the
                            // failure toast.
                            if (zimResponse != null && 1000 == zimResponse.code) { //认证成功
                                result = true;
                                msg = "认证成功";
                            } else {
                                msg = zimResponse == null ? "认证失败" : "认证失败 Code:" + zimResponse.code;
                            }
                            BaseToast.showRoundRectToast(msg);
                            // The caller receives a one-entry map {"result": true/false} under the
                            // request code it passed in.
                            Router.invokeCallback(requestCode, Collections.singletonMap("result", result));
                            return true;
                        }
                    });
                }

                @Override
                public void onError(String errorMsg, Throwable e) {
                    super.onError(errorMsg, e);
                    mBlockingDialogHelper.hideLoadingDialog();
                    BaseToast.showRoundRectToast("请求超时，请稍后重试");
                }
            });
        }
    }

    public static class openWXShare {
        /**
         * The share starts only after Glide has delivered imgUrl as a center-cropped bitmap, which
         * becomes the page thumbnail. If the image fails to load, the dialog closes and nothing is
         * shared.
         */
        public static void openWXShare(Context context, int requestCode, String title, String content, String url, String imgUrl) {
            DialogHelper mBlockingDialogHelper = new DialogHelper((Activity) context);
            mBlockingDialogHelper.showLoadingDialog();
            try {
                Glide.with(context).asBitmap().load(imgUrl).centerCrop().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        mBlockingDialogHelper.hideLoadingDialog();
                        WXShare.shareWeb(url, content, title, bitmap, 0);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mBlockingDialogHelper.hideLoadingDialog();
                    }
                });
            } catch (Exception e) {
                // Catches exceptions thrown while starting the load, such as Glide refusing a
                // destroyed Activity, so the loading dialog is still dismissed.
                e.printStackTrace();
                mBlockingDialogHelper.hideLoadingDialog();
            }
        }
    }

    public static class openModelDetail {
        public static void openAuthorPage(Context context, int requestCode, String colId) {
            // Opens the detail page with type fixed at 0 and colId passed as "mid".
            ARouter.getInstance()
                    .build("/index/activity_car_bao_jia_detail")
                    .withInt("type",0)
                    .withString("mid", colId)
                    .navigation();
        }
    }

    public static class openMinePage {
        public static void openAuthorPage(Context context, int requestCode, String uid,String authorID) {
            ARouter.getInstance()
                    .build("/my/mainpage")
                    .withString("uid",uid)
                    .withString("authorId",authorID)
                    .navigation();
        }
    }

    public static class openCallRoute {
        /**
         * 拨打电话
         */
        public static void openCall(Context context, int requestCode, String telNumber) {
            AppUtil.call(context, telNumber);
        }
    }

    public static class openMapRoute {
        /**
         * 打开地图
         */
        public static void openMap(Context context, int requestCode, String name, String addr, String latlog) {
            // The coordinates string latlog is passed on unchanged as "location"; this method does
            // not parse it.
            ARouter.getInstance()
                    .build("/index/location")
                    .withString("shopName", name)
                    .withString("address", addr)
                    .withString("location", latlog)
                    .navigation();
        }
    }

    public static class openVideoRoute {
        /**
         * 跳转视频
         * @param map     data的数据    跳转视频内页详情，视频列表实体
         * @param contentCard                play(播放)      ck(点击)
         * @param currentIndex   在同一个列表里面的位置
         * @param videoType      区分获取哪一种视频列表
         * @param fromType       区分是哪个界面跳转视频
         * @param path
         * @param keyword
         * @param type
         */
        public static void openvideo(Context context, int requestCode,  Map<String, Object> map
        ,String contentCard, int currentIndex, int videoType, int fromType, String path, String keyword, String type) {

            // A null or empty map shows a parameter-error toast and no page is opened.
            if (map!=null&&map.size()>0){
                // The map must hold an "Author" sub-map, because authorEntity is used without a
                // null check below. Id, VideoSrc, Cover, IsLike and Likes must also be non-null
                // since toString is called on them. Fields joined as "" + value turn a missing
                // entry into the text "null".
                Map<String, Object> authorEntity = (Map<String, Object>) map.get("Author");
                Map<String, Object> videoCardDetailVO = (Map<String, Object>) map.get("videoCardDetailVO");
                String json="";
                // The detail sub-map is serialized to JSON only when present and non-empty;
                // otherwise an empty string is passed.
                if (videoCardDetailVO!=null&&videoCardDetailVO.size()>0){
                    Gson gson = new Gson();
                    json = gson.toJson(videoCardDetailVO);
                }

                ARouter.getInstance()
                        .build("/video/short_video_detail")
                        .withString("id", map.get("Id").toString())
                        .withString("video_src", map.get("VideoSrc").toString())
                        .withString("video_cover", map.get("Cover").toString())
                        .withString("is_like", map.get("IsLike").toString())
                        .withString("likes", map.get("Likes").toString())
                        .withString("author_avatar", (String) authorEntity.get("AuthorAvatar"))
                        .withString("author_name", (String) authorEntity.get("AuthorName"))
                        .withInt("currentIndex", currentIndex)
                        .withString("author_id", (String) authorEntity.get("AuthorId"))
                        .withString("uid", (String) authorEntity.get("Cuid"))
                        .withString("content_card", contentCard)
                        .withString("comments", "" + map.get("Comments"))
                        .withString("contentSourceType", "" + map.get("ContentSourceType"))
                        .withString("source_type", "" + map.get("SourceType"))
                        .withString("title", "" + map.get("Title"))
                        .withString("category_id", type)
                        .withInt("currentPage", 1)
                        .withString("video_type", "" + videoType)
                        .withString("shopUrlWithoutArgs", "" + map.get("shopUrlWithoutArgs"))
                        .withInt("fromType", fromType)
                        .withString("path", path)
                        .withString("videoCardDetailVO", json)
                        .withString("keyword", keyword)
                        .withString("", json)
                        .navigation();
            }else {
                BaseToast.showRoundRectToast("传参错误");
            }
        }
    }

}
