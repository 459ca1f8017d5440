/*
 * Fetches share texts from the server and either hands them to the share SDK or draws them into a
 * poster bitmap. Every public share path builds a parameter map with params, runs the API call
 * through request on an IO thread, and gets the answer on the main thread in a ShareSubscriber
 * whose onData builds the UMMin, the UMWeb or the poster. A poster is inflated off screen and
 * filled with the title, the description, a QR code of the url and a cover loaded by Glide.
 * view2Bitmap then draws it and the ShareCallBack receives it. All three SDK share paths report
 * cancels through the one shared shareListener, and the single instance keeps no state between
 * shares.
 */
package com.lanvitor.apps.roadc.view.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.share.ShareCarDetailBean;
import com.lanvitor.apps.roadc.bean.share.ShareHtmlBean;
import com.lanvitor.apps.roadc.bean.share.ShareLiveBean;
import com.lanvitor.apps.roadc.bean.share.ShareVideoBean;
import com.lanvitor.apps.roadc.bean.share.ShareWeChatBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shares the app's content through the share SDK: a WeChat mini program card, a web page to WeChat
 * friends or moments, or a poster image (to Weibo or the poster page). The share texts come from
 * the server by content type and id.
 */
public class ShareHelper {

    /** Content types, sent as "type" with the content's "id". */
    public static final String TYPE_PB = "pb";
    public static final String TYPE_TEXT_VIDEO = "article";
    public static final String TYPE_LIVE = "live";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_SAMRT_VIDEO = "smart_video";
    public static final String TYPE_BUSINESS = "business";
    public static final String MINE_PAGE = "user";

    /** Platforms of shareWebPage. */
    public static final int PLATFORM_WEIXIN = 1;
    /**
     * shareWebPage checks only for this value; any other platform number, not just
     * PLATFORM_WEIXIN, shares to friends.
     */
    public static final int PLATFORM_WEIXIN_CIRCLE = 2;

    /**
     * Poster width in dp; drawPoster multiplies it by the screen density, so at density 3 the
     * poster bitmap is 375 * 3 = 1125 px wide.
     */
    private static final int POSTER_WIDTH_DP = 375;
    /**
     * Side of the QR bitmap in pixels; one 240 x 240 ARGB_8888 bitmap takes 240 * 240 * 4 = 230400
     * bytes.
     */
    private static final int QR_CODE_SIZE = 240;

    /**
     * volatile so that the double-checked lock in getInstance never hands another thread a
     * reference to a half-built instance.
     */
    private static volatile ShareHelper instance;

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Shares the content as a WeChat mini program card.
     */
    public void shareWxApp(Activity activity, String type, String id) {
        shareWxApp(activity, type, id, null);
    }

