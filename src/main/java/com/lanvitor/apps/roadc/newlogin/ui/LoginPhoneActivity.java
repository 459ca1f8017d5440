/*
 * Phone-number entry screen for login, also used to bind a phone number after a WeChat
 * authorization when the intent flag says so. onCreate reads the router id, the bind flag and the
 * auth code from the extras. initView then clears the session and builds the agreement text, and
 * initListener wires the phone field so input is regrouped as digits "3 4 4" and Next is enabled
 * only at 13 characters. Next requires the privacy box and routes to the captcha screen with the
 * number stripped of spaces, while the WX and auth-login buttons start other login paths. The
 * screen closes when a LoginSuccessEvent arrives over EventBus or when onResume finds a logged-in
 * user.
 */
package com.lanvitor.apps.roadc.newlogin.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.android.rxvm2.RxStreamHelper;
import com.lanvitor.android.sdk.sdkbase.SdkSupportActivity;
import com.lanvitor.apps.destiny.imageviwer.TrackerHelper;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.destiny.utils.CheckUtil;
import com.lanvitor.apps.destiny.utils.EncryptUtils;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.newlogin.data.event.LoginSuccessEvent;
import com.lanvitor.apps.roadc.newlogin.helper.WXLoginHelper;
import com.lanvitor.apps.roadc.newlogin.ui.segment.RxTextView;
import com.lanvitor.apps.roadc.newlogin.vm.LoginVM;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;
import com.lanvitor.segment.dialog.DialogHelper;
import com.lanvitor.segment.titlebar.TitleBar;
import com.lanvitor.segment.toast.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginPhoneActivity extends SdkSupportActivity {
    public static final String SP_LOGIN = "spLogin";
    /**
     * Intent extra keys read in onCreate; a missing extra falls back to false or to an empty
     * string.
     */
    public static final String EXTRA_FROM_WX_LOGIN_BIND_PHONE = "fromWXBindPhone";
    public static final String EXTRA_AUTH_CODE = "authCode";
    //与路由通信
    private static final String EXTRA_REQUEST = "__RouterId__";

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.tv_user_tip)
    TextView mTvUserTip;
    @BindView(R.id.tv_bind_tip)
    TextView mTvBindTip;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.privacy_checkbox)
    CheckBox mPrivacyCheckBox;

    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.btn_wx)
    ImageView btnWx;
    @BindView(R.id.btn_authlogin)
    ImageView btnAuthlogin;
    @BindView(R.id.ll_other)
    LinearLayout lLOther;

    private Drawable mClearDrawable;
    /**
     * Router callback id; it stays 0 without extras, and loginSuccess calls back only when it is
     * positive.
     */
    private int mRequestCode; //请求 code

    private LoginHelper mLoginHelper;
    private Disposable mEditDisposable;
    private LoginVM mLoginVM;
    private DialogHelper mDialogHelper;

    //格式变换，显示空格
    private boolean shouldStopChange = false;
    /**
     * Separator that format inserts and that getEtPhoneText and afterTextChanged strip before
     * using the digits.
     */
    private final String WHITE_SPACE = " ";

    //是否为微信授权登录跳转 - 绑定手机号
    private boolean mIsFromWXBindPhone;
    /**
     * Authorization code from the extras, forwarded as "code" only on the bind path; it is empty
     * otherwise.
     */
    private String mAuthCode;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android refuses to
     * start an activity from such a context without it.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_phone);
        ButterKnife.bind(this);
        // Registered here so loginSuccess receives events while this screen is alive; finish and
        // onDestroy unregister it.
        EventBus.getDefault().register(this);
        MobUtils.getInstance().onEvent(this, "LOGIN_PHONE");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mRequestCode = bundle.getInt(EXTRA_REQUEST, 0);
            mIsFromWXBindPhone = bundle.getBoolean(EXTRA_FROM_WX_LOGIN_BIND_PHONE, false);
            mAuthCode = bundle.getString(EXTRA_AUTH_CODE, "");
        }
        mLoginHelper = new LoginHelper();
        // initView must run before initListener, because the text-change stream uses
        // mClearDrawable, which initView loads.
        initView();
        initListener();
    }

    private void initView() {
        mDialogHelper = new DialogHelper(this);
        mLoginVM = new LoginVM(this);
        // Clearing the session on open means the onResume check finishes the screen only after a
        // new login completes.
        AppSession.getInstance().logout();

        mClearDrawable = ContextCompat.getDrawable(this, R.drawable.input_clear);
        // Bounds must be set because setCompoundDrawables, used by the text stream, does not size
        // the drawable itself.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getMinimumWidth(), mClearDrawable.getMinimumHeight());

        // Starts in the same disabled, 40% alpha state that the text stream applies to any input
        // that is not 13 characters long.
        mBtnNext.setEnabled(false);
        mBtnNext.setAlpha(0.4f);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlContent.getLayoutParams();
        mTitlebar.setNavigationIcon(R.drawable.navigation_back_black);
        mTitlebar.setDividerVisibility(View.GONE);
        mTitlebar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // In bind mode the heading changes, the bind hint shows and the alternative-login row is
        // hidden.
        if (mIsFromWXBindPhone) {
            mTvUserTip.setText("请绑定手机号");
            mTvBindTip.setVisibility(View.VISIBLE);
            //微信授权跳转 不显示 其他方式手机号登录
            tvOther.setVisibility(View.GONE);
            lLOther.setVisibility(View.GONE);
        }

        initIntimacy();
    }

    private void initIntimacy() {
        // Builds one string from four pieces and colours and links two of them by character
        // offset; with pieces of 9, 6, 1 and 4 characters, the first link spans [9, 15) and the
        // second spans [16, 20).
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String str1 = "登录即代表您已同意";
        builder.append(str1);
        String str2 = "用户服务协议";
        String and = "与";
        builder.append(str2 + and);
        String str3 = "隐私政策";
        builder.append(str3);

        builder.setSpan(new ForegroundColorSpan(AppUtils.getApp().getResources().getColor(R.color.progress)), str1.length(), (str1 + str2).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        if (view instanceof TextView) {
                            ((TextView) view).setHighlightColor(
                                    Color.TRANSPARENT); // prevent TextView change background when highlight
                        }
                        // Opens the agreement page through the router's web view with the
                        // navigation bar shown.
                        IntellijCall.create("webv", "open")
                                .put("url", "https://articles.example/18yuyj0y74bpb.html")
                                .put("isShowNav", 1)
                                .call(LoginPhoneActivity.this);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // ClickableSpan underlines and recolours link text by default; this keeps
                        // the progress colour and drops the underline.
                        ds.setColor(AppUtils.getApp().getResources().getColor(R.color.progress));
                        ds.setUnderlineText(false);
                    }
                }, str1.length(), (str1 + str2).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        );

        builder.setSpan(new ForegroundColorSpan(AppUtils.getApp().getResources().getColor(R.color.progress)), (str1 + str2 + and).length(), (str1 + str2 + and + str3).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when highlight
                }
                IntellijCall.create("webv", "open")
                        .put("url", "https://articles.example/18yuypkaogwea.html")
                        .put("isShowNav", 1)
                        .call(LoginPhoneActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(AppUtils.getApp().getResources().getColor(R.color.progress));
                ds.setUnderlineText(false);
            }
        }, (str1 + str2 + and).length(), (str1 + str2 + and + str3).length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mTvMore.setText(builder);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        mTvMore.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void initListener() {
        // The map step runs only for its side effects. The clear icon shows whenever there is
        // text, and Next is enabled only at exactly 13 characters, the length format produces for
        // 11 digits, as in "138 1234 5678". subscribe has no consumer, so the mapped value is
        // discarded, and the disposable is released in onDestroy.
        mEditDisposable = RxTextView.textChanges(mEtPhone).map(new Function<CharSequence, CharSequence>() {
            @Override
            public CharSequence apply(@NonNull CharSequence stringText) throws Exception {
                if (TextUtils.isEmpty(stringText)) {
                    mEtPhone.setCompoundDrawables(null, null, null, null);
                } else {
                    mEtPhone.setCompoundDrawables(null, null, mClearDrawable, null);
                }
                if (stringText.length() > 0 && stringText.length() == 13) {
                    mBtnNext.setAlpha(1f);
                    mBtnNext.setEnabled(true);
                } else {
                    mBtnNext.setAlpha(0.4f);
                    mBtnNext.setEnabled(false);
                }
                return stringText;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe();

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //实现11位手机号+两个空格, 最多13位长度
                String text = s.toString().trim().replace(WHITE_SPACE, "");
                // Strips spaces and, beyond 11 digits, keeps the first 11; otherwise it passes the
                // raw text, whose spaces format strips again. A pasted "1381234567890" therefore
                // becomes "13812345678".
                CharSequence phoneNumber = text.length() > 11 ? text.subSequence(0, 11) : s;
                format(phoneNumber);
            }
        });
        // Movement beyond this slop turns a press on the clear icon into a drag rather than a tap.
        final int touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        mEtPhone.setOnTouchListener(new View.OnTouchListener() {
            private float mLastDownX;
            private float mLastDownY;
            private boolean isMove = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final float x = event.getX();
                final float y = event.getY();
                // The clear icon is treated as a square at the right edge, as wide as the field is
                // tall; a field 600 wide and 120 tall has its icon zone from x = 480.
                int edt_phone_clear_btnLeft = mEtPhone.getWidth() - mEtPhone.getHeight();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Only presses inside the icon zone reset the tracking state.
                        if (x >= edt_phone_clear_btnLeft) {
                            mLastDownX = x;
                            mLastDownY = y;
                            isMove = false;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (x >= edt_phone_clear_btnLeft) {
                            if (Math.abs(x - mLastDownX) > touchSlop || Math.abs(y - mLastDownY) > touchSlop) {
                                isMove = true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release in the zone with no drag past the slop clears the field, which
                        // in turn hides the icon and disables Next through the text stream.
                        if (!isMove) {
                            if (x >= edt_phone_clear_btnLeft) {
                                mEtPhone.setText("");
                            }
                        }
                        break;
                }
                // Returning false lets the EditText still handle the touch, for example for focus
                // and cursor placement.
                return false;
            }
        });

    }

    /**
     * Rebuilds the text with a space after the 3rd and the 7th digit, so "1381234" becomes "138
     * 1234". Setting the text fires afterTextChanged again; shouldStopChange makes that nested
     * call reset the flag and return, which ends the recursion.
     */
    private void format(CharSequence originText) {
        if (shouldStopChange) {
            shouldStopChange = false;
            return;
        }
        shouldStopChange = true;
        String originPhoneNumber = originText.toString().trim().replaceAll(WHITE_SPACE, "");
        int length = originPhoneNumber.length();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(originPhoneNumber.charAt(i));
            // The i != length - 1 check avoids a trailing space, so three digits stay "138" rather
            // than becoming "138 ".
            if ((i == 2 || i == 6) && i != length - 1) {
                builder.append(WHITE_SPACE);
            }
        }
        int end = builder.length();
        mEtPhone.setText(builder.toString());
        // Moves the cursor to the end, since setText would otherwise leave it at the start.
        mEtPhone.setSelection(end);
    }


    /**
     * Digits only, as sent to the captcha screen and checked by checkMobileNum.
     */
    private String getEtPhoneText() {
        return mEtPhone.getText().toString().trim().replaceAll(WHITE_SPACE, "");
    }

    @OnClick({R.id.btn_next, R.id.btn_wx, R.id.btn_authlogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The privacy checkbox gates only Next; the WX and auth-login buttons proceed
                // without it.
                if (!mPrivacyCheckBox.isChecked()) {
                    BaseToast.showRoundRectToast("请先勾选协议");
                    return;
                }

                if (!mIsFromWXBindPhone) {
                    nextStep();
                } else {
                    wxAuthSuccessBindPhone();
                }
                break;
            case R.id.btn_wx:
                if (AppUtils.isWeixinAvilible(this)) {
                    try {
                        // Asks the WX app for user-info authorization. The result is not handled
                        // here; this screen closes when a LoginSuccessEvent arrives or when
                        // onResume sees a logged-in user.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "road_wx_login";
                        WXLoginHelper.INSTANCE.wxApi.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    BaseToast.showRoundRectToast("您暂未安装微信");
                }
                break;
            case R.id.btn_authlogin:
                //授权登录
                Router.start(LoginPhoneActivity.this, "road://open/login");
                // Finishes so the auth-login screen replaces this one in the back stack.
                finish();
                break;
        }
    }

    private void wxAuthSuccessBindPhone() {
        MobUtils.getInstance().onEvent(this, "LOGIN_PHONE_WEIXIN");
        String phone = getEtPhoneText();
        // Bind path: forwards the auth code with fromAlipayBindPhone set to true, and runs no
        // empty or format check before the call, unlike nextStep.
        IntellijCall.create("captchaLogin", "open")
                .put("phone", phone)
                .put("code", mAuthCode)
                .put("fromAlipayBindPhone", true)
                .call(this);
    }

    /**
     * 下一步
     */
    private void nextStep() {
        // Each check shows its own toast on failure; && short-circuits, so an empty field never
        // also gets the format toast.
        if (checkEditViewEmpty(mEtPhone, R.string.login_tip_phone_empty) && checkMobileNum()) {
            String phone = getEtPhoneText();
            IntellijCall.create("captchaLogin", "open")
                    .put("phone", phone)
                    .put("code", "")
                    .put("fromAlipayBindPhone", false)
                    .call(this);
        }
    }


    /**
     * Validates the number without spaces through CheckUtil and shows the correction hint on
     * failure.
     */
    public boolean checkMobileNum() {
        String phone = getEtPhoneText();
        if (!CheckUtil.isMobileNum(phone)) {
            ToastHelper.show(R.string.login_tip_phone_correct);
            return false;
        }
        return true;
    }

    public boolean checkEditViewEmpty(EditText editText, int resId) {
        // A null view, null text or whitespace-only text all count as empty.
        if (editText == null || editText.getText() == null || TextUtils.isEmpty(editText.getText().toString().trim())) {
            ToastHelper.show(resId);
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishes once a login has happened, for example on returning from the captcha screen
        // after success; because of initView's logout, a session that existed before this screen
        // opened does not count.
        if (AppSession.getInstance().getUser().isLogined()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Produces an altered timestamp and an MD5 signature over it. getTimeStamp must run first,
     * because getPatchoulToken reads the stored mTimeStamp, which is empty until then.
     */
    class LoginHelper {
        private Map<String, String> mMap = new TreeMap<>();
        private Random mRandom = new Random();
        private String mTimeStamp = "";

        public String getTimeStamp() {
            long timeMillis = System.currentTimeMillis();
            int first, second, third;
            // Draws digits until (first + second) % 10 is above 5; first 3 and second 4 give third
            // 7 and are kept, while 2 and 2 give 4 and are drawn again.
            do {
                first = mRandom.nextInt(10);
                second = mRandom.nextInt(10);
                third = (first + second) % 10;
            } while (third <= 5);
            String timeStamp = String.valueOf(timeMillis);
            // Overwrites the last three digits with third, second and first, so millis ending in
            // 123 end in 743 after the draw above.
            timeStamp = replaceIndex(timeStamp.length() - 3, timeStamp, String.valueOf(third));
            timeStamp = replaceIndex(timeStamp.length() - 2, timeStamp, String.valueOf(second));
            timeStamp = replaceIndex(timeStamp.length() - 1, timeStamp, String.valueOf(first));
            return mTimeStamp = timeStamp;
        }

        public String getPatchoulToken(String phone) {
            StringBuilder builder = new StringBuilder();
            // TreeMap orders keys by String.compareTo, so the uppercase timestamp key sorts before
            // "app" and "phone", giving "X-Patchouli-Timestamp=ts&app=tangeche&phone=number"
            // before hashing. The map is a field, so repeated calls overwrite the same three keys.
            mMap.put("app", "tangeche");
            mMap.put("phone", phone);
            mMap.put("X-Patchouli-Timestamp", mTimeStamp);

            Iterator<Map.Entry<String, String>> iteratror = mMap.entrySet().iterator();
            while (iteratror.hasNext()) {
                Map.Entry<String, String> entry = iteratror.next();
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue());
                // "&" goes only between pairs, never after the last one.
                if (iteratror.hasNext()) {
                    builder.append("&");
                }
            }
            return EncryptUtils.md5(builder.toString());
        }

        private String replaceIndex(int index, String originText, String replaceText) {
            // Replaces exactly one character; index must lie between 0 and length - 1.
            return originText.substring(0, index) + replaceText + originText.substring(index + 1);
        }
    }


    @Subscribe
    public void loginSuccess(LoginSuccessEvent event) {
        Log.d(LoginPhoneActivity.class.getSimpleName(), "loginSuccess事件");
        // Reports success to the router caller only when a router id came in the extras.
        if (mRequestCode > 0) {
            Router.invokeCallback(mRequestCode, Collections.singletonMap("success", (Object) true));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so its pending login or share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracks a different page event in bind mode.
        TrackerHelper.trackerTrack(mIsFromWXBindPhone ? "WOWCAR_APP_ALIPAYPHONENUM" : "WOWCAR_APP_PHONENUM", null);
    }

    @Override
    protected void onDestroy() {
        // Releases the dialog, the view model and the text stream; EventBus is checked first
        // because finish may already have unregistered.
        mDialogHelper.hideLoadingDialog();
        mLoginVM.unbind();
        RxStreamHelper.unsubscribe(mEditDisposable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MobUtils.getInstance().onEvent(this, "LOGIN_PHONE_RETURN");
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Unregisters early so no further LoginSuccessEvent reaches a finishing screen.
        EventBus.getDefault().unregister(this);
        super.finish();
    }
}
