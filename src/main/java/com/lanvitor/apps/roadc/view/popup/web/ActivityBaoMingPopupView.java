/*
 * Fills the shared phone form with the given number and, on submit, checks it and sends it
 * together with the activity id as a lead. The form stays open while the number fails the check or
 * the request has not succeeded, and it closes with a toast only in onSuccess.
 */
package com.lanvitor.apps.roadc.view.popup.web;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.RegexUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sign-up for an activity of an activity page: the phone number (filled in with the page's one)
 * is sent as a lead of the activity; the popup closes once it was taken.
 */
public class ActivityBaoMingPopupView extends CenterPopupView {

    private final String aid;
    private final String phone;

    public ActivityBaoMingPopupView(@NonNull Context context, String aid, String phone) {
        super(context);
        this.aid = aid;
        this.phone = phone;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_phone_form;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_form_title)).setText("活动报名");
        ((TextView) findViewById(R.id.tv_form_tip)).setText("报名成功后，商家将与您联系");
        // The shared layout's image view is hidden, as this form shows no picture.
        findViewById(R.id.iv_form_image).setVisibility(GONE);
        final EditText phoneEt = findViewById(R.id.et_form_phone);
        // A null phone leaves the field empty; the user can still edit the number.
        phoneEt.setText(phone);
        ((TextView) findViewById(R.id.tv_form_submit)).setText("立即报名");
        findViewById(R.id.tv_form_submit).setOnClickListener(v -> {
            // Surrounding spaces are dropped before both the check and the request.
            String mobile = phoneEt.getText().toString().trim();
            // A number that fails RegexUtils.isMobileSimple is not sent; the toast asks for it
            // again and the popup stays open.
            if (!RegexUtils.isMobileSimple(mobile)) {
                BaseToast.showRoundRectToast("请输入正确的手机号");
                return;
            }
            signUp(mobile);
        });
        findViewById(R.id.tv_form_close).setOnClickListener(v -> dismiss());
    }

    private void signUp(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("aid", aid);
        params.put("mobile", mobile);
        // http_refer is always activity_page for this form.
        params.put("http_refer", "activity_page");
        NetWorkUtils.getInstance().requestApi().leadAdd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(getContext()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        BaseToast.showRoundRectToast("报名成功");
                        // Closing only on success leaves the form open for another try when the
                        // request does not succeed.
                        dismiss();
                    }
                });
    }
}
