package com.lanvitor.apps.roadc.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Asks a visitor of a shop page for a phone number so that the shop can call back. A valid
 * number goes to the listener, which sends it and closes the popup when it was taken.
 */
public class ShopConsultationPopup extends CenterPopupView {

    private final String title;
    private final String img;
    private final OnSubmitListener listener;

    /**
     * @param title the shop's or seller's greeting, or null
     * @param img   the shop's or seller's picture, or null
     */
    public ShopConsultationPopup(@NonNull Context context, String title, String img, OnSubmitListener listener) {
        super(context);
        this.title = title;
        this.img = img;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_phone_form;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_form_title)).setText(TextUtils.isEmpty(title) ? "咨询底价" : title);
        ((TextView) findViewById(R.id.tv_form_tip)).setText("留下您的手机号，商家将尽快与您联系");
        ImageView avatar = findViewById(R.id.iv_form_image);
        if (!TextUtils.isEmpty(img)) {
            Glide.with(avatar).load(img).into(avatar);
        }
        final EditText phoneEt = findViewById(R.id.et_form_phone);
        ((TextView) findViewById(R.id.tv_form_submit)).setText("立即咨询");
        findViewById(R.id.tv_form_submit).setOnClickListener(v -> {
            String phone = phoneEt.getText().toString().trim();
            if (!RegexUtils.isMobileSimple(phone)) {
                BaseToast.showRoundRectToast("请输入正确的手机号");
                return;
            }
            if (listener != null) {
                listener.onSubmit(phone);
            }
        });
        findViewById(R.id.tv_form_close).setOnClickListener(v -> dismiss());
    }

    public interface OnSubmitListener {
        void onSubmit(String phone);
    }
}
