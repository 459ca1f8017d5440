/*
 * Shows the screen where the user enters an SMS verification code, either to log in by phone or to
 * bind a phone when opened with the fromAlipayBindPhone flag. onCreate reads the phone, token and
 * flag from the extras, binds the views and sends the first SMS code at once. When the field
 * reaches four characters, the keyboard hides and the code is submitted through bindPhone or
 * login. A successful send starts a 60-second countdown, and resending is refused while it runs.
 * resetCaptcha stops the countdown and shows the voice row. A successful login or bind records the
 * login, posts LoginSuccessEvent and finishes.
 */
package com.lanvitor.apps.roadc.newlogin.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.android.rxvm2.RxStreamHelper;
import com.lanvitor.android.sdk.sdkbase.SdkSupportActivity;
import com.lanvitor.apps.destiny.sdk.appsession.dao.UserDAO;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.newlogin.data.event.LoginSuccessEvent;
import com.lanvitor.apps.roadc.newlogin.ui.segment.VerifyCodeEditText;
import com.lanvitor.apps.roadc.newlogin.vm.LoginDataCallback;
import com.lanvitor.apps.roadc.newlogin.vm.LoginVM;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.ToastHelperExt;
import com.lanvitor.apps.wind.login.LoginDataHelper;
import com.lanvitor.segment.dialog.DialogHelper;
import com.lanvitor.segment.titlebar.TitleBar;
import com.lanvitor.segment.toast.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入验证码页面
 */
public class VerifyCodeActivity extends SdkSupportActivity {

    /**
     * These views are filled in by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_btn_send_captcha)
    TextView mTvBtnSendCaptcha;
    @BindView(R.id.et_verify_code)
    VerifyCodeEditText mEtVerifyCode;
    @BindView(R.id.ll_voice)
    LinearLayout mLlVoice;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;

    /**
     * Message types passed to sendCaptcha; only VOICE requests a voice code, and every call in
     * this class passes SMS.
     */
    private static final String SMS = "sms";
    private static final String VOICE = "voice";
    private static final String EXTRA_PHONE = "phone";
    /**
     * The token extra is stored under the key "code"; it is only passed on by bindPhone.
     */
    private static final String EXTRA_TOKEN = "code";
    /**
     * A login error message starting with this prefix closes the screen instead of showing a
     * toast.
     */
    private static final String EXPIRED = "expired";
    /**
     * The code length that triggers an automatic submit.
     */
    private static final int ET_VERIFY_LENGTH = 4;
    /**
     * The number of one-second ticks in the resend countdown.
     */
    private static final int COUNT_DOWN_TIME = 60;

    private String mPhone;
    private String mToken;
    private LoginVM mLoginVM;

    private String mFinalToken;

    /**
     * While this is non-null and not disposed, a countdown is running and canReSendCaptcha refuses
     * to resend.
     */
    private Disposable mTimeDisposable;

    private DialogHelper mDialogHelper;

    private InputMethodManager mImm ;