    public void shareWxApp(final Activity activity, String type, String id, Map<String, String> extra) {
        // The card is built only after the server answers; if the request fails or returns no
        // data, nothing is shared, and with a null callback failed() has no one to notify.
        request(NetWorkUtils.getInstance().requestApi().shareWechart(params(type, id, extra)),
                new ShareSubscriber<ShareWeChatBean>(activity, null) {
                    @Override
                    void onData(ShareWeChatBean bean) {
                        UMMin umMin = new UMMin(bean.getWebpageUrl());
                        umMin.setThumb(new UMImage(activity, bean.getThumbImage()));
                        umMin.setTitle(AppUtils.getString(bean.getTitle()));
                        umMin.setPath(bean.getPath());
                        umMin.setUserName(AppUtils.getString(bean.getUserName()));
                        new ShareAction(activity)
                                .withMedia(umMin)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener)
                                .share();
                    }
                });
    }

    /**
     * Shares the content's web page to WeChat friends (PLATFORM_WEIXIN) or moments
     * (PLATFORM_WEIXIN_CIRCLE).
     */
    public void shareWebPage(Activity activity, String type, String id, int platform) {
        shareWebPage(activity, type, id, platform, null);
    }

    /**
     * Like shareWxApp, the share action starts only inside onData, so it runs on the main thread
     * once the page data has arrived.
     */
    public void shareWebPage(final Activity activity, String type, String id, final int platform, Map<String, String> extra) {
        request(NetWorkUtils.getInstance().requestApi().shareWebPage(params(type, id, extra)),
                new ShareSubscriber<ShareHtmlBean>(activity, null) {
                    @Override
                    void onData(ShareHtmlBean bean) {
                        UMWeb web = new UMWeb(bean.getUrl());
                        web.setTitle(AppUtils.getString(bean.getTitle()));
                        web.setThumb(new UMImage(activity, bean.getThumbImage()));
                        web.setDescription(AppUtils.getString(bean.getDescription()));
                        // Only PLATFORM_WEIXIN_CIRCLE picks moments; every other platform value
                        // goes to WeChat friends.
                        new ShareAction(activity)
                                .withMedia(web)
                                .setPlatform(platform == PLATFORM_WEIXIN_CIRCLE ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN)
                                .setCallback(shareListener)
                                .share();
                    }
                });
    }

    /**
     * Shares an image to Weibo.
     */
    public void ShareActionSina(Activity activity, UMImage image) {
        shareImage(activity, image, SHARE_MEDIA.SINA);
    }

    /**
     * Shares an image (a poster) to the platform.
     */
    public void shareImage(Activity activity, UMImage image, SHARE_MEDIA platform) {
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * Draws the content's share poster and hands it to the callback, or null when its data could
     * not be loaded.
     */
    public void getBitmapFromView(Activity activity, String type, String id, ShareCallBack callBack) {
        getBitmapFromView(activity, type, id, null, callBack);
    }

    /**
     * The poster of one platform of a live show (platformId), or of the whole content when null.
     */
    public void getBitmapFromView(final Activity activity, String type, String id, String platformId, final ShareCallBack callBack) {
        // platform_id is added only for a non-empty platformId, so null or an empty string asks
        // for the poster of the whole content.
        Map<String, String> extra = new HashMap<>();
        if (!TextUtils.isEmpty(platformId)) {
            extra.put("platform_id", platformId);
        }
        Map<String, String> params = params(type, id, extra);
        // The type picks the API: live and pb have their own endpoints, and every other type,
        // including article and video, goes to shareTextVideo. All three answers feed the same
        // four fields to drawPoster, and callBack doubles as the subscriber's fail callback, so it
        // gets null when the request fails or returns no data.
        if (TYPE_LIVE.equals(type)) {
            request(NetWorkUtils.getInstance().requestApi().shareLive(params),
                    new ShareSubscriber<ShareLiveBean>(activity, callBack) {
                        @Override
                        void onData(ShareLiveBean bean) {
                            drawPoster(activity, bean.getTitle(), bean.getDescription(), bean.getCover(), bean.getUrl(), callBack);
                        }
                    });
        } else if (TYPE_PB.equals(type)) {
            request(NetWorkUtils.getInstance().requestApi().shareCarDetail(params),
                    new ShareSubscriber<ShareCarDetailBean>(activity, callBack) {
                        @Override
                        void onData(ShareCarDetailBean bean) {
                            drawPoster(activity, bean.getTitle(), bean.getDescription(), bean.getCover(), bean.getUrl(), callBack);
                        }
                    });
        } else {
            request(NetWorkUtils.getInstance().requestApi().shareTextVideo(params),
                    new ShareSubscriber<ShareVideoBean>(activity, callBack) {
                        @Override
                        void onData(ShareVideoBean bean) {
                            drawPoster(activity, bean.getTitle(), bean.getDescription(), bean.getCover(), bean.getUrl(), callBack);
                        }
                    });
        }
    }

    /**
     * Draws a view that is not on screen at the width of the activity's window.
     */
    public Bitmap measureSize(Activity activity, View view) {
        // Uses the display width in pixels, e.g. 1080 on a 1080 px wide screen, with the height
        // the content needs.
        return view2Bitmap(view, activity.getResources().getDisplayMetrics().widthPixels);
    }

    /**
     * Draws a view at the given width in pixels and the height its content needs.
     */
    public Bitmap view2Bitmap(View view, int width) {
        // EXACTLY fixes the width, while UNSPECIFIED lets the height grow to whatever the content
        // needs, so a long description gives a taller bitmap instead of being cut off.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A view that is not attached is never laid out by the system; without this call its
        // children keep zero bounds and draw nothing.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Bitmap.createBitmap throws on a zero width or height, so an empty view still yields a 1
        // x 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white first, so parts of the layout without a background come out white rather
        // than transparent in the shared image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    private void drawPoster(Activity activity, String title, String description, String cover, String url, final ShareCallBack callBack) {
        // Inflated with no parent, so the root's layout_ attributes are not applied; view2Bitmap
        // supplies the width instead.
        final View poster = LayoutInflater.from(activity).inflate(R.layout.view_share_poster, null);
        ((TextView) poster.findViewById(R.id.poster_title)).setText(AppUtils.getString(title));
        TextView tvDescription = poster.findViewById(R.id.poster_description);
        tvDescription.setText(AppUtils.getString(description));
        // An empty description hides its view, so it takes no height in the measured poster.
        tvDescription.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
        // qrCode gives null for an empty url or a failed encode; the image view then keeps
        // whatever the layout sets.
        Bitmap qrCode = qrCode(url);
        if (qrCode != null) {
            ((ImageView) poster.findViewById(R.id.poster_qr_code)).setImageBitmap(qrCode);
        }
        // Computed once and captured by the Glide target, so the poster has the same width whether
        // the cover arrives later or never.
        final int width = Math.round(POSTER_WIDTH_DP * activity.getResources().getDisplayMetrics().density);
        final ImageView coverView = poster.findViewById(R.id.poster_cover);
        // With no cover the callback runs at once, inside this call; otherwise it runs later, from
        // the Glide target.
        if (TextUtils.isEmpty(cover)) {
            coverView.setVisibility(View.GONE);
            callBack.getScoll(view2Bitmap(poster, width));
            return;
        }
        // The poster is drawn only inside the target callbacks, so a loaded cover is already set
        // on its view when the bitmap is made.
        Glide.with(activity).asBitmap().load(cover).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                coverView.setImageBitmap(resource);
                callBack.getScoll(view2Bitmap(poster, width));
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // The poster is still made, with the placeholder in place of the cover.
                callBack.getScoll(view2Bitmap(poster, width));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private static Bitmap qrCode(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            // Encodes at 240 x 240, and the loops below read the BitMatrix at that same size; any
            // encode exception is caught below and gives null.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE);
            int[] pixels = new int[QR_CODE_SIZE * QR_CODE_SIZE];
            for (int y = 0; y < QR_CODE_SIZE; y++) {
                for (int x = 0; x < QR_CODE_SIZE; x++) {
                    // Row-major index: the module at x = 5, y = 2 lands at 2 * 240 + 5 = 485.
                    pixels[y * QR_CODE_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, QR_CODE_SIZE, QR_CODE_SIZE, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * extra is copied first so that type and id always win: an extra holding its own "id" is
     * overwritten, and a null extra gives just the two keys.
     */
    private static Map<String, String> params(String type, String id, Map<String, String> extra) {
        Map<String, String> params = new HashMap<>();
        if (extra != null) {
            params.putAll(extra);
        }
        params.put("type", AppUtils.getString(type));
        params.put("id", AppUtils.getString(id));
        return params;
    }

    /**
     * The API call runs on an IO thread and the subscriber's callbacks run on the main thread,
     * which onData needs since it touches views and starts share actions.
     */
    private static <T> void request(Observable<BaseResponse<T>> observable, ShareSubscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The one listener passed to every ShareAction here; only a user cancel gives feedback, as a
     * toast.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            BaseToast.showRoundRectToast("分享已取消");
        }
    };

    /**
     * Hands the data of a good answer to onData; after a failure (shown as a toast) the poster
     * callback, if any, gets null so that its caller can close its loading.
     */
    private abstract static class ShareSubscriber<T> extends MVCResponseSubscriber<BaseResponse<T>> {
        /**
         * Null for the direct shares, which have no caller waiting for a result.
         */
        private final ShareCallBack failCallBack;

        ShareSubscriber(Context context, ShareCallBack failCallBack) {
            super(context);
            this.failCallBack = failCallBack;
        }

        abstract void onData(T data);

        @Override
        protected void onSuccess(BaseResponse<T> response) {
            // An answer without data counts as a failure, so onData never receives null.
            if (response.getData() != null) {
                onData(response.getData());
            } else {
                failed();
            }
        }

        @Override
        public void onError(Throwable e) {
            // The parent's handling runs first, then the poster caller, if any, gets null; the two
            // other failure overrides below keep the same order.
            super.onError(e);
            failed();
        }

        @Override
        protected void onAnOtherFailure(String message) {
            super.onAnOtherFailure(message);
            failed();
        }

        @Override
        protected void onNoLogin(String message) {
            super.onNoLogin(message);
            failed();
        }

        private void failed() {
            if (failCallBack != null) {
                failCallBack.getScoll(null);
            }
        }
    }
}
