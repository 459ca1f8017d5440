/*
 * Verifies a phone number and binds a shop of the kind chosen by the "type" extra. The user enters
 * a phone number and a code. The timer button requests a code through BindVM.sendCaptcha and then
 * counts down, and the submit button is enabled only while both fields are filled. Submitting
 * looks the shop up with getShopByPhone; a found shop is shown in a ShopInfoDialog and its code is
 * kept in mShopCode. Confirming the dialog calls bindShop, which on success issues an IntellijCall
 * to "bindshop"/"open" with the type and finishes. Each request shows the shared loading dialog
 * and hides it in onTerminate.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.android.sdk.sdkbase.SdkSupportActivity;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.activity.mine.data.ShopDTO;
import com.lanvitor.apps.roadc.activity.mine.vm.BindVM;
import com.lanvitor.apps.roadc.utils.ToastHelperExt;
import com.lanvitor.apps.roadc.view.dialog.ShopInfoDialog;
import com.lanvitor.apps.roadc.view.textview.TimerButton;
import com.lanvitor.segment.dialog.DialogHelper;
import com.lanvitor.segment.titlebar.TitleBar;

/**
 * 输入验证码，查询并绑定店铺
 */
public class BindVerifyActivity extends SdkSupportActivity {


    /**
     * ButterKnife.bind in onCreate fills these fields and attaches the annotated text, editor and
     * click handlers below.
     */
    @BindView(R.id.login_activity_code_titlebar)
    TitleBar titleBar;
    @BindView(R.id.bind_activity_title)
    TextView bindActivityTitle;
    @BindView(R.id.login_phone)
    EditText mPhoneView;
    @BindView(R.id.login_timer_btn)
    TimerButton timerBtn;
    @BindView(R.id.login_password)
    EditText mPasswordView;
    @BindView(R.id.login_pwd_code_layer)
    RelativeLayout loginPwdCodeLayer;
    @BindView(R.id.login_sign_in)
    TextView mLoginBtn;


    /**
     * 0 when the extra is missing. Only the value 2 selects the second kind's texts, but the value
     * itself is passed unchanged to every BindVM request.
     */
    private int mBindType = 0;

    /**
     * Kind label used as a prefix for the title and for the shop name line in the dialog.
     */
    private String mShopDesc = "";//车行168店铺、新大风车店铺


    /**
     * Created by initData; it is unbound and recreated in onNewIntent and unbound in onDestroy.
     */
    private BindVM mBindVM;

    private ShopInfoDialog infoDialog;
    //验证后后填充的数据
    private String mShopCode = "";

