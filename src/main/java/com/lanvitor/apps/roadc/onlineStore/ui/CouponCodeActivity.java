/*
 * Shows a coupon code: takes a coupon id and buid from the launching intent, fetches the coupon's
 * details, and displays the holder's name and avatar, the shop's name and address, and the
 * coupon's title, number and QR image. The fetch starts only when couponId is non-empty. Its
 * success fills the views and stores the QR image URL in qrUrl. The save button reads qrUrl, loads
 * that image as a bitmap through Glide, asks for write permission and writes the bitmap out
 * through FileSaveUtils. A loading dialog covers both the fetch and the save, and the save's
 * granted, denied and load-failed paths each dismiss it.
 */
package com.lanvitor.apps.roadc.onlineStore.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.onlineStore.bean.CouponCodeBean;
import com.lanvitor.apps.roadc.utils.glide.utils.FileSaveUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.dialog.DialogLoading;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 优惠券详情
 */
public class CouponCodeActivity extends AppCompatActivity implements View.OnClickListener {
    private String buid;
    private String couponId;

    private TextView tv_user_name, tv_company_name, tv_company_address, tips_tv, tips_tv_2;
    private ImageView imgv_user, iv_code;
    /**
     * Stays null until the detail request succeeds. onClick checks it, so pressing save before the
     * data arrives shows a toast instead of loading an empty URL.
     */
    private String qrUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_store_coupon_code);
        imgv_user = (ImageView) findViewById(R.id.imgv_user);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        tips_tv_2 = (TextView) findViewById(R.id.tips_tv_2);
        tips_tv = (TextView) findViewById(R.id.tips_tv);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_company_address = (TextView) findViewById(R.id.tv_company_address);
        findViewById(R.id.tv_save).setOnClickListener(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ImageView bt_base_close_textView = (ImageView) findViewById(R.id.bt_base_close_textView);
        bt_base_close_textView.setImageResource(R.drawable.icon_coupon_click_back_icon);
        // Pads the back icon by 12dp left and right and 10dp top and bottom, converted to pixels
        // for the current screen density.
        bt_base_close_textView.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(10), SizeUtils.dp2px(12), SizeUtils.dp2px(10));
        TextView tv_title = (TextView) findViewById(R.id.tv_base_title_content);
        tv_title.setText("查看券码");
        findViewById(R.id.bt_base_close_textView).setVisibility(View.VISIBLE);
        findViewById(R.id.bt_base_close_textView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // These keys must match the ones goTo writes. With an empty or missing couponId the method
        // returns early: no request is made, the views keep their layout defaults and qrUrl stays
        // null.
        buid = getIntent().getStringExtra("buid");
        couponId = getIntent().getStringExtra("couponId");
        if (TextUtils.isEmpty(couponId)) {
            return;
        }
        getCouponData();
    }

    /**
     * 优惠券详情接口
     */
    private void getCouponData() {
        // The dialog shown here is dismissed through the subscriber's dismissLoading override, not
        // in onSuccess.
        DialogLoading.show(this);
        Map<String, String> params = new HashMap<>();
        params.put("coupon_id", couponId);
        NetWorkUtils.getInstance().requestApi().getCouponCodeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<CouponCodeBean>>(this) {
                    @Override
                    protected void dismissLoading() {
                        DialogLoading.dismiss(CouponCodeActivity.this);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<CouponCodeBean> baseResponse) {
                        // getData() is passed on unchecked, and initViewData reads user and coupon
                        // from it.
                        initViewData(baseResponse.getData());
                    }
                });
    }

    /**
     * 初始化界面
     */
    private void initViewData(CouponCodeBean bean) {
        // Requires bean, its user and its coupon to be non-null, because each is dereferenced
        // without a check.
        tv_user_name.setText(bean.getUser().getName());
        tv_company_name.setText("公司：" + bean.getShop_name());
        tv_company_address.setText("地址：" + bean.getShop_address());
        GlideImageUtils.loadImageCorner(this, bean.getUser().getAvatar(), imgv_user);
        // The same QR URL feeds both the on-screen image and qrUrl, so saving reloads exactly the
        // image that is displayed.
        GlideImageUtils.loadImageCorner(this, bean.getCoupon_no_qr(), iv_code);
        tips_tv_2.setText("券号  " + bean.getCoupon_no());
        tips_tv.setText(bean.getCoupon().getTitle());
        qrUrl = bean.getCoupon_no_qr();

    }

    /**
     * 跳转页面
     */
    public static void goTo(Context context, String couponId, String buid) {
        // Writes the extras under the same two keys that onCreate reads back.
        Intent intent = new Intent(context, CouponCodeActivity.class);
        intent.putExtra("couponId", couponId);
        intent.putExtra("buid", buid);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        //保存二维码图片 到相册
        if (v.getId() == R.id.tv_save) {
            if (TextUtils.isEmpty(qrUrl)) {
                BaseToast.showRoundRectToast("url为null");
                return;
            }
            saveImage(qrUrl);
        }
    }

    /**
     * 保存图片
     */
    private void saveImage(String pathTag) {
        DialogLoading.show(this);
        Glide.with(this).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(pathTag)
                .placeholder(R.drawable.shape_bg_glide_load)
                .error(R.drawable.shape_bg_glide_load)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Write permission is asked for only once the bitmap is ready. The final
                        // resource is captured so the permission callback can save it.
                        PermissionUtils.checkWritePermissionsRequest(CouponCodeActivity.this, new PermissionCallBack() {
                            @Override
                            public void onPermissionGranted(Context context) {
                                String result = FileSaveUtils.saveBitmap(CouponCodeActivity.this, resource, true);
                                // Success is a non-empty string from saveBitmap. A null or empty
                                // result shows "稍后再试".
                                if (result != null && result.length() > 0) {
                                    BaseToast.showRoundRectToast("已经保存至相册");
                                } else {
                                    BaseToast.showRoundRectToast("稍后再试");
                                }
                                DialogLoading.dismiss(CouponCodeActivity.this);
                            }

                            @Override
                            public void onPermissionDenied(Context context, int requestCode) {
                                // On denial only the loading dialog is closed, and no message is
                                // shown.
                                DialogLoading.dismiss(CouponCodeActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // When Glide cannot load the QR URL, this path dismisses the dialog and
                        // shows a retry toast.
                        super.onLoadFailed(errorDrawable);
                        DialogLoading.dismiss(CouponCodeActivity.this);
                        BaseToast.showRoundRectToast("请稍后再试");
                    }
                });


    }

}
