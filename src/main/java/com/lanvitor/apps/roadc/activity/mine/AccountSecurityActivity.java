/*
 * Shows the signed-in user's phone, fetched from the "mine" index, and starts verification for two
 * actions: changing to a newly typed number or closing the account. Both go to InputVerifyActivity
 * under one request code, and onActivityResult tells them apart by the result code that activity
 * sets. A changed phone reloads the number and reports RESULT_OK to this screen's caller. A closed
 * account routes to the logout address and finishes.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.destiny.utils.CheckUtil;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.my.MineBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 账号与安全 (/my/logout): the bound phone, changing it and closing the account. Both send a code
 * to the phone through InputVerifyActivity (verifyType 3 and 5), which answers with its result
 * code.
 */
public class AccountSecurityActivity extends BaseActivity {

    /**
     * Request code shared by both verifications; results that carry any other request code are
     * passed over.
     */
    private static final int TO_VERIFY = 0x0081;

    private TextView mPhoneTextView;
    private EditText mNewPhoneView;
    /**
     * The current phone from the last loadPhone answer; it is null until that answer arrives and
     * is compared against the typed number.
     */
    private String mPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("账号与安全");
        mPhoneTextView = findViewById(R.id.tv_phone);
        mNewPhoneView = findViewById(R.id.et_new_phone);
        loadPhone();
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_change_phone).setOnClickListener(v -> {
            String phone = mNewPhoneView.getText().toString().trim();
            // Three cases are checked in order: a number CheckUtil rejects, the number already
            // bound, then a valid new one, which goes to verification with type 3.
            if (!CheckUtil.isMobileNum(phone)) {
                BaseToast.showRoundRectToast("请输入正确的手机号");
            } else if (phone.equals(mPhone)) {
                BaseToast.showRoundRectToast("新手机号与当前手机号相同");
            } else {
                verify(phone, 3);
            }
        });
        // Closing needs confirmation first; the code then goes to the current phone with type 5.
        findViewById(R.id.tv_close_account).setOnClickListener(v -> DialogUtils.showNormalDialog(this,
                "注销后账号的全部信息将被删除且无法恢复，确认注销吗?", () -> verify(mPhone, 5), false));
    }

    private void loadPhone() {
        NetWorkUtils.getInstance().requestApi().myIndex(Collections.<String, String>emptyMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<MineBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<MineBean> response) {
                        // A signed-out user gets a prompt and the screen closes, so mPhone stays
                        // unset.
                        if (response.getData().getIsLogin() != 1) {
                            BaseToast.showRoundRectToast("请先进行登录~");
                            finish();
                            return;
                        }
                        mPhone = response.getData().getPhone();
                        mPhoneTextView.setText(mPhone);
                    }
                });
    }

    private void verify(String phone, int verifyType) {
        Intent intent = new Intent(this, InputVerifyActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("verifyType", verifyType);
        startActivityForResult(intent, TO_VERIFY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != TO_VERIFY) {
            return;
        }
        // Any other result code, such as the cancel a back press from verification gives, leaves
        // the screen as it is.
        if (resultCode == InputVerifyActivity.TO_EDIT_PHONE_CODE) {
            BaseToast.showRoundRectToast("手机号已更换");
            // Clearing the field and reloading keeps the shown number in step with the server
            // after the change.
            mNewPhoneView.setText("");
            setResult(RESULT_OK);
            loadPhone();
        } else if (resultCode == InputVerifyActivity.TO_LOGOUT_VERIFY_CODE) {
            BaseToast.showRoundRectToast("账号已注销");
            Router.start(this, "road://open/logout");
            finish();
        }
    }
}