    /**
     * Shared loading dialog. Each request shows it before the call and hides it in onTerminate;
     * onNewIntent and onDestroy also hide it.
     */
    private DialogHelper mDialogHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_verify);
        // Must run before initView and the timer listener setup, which both use the bound view
        // fields.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            mBindType = extras.getInt(BindShopActivity.EXTRA_BIND_TYPE, 0);
        }

        initView();
        initData();
        // Re-evaluates the code button when the countdown starts and stops, so the button is
        // disabled while the countdown runs and enabled again afterwards if a phone number is
        // present.
        timerBtn.setListener(new TimerButton.TimeListener() {
            @Override
            public void onStart() {
                updateTimeBtn();
            }

            @Override
            public void onStop() {
                updateTimeBtn();
            }
        });
    }

    /**
     * 初始化
     */
    private void initView() {
        // For example, type 2 picks the second label and replaces the hint text. Types 0, 1 and
        // any other value keep the first label and the layout's own hint.
        mShopDesc = mBindType == 2 ? "车行168店铺" : "新大风车店铺";
        titleBar.setTitle(mShopDesc + "绑定");
        titleBar.setNavigationIcon();
        titleBar.setDividerVisibility(View.GONE);


        mDialogHelper = new DialogHelper(this);
        infoDialog = new ShopInfoDialog(this);

        if (mBindType == 2) {
            bindActivityTitle.setText("请填写车行168店长或员工电话查询店铺");
        }
        // The listener passes mShopCode as it is at click time, so it binds the shop code from the
        // latest successful lookup.
        infoDialog.setOnBindListener(new ShopInfoDialog.BindShopListener() {
            @Override
            public void onClick() {
                bindShop(mShopCode);
            }
        });
    }

    private void initData() {
        mBindVM = new BindVM(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent unbinds the current BindVM and creates a fresh one. mBindType and the views
        // are not re-read from the new intent.
        super.onNewIntent(intent);
        mBindVM.unbind();
        mDialogHelper.hideLoadingDialog();
        initData();
    }

    /**
     * Both text fields call checkLoginBtn; only phone changes also update the code button.
     */
    @OnTextChanged(R.id.login_password)
    void onPswTextChanged(CharSequence words) {
        checkLoginBtn();
    }


    @OnTextChanged(R.id.login_phone)
    void onPhoneTextChanged(CharSequence words) {
        checkLoginBtn();
        updateTimeBtn();
    }


    /**
     * Returns true only for the send action, which is consumed and triggers a submit; any other
     * action is handed back unconsumed.
     */
    @OnEditorAction(R.id.login_password)
    boolean editPassword(int keyCode) {
        if (keyCode == EditorInfo.IME_ACTION_SEND) {
            attemptLogin();
            return true;
        }
        return false;
    }

    /**
     * An empty phone or code field disables the button and switches to the disabled background;
     * otherwise the button is enabled. The text color is the same in both branches.
     */
    public void checkLoginBtn() {
        if (TextUtils.isEmpty(mPasswordView.getText().toString()) ||
                TextUtils.isEmpty(mPhoneView.getText().toString())) {
            mLoginBtn.setEnabled(false);
            mLoginBtn.setBackgroundResource(R.drawable.login_btn_disable_bg);
            mLoginBtn.setTextColor(ContextCompat.getColor(this, R.color.base_bg_white));
        } else {
            mLoginBtn.setEnabled(true);
            mLoginBtn.setBackgroundResource(R.drawable.direct_login_btn_bg);
            mLoginBtn.setTextColor(ContextCompat.getColor(this, R.color.base_bg_white));
        }
    }


    /**
     * The emptiness check repeats checkLoginBtn's rule, because the keyboard send action reaches
     * this method even while the button is disabled.
     */
    @OnClick(R.id.login_sign_in)
    void attemptLogin() {
        // Store values at the time of the login attempt.
        String phone = mPhoneView.getText().toString();
        String password = mPasswordView.getText().toString();

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            getShop();
        }
    }


    /**
     * The button is disabled while a countdown runs or the phone field is empty, and enabled
     * otherwise, with a fixed text color for each state.
     */
    private void updateTimeBtn() {
        String phone = mPhoneView.getText().toString();
        if (timerBtn.isRunning() || TextUtils.isEmpty(phone)) {
            timerBtn.setEnabled(false);
            timerBtn.setTextColor(Color.parseColor("#D7D8DB"));
        } else {
            timerBtn.setEnabled(true);
            timerBtn.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Sends whatever is in the phone field. The 60 passed to start is used only in onNext, so a
     * failed send leaves the button enabled for another try.
     */
    @OnClick(R.id.login_timer_btn)
    void onTimerBtnClick() {
        mDialogHelper.showLoadingDialog();
        String phone = mPhoneView.getText().toString();
        mBindVM.sendCaptcha(phone, new DataCallback<String>(this) {
            @Override
            public void onNext(String s) {
                timerBtn.start(60);
                ToastHelperExt.show("验证码已发送");
            }

            @Override
            public void onError(String message, Throwable e) {
                super.onError(message, e);
                ToastHelperExt.show(message);
            }

            @Override
            public void onTerminate() {


                mDialogHelper.hideLoadingDialog();
            }
        });
    }


    /**
     * 查询店铺
     */
    private void getShop() {

        String phone = mPhoneView.getText().toString();
        String password = mPasswordView.getText().toString();

        mDialogHelper.showLoadingDialog();
        // A null DTO in onNext does nothing, so any previous mShopCode stays in place. Otherwise
        // the dialog shows the phone on one line and the label plus shop name on the next.
        mBindVM.getShopByPhone(phone, mBindType, password, new DataCallback<ShopDTO>(this) {
            @Override
            public void onNext(ShopDTO shopDTO) {
                if (shopDTO != null) {

                    infoDialog.setText("电话: " + shopDTO.phone + "\n" +
                            mShopDesc + "名称: " + shopDTO.shopName);
                    infoDialog.show();
                    mShopCode = shopDTO.shopCode;
                }
            }

            @Override
            public void onError(String message, Throwable e) {
                ToastHelperExt.show(message);
            }

            @Override
            public void onTerminate() {
                mDialogHelper.hideLoadingDialog();
            }
        });
    }


    /**
     * 绑定店铺
     *
     * @param shopCode
     */
    private void bindShop(String shopCode) {

        String phone = mPhoneView.getText().toString();
        String password = mPasswordView.getText().toString();
        mDialogHelper.showLoadingDialog();
        // Phone and code are read again from the fields when the user confirms, so any edits made
        // after the lookup are what gets sent with the shop code.
        mBindVM.bindShop(phone, shopCode, mBindType, password, new DataCallback<String>(this) {
            @Override
            public void onNext(String s) {
                ToastHelperExt.show("绑定成功");
                // Routes with the bind type under "type", the key BindShopActivity reads, then
                // finishes this screen.
                IntellijCall.create("bindshop", "open")
                        .put("type", mBindType)
                        .call(BindVerifyActivity.this);
                finish();
            }

            @Override
            public void onError(String message, Throwable e) {
                super.onError(message, e);
                ToastHelperExt.show(message);
            }

            @Override
            public void onTerminate() {
                super.onTerminate();
                mDialogHelper.hideLoadingDialog();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unbinds BindVM, dismisses the info dialog if it is showing and hides the loading dialog
        // before the activity is torn down.
        mBindVM.unbind();
        if (infoDialog  !=null && infoDialog.isShowing()){
            infoDialog.dismiss();
        }
        mDialogHelper.hideLoadingDialog();
        super.onDestroy();
    }
}