    //是否是从支付宝绑定手机跳转过来的
    private boolean mIsFromAlipayBindPhone;
    //是否是从支付宝绑定手机跳转过来的
    public static final String EXTAR_FROM_ALIPAY_BIND_PHONE = "fromAlipayBindPhone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_verify_code);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPhone = bundle.getString(EXTRA_PHONE);
            mToken = bundle.getString(EXTRA_TOKEN);
            // Defaults to false, so a missing flag takes the plain phone login path.
            mIsFromAlipayBindPhone = bundle.getBoolean(EXTAR_FROM_ALIPAY_BIND_PHONE, false);

        }
        mLoginVM = new LoginVM(this);
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // initView runs after the extras are read so mPhone is set before it is shown, and after
        // ButterKnife.bind so the views exist.
        initView();
        initListener();
        // The first code is sent as soon as the screen opens, without waiting for a tap.
        if (mIsFromAlipayBindPhone) {
            sendBindPhoneCaptcha(SMS);
        } else {
            sendCaptcha(SMS);
        }
    }

    private void initListener() {
        mTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mEtVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submits only when the length equals exactly 4. Clearing the field in onClick
                // gives length 0, so clearing it does not submit.
                if (s.length() == ET_VERIFY_LENGTH) {
                    mImm.hideSoftInputFromWindow(mEtVerifyCode.getWindowToken(), 0);
                    if (mIsFromAlipayBindPhone) {
                        bindPhone();
                    } else {
                        login();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        mTitleBar.setNavigationIcon();
        mTitleBar.setDividerVisibility(View.GONE);
        mDialogHelper = new DialogHelper(this);
        mLlVoice.setVisibility(View.INVISIBLE);
        mTvCountDown.setVisibility(View.INVISIBLE);
        mTvPhone.setText(mPhone);
    }

    @OnClick(R.id.tv_btn_send_captcha)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_send_captcha:
                // A tap during a running countdown only shows a "too frequent" toast and sends
                // nothing.
                if (!canReSendCaptcha()) return;
                // The old code is cleared before a new send so a stale entry is not submitted
                // against the new code.
                mEtVerifyCode.setText("");
                if (mIsFromAlipayBindPhone) {
                    sendBindPhoneCaptcha(SMS);
                } else {
                    sendCaptcha(SMS);
                }
                break;
        }
    }

    private boolean canReSendCaptcha() {
        // Example: 20 seconds into a countdown, the subscription is still live, so this returns
        // false; after completion or resetCaptcha it is disposed and this returns true.
        if (null != mTimeDisposable && !mTimeDisposable.isDisposed()) {
            ToastHelper.show(R.string.login_send_captcha_frequent);
            return false;
        }
        return true;
    }

    private void bindPhone() {
        mDialogHelper.showLoadingDialog();

        String mCode = mEtVerifyCode.getText().toString().trim();

        // Sends the token, phone and typed code. On success, the login, event, RESULT_OK and
        // finish happen only after the success toast is dismissed. On error, the dialog hides and
        // the message is shown while the screen stays open.
        mLoginVM.bindPhone(mToken, mPhone, mCode, new DataCallback<UserDAO>(this) {

            @Override
            public void onNext(UserDAO userDAO) {
                mDialogHelper.hideLoadingDialog();
                ToastHelper.show(getString(R.string.login_bind_success), R.drawable.login_ic_action_right, new ToastHelper.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        LoginDataHelper.INSTANCE.loginSucc(VerifyCodeActivity.this);
                        EventBus.getDefault()
                                .post(new LoginSuccessEvent());
                        setResult(RESULT_OK);
                        finish();

                    }
                });
            }

            @Override
            public void onError(String s, Throwable throwable) {
                mDialogHelper.hideLoadingDialog();
                ToastHelperExt.show(s);
            }
        });
    }


    private void login() {

        mDialogHelper.showLoadingDialog();

        String mCode = mEtVerifyCode.getText().toString().trim();

        // Unlike bindPhone, this callback's loading hooks drive mDialogHelper, and success
        // finishes without setResult.
        mLoginVM.phoneLogin(mPhone, mCode, new LoginDataCallback<UserDAO>(this) {
            @Override
            public void onNext(UserDAO userDAO) {
                LoginDataHelper.INSTANCE.loginSucc(VerifyCodeActivity.this);
                EventBus.getDefault()
                        .post(new LoginSuccessEvent());
                finish();
            }

            @Override
            public void onShowLoadingDialog() {
                mDialogHelper.showLoadingDialog();
            }

            @Override
            public void onHideLoadingDialog() {
                mDialogHelper.hideLoadingDialog();
            }

            @Override
            public void onError(String msg, Throwable throwable) {
                mDialogHelper.hideLoadingDialog();
                // The error message decides whether the screen closes or stays for another try;
                // see backLoginActivity.
                backLoginActivity(msg);
            }
        });
    }


    private void sendBindPhoneCaptcha(final String msgType) {
        // Records the analytics event, then follows the same send path as a plain login.
        MobUtils.getInstance().onEvent(this, "WEIXIN_MOBILE_PHONE");
        sendCaptcha(msgType);
    }


    private void sendCaptcha(final String msgType) {
        mDialogHelper.showLoadingDialog();
        // The voice flag is true only when msgType equals VOICE.
        mLoginVM.sendCaptcha(mPhone, VOICE.equals(msgType), 1, new DataCallback<String>(this) {
            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(String s, Throwable throwable) {
                ToastHelperExt.show(s);
                // A failed send starts no countdown; resetCaptcha shows the voice row and leaves
                // resending allowed.
                resetCaptcha(false);
            }

            @Override
            public void onComplete() {
                if (SMS.equals(msgType)) {
                    ToastHelper.show(R.string.login_sms_captcha_sended);
                } else {
                    ToastHelper.show(R.string.login_voice_captcha_sended);
                }
                countDown();
            }

            @Override
            public void onTerminate() {
                mDialogHelper.hideLoadingDialog();
            }
        });
    }

    private void backLoginActivity(String msg) {
        // For example, "expired…" closes the screen. An empty or null message, or any other
        // message, is shown as a toast and the countdown is reset.
        if (!TextUtils.isEmpty(msg) && msg.startsWith(EXPIRED)) {
            finish();
        } else {
            ToastHelperExt.show(msg);
            resetCaptcha(false);
        }
    }

    private void countDown() {
        mLlVoice.setVisibility(View.INVISIBLE);
        mTvCountDown.setVisibility(View.VISIBLE);
        // interval emits 0, 1, 2 … starting at once and then each second, and take(60) stops after
        // the 60th value. The label therefore reads 60 when aLong is 0 and 1 when aLong is 59, and
        // the stream completes at that last tick.
        mTimeDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNT_DOWN_TIME)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // On completion, resetCaptcha disposes the subscription and shows the
                        // voice row, so the next tap on the send button is allowed.
                        resetCaptcha(false);
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mTvCountDown.setText(String.format(getString(R.string.login_captcha_timing), (COUNT_DOWN_TIME - aLong)));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    private void resetCaptcha(boolean isReset) {
        // Returns early once the views are null, so a late callback does not touch cleared views.
        if (null == mTvBtnSendCaptcha) {
            return;
        }
        mLlVoice.setVisibility(View.VISIBLE);
        mTvCountDown.setVisibility(View.INVISIBLE);
        // The dispose call stops an unfinished countdown, which is how an error path re-enables
        // resending.
        if (null != mTimeDisposable && !mTimeDisposable.isDisposed()) {
            mTimeDisposable.dispose();
        }
    }

    /**
     * Returns null unless the input has exactly 11 characters. A space goes in at index 3, then at
     * index 8 of the lengthened text; for example, 12345678901 becomes 123 4567 8901.
     */
    private String formatPhone(String phone) {
        if (null == phone || phone.length() != 11) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(phone);
        sb.insert(3, ' ').insert(8, ' ');
        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Hides the dialog first, then stops the countdown so its ticks cannot update views, then
        // unbinds the view model before super runs.
        mDialogHelper.hideLoadingDialog();
        RxStreamHelper.unsubscribe(mTimeDisposable);
        mLoginVM.unbind();
        super.onDestroy();
    }
}
