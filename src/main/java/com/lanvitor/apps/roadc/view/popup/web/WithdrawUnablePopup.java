/*
 * Shows a coupon's title, number and QR code image from a ShareDataBean. On share, it has
 * ShareCouponCodeView render a card from the same bean into a bitmap and sends that to WeChat
 * through the UMeng ShareAction. Sharing needs the Activity behind the popup's context; without
 * one the tap does nothing.
 */
package com.lanvitor.apps.roadc.view.popup.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.view.share.ShareCouponCodeView;
import com.lxj.xpopup.core.CenterPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * A coupon that is used at the dealer rather than withdrawn: its QR code and number to show
 * there, and a button that shares the coupon card (ShareCouponCodeView) to WeChat.
 */
public class WithdrawUnablePopup extends CenterPopupView {

    private final ShareDataBean bean;

    public WithdrawUnablePopup(@NonNull Context context, ShareDataBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_withdraw_unable;
    }

    @Override
    protected void onCreate() {
        // onCreate reads bean directly, so a null bean fails here.
        super.onCreate();
        ((TextView) findViewById(R.id.tv_coupon_title)).setText(bean.getActivityTitle());
        ((TextView) findViewById(R.id.tv_coupon_no)).setText("券号 " + bean.getCouponNo());
        ImageView qrCode = findViewById(R.id.iv_coupon_qr_code);
        Glide.with(qrCode).load(bean.getQrCode()).into(qrCode);
        findViewById(R.id.tv_coupon_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_coupon_share).setOnClickListener(v -> share());
    }

    private void share() {
        // The popup's context may be a wrapper, so the Activity is looked up through its base
        // contexts.
        final Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        // Sharing waits for the card view to hand back its bitmap; a null bitmap skips sharing.
        new ShareCouponCodeView(activity).setDataChange(bean, bitmap -> {
            if (bitmap != null) {
                // Shares the image to WeChat only, with no callback for the result.
                new ShareAction(activity)
                        .withMedia(new UMImage(activity, bitmap))
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(null)
                        .share();
            }
        });
    }

    /**
     * Walks the base-context chain and returns null once it reaches a context that is not a
     * ContextWrapper without having met an Activity. Example: a ContextThemeWrapper around an
     * Activity yields that Activity on the second step.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * What the coupon card shows.
     */
    public static class ShareDataBean {
        /**
         * All five values are set once in the constructor and kept as given, nulls included. This
         * popup reads qrCode, couponNo and activityTitle, and the whole bean also goes to the card
         * view.
         */
        private final String qrCode;
        private final String img;
        private final String phone;
        private final String couponNo;
        private final String activityTitle;

        /**
         * @param qrCode        the image of the coupon's QR code
         * @param img           the activity's cover
         * @param phone         the owner's phone
         * @param couponNo      the coupon number
         * @param activityTitle the activity's title
         */
        public ShareDataBean(String qrCode, String img, String phone, String couponNo, String activityTitle) {
            this.qrCode = qrCode;
            this.img = img;
            this.phone = phone;
            this.couponNo = couponNo;
            this.activityTitle = activityTitle;
        }

        public String getQrCode() {
            return qrCode;
        }

        public String getImg() {
            return img;
        }

        public String getPhone() {
            return phone;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public String getActivityTitle() {
            return activityTitle;
        }
    }
}
