/*
 * Runs SMS code verification for four flows chosen by verifyType: 0 login, 1 login with phone
 * binding, 3 changing the bound phone, 5 closing the account. When the view is built it asks the
 * presenter whether a human check is needed. If so, it opens the safety web page for a result and
 * keeps the returned token, sessionid and sig. Otherwise it blanks those values and asks the
 * presenter to send the SMS code at once. When AuthNumberView reports a complete code, the flow's
 * presenter call runs; the presenter reads state back through the getters and reports through the
 * *Suc callbacks. Those callbacks save user data under "USER" preferences, post an EventMessage,
 * set a result code and finish.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.apps.roadc.Global;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.CloseAccountBeSureBean;
import com.lanvitor.apps.roadc.bean.CloseAccountVerifyBean;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.LoginBindBean;
import com.lanvitor.apps.roadc.bean.LoginIndexBean;
import com.lanvitor.apps.roadc.bean.NewVerifyBean;
import com.lanvitor.apps.roadc.interfaces.contract.InputVerifyContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.InputVerifyPresenterImpl;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.utils.umeng.UMengUtils;
import com.lanvitor.apps.roadc.view.AuthNumberView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.apps.roadc.view.smsverifycatcher.OnSmsCatchListener;
import com.lanvitor.apps.roadc.view.smsverifycatcher.SmsVerifyCatcher;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入验证码页面
 */
public class InputVerifyActivity extends BaseMVPActivity<InputVerifyContainer.IInputVerifyView,
        InputVerifyPresenterImpl> implements InputVerifyContainer.IInputVerifyView<LoginIndexBean, LoginBindBean, NewVerifyBean.LBean> {

    /**
     * The first three are passed to setResult as result codes for the caller, not as RESULT_OK.
     * TO_SAFE_WEB is the request code for the safety page.
     */
    public static final int TO_EDIT_PHONE_CODE = 994;
    public static final int TO_LOGIN_VERIFY_CODE = 995;
    public static final int TO_LOGOUT_VERIFY_CODE = 993;
    public static final int TO_SAFE_WEB = 992;

    /**
     * These fields and verifyType, is_use and isToAuthen are package-private so the Autowired
     * injector can fill them from the launch extras.
     */
    String authName;
    String avatarUrl;
    String unionId;
    String type;

    String phone;
    private TextView verify_code_txt;
    private AuthNumberView verifyCodeView;

    /*verifyType 0:登录 1：登录绑定手机号 3：修改绑定手机号 5：注销账号*/

    int verifyType;
    int is_use;

    /**
     * "1" makes a successful login return RESULT_OK. Any other value lets the login callbacks open
     * the author-invite page when the response qualifies.
     */
    String isToAuthen = "0";

    private SmsVerifyCatcher smsVerifyCatcher;
    /**
     * The safety page's results. They are set to empty strings when no check is needed, and read
     * by the presenter through getToken, getSessionId, getSig and getOtherLoginParams.
     */
    private String token, sessionid, sig;

    /**
     * TextView 显示 60秒倒计时
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // Ticks every 1000 ms over 60000 ms. Integer division truncates: 42300 ms left shows
        // "42s".
        @Override
        public void onTick(long millisUntilFinished) {
            verify_code_txt.setTextColor(getResources().getColor(R.color.base_text_hint));
            verify_code_txt.setText((millisUntilFinished / 1000) + "s");
            // Disabling the label during the countdown blocks another code request until onFinish
            // enables it again.
            verify_code_txt.setEnabled(false);
        }

        @Override
        public void onFinish() {
            verify_code_txt.setTextColor(Color.parseColor("#3D78FF"));
            verify_code_txt.setText("重新发送");
            verify_code_txt.setEnabled(true);
        }
    };

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public InputVerifyPresenterImpl createPresenter() {
        // The presenter holds this view only through a WeakReference.
        return new InputVerifyPresenterImpl(new WeakReference<InputVerifyContainer.IInputVerifyView>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inputverify;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // This catches the null the injector writes when the extra is absent, so later equals
        // checks compare against "0".
        if (TextUtils.isEmpty(isToAuthen)) {
            isToAuthen = "0";
        }
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);

        createTitleLayout(null);
        TextView phoneTxt = (TextView) findViewById(R.id.phone_txt);
        phoneTxt.setText(phone);
        verify_code_txt = (TextView) findViewById(R.id.verify_code_txt);
        verify_code_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping resend repeats the same human-check-then-send sequence that runs when
                // the view is built.
                initVerifyTypeInfo();

            }
        });
        verifyCodeView = (AuthNumberView) findViewById(R.id.verify_code_view);
        verifyCodeView.addCodeFinishListene(new AuthNumberView.CodeFinishListener() {
            @Override
            public void addCodeFinishListener(String code) {
                // Case 1 passes false to ViewLoading.show. Every other case, unknown types
                // included, passes true.
                boolean isShow = true;
                switch (verifyType) {
                    case 0:
                        // Only case 5 passes the code directly; the other flows leave the
                        // presenter to read it through getCode.
                        mPresenter.handleLoginIndex();
                        break;
                    case 1:
                        mPresenter.handleLoginBind();
                        isShow = false;
                        break;
                    case 3:
                        mPresenter.handleMyUpdatePhone();
                        break;
                    case 5:
                        mPresenter.handlerLogoutPhone(code);
                        break;
                    default:
                        break;
                }
                ViewLoading.show(InputVerifyActivity.this, "", isShow);
            }
        });

        // Starts the first verification request as soon as the view exists, so the SMS is sent
        // without a tap.
        initVerifyTypeInfo();

    }


    @Override
    public void dismissLoading() {
        ViewLoading.dismiss(this);
    }

    private void initVerifyTypeInfo() {
        // Flow 5 uses the close-account check. Every other value, listed or not, uses
        // handleLoginGetNewVerify.
        switch (verifyType) {
            case 0:
            case 1:
            case 3:
                mPresenter.handleLoginGetNewVerify();
                break;
            case 5:
                mPresenter.handleCloseAccountVerify();
                break;
            default:
                mPresenter.handleLoginGetNewVerify();
                break;
        }
    }


    @Override
    public void initListener() {
        initSmSListenr();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed safety page sends no code and leaves the earlier token, sessionid
        // and sig untouched.
        if (requestCode == InputVerifyActivity.TO_SAFE_WEB && resultCode == RESULT_OK) {
            token = data.getStringExtra("token_params_safety_check");
            sessionid = data.getStringExtra("sessionid_params_safety_check");
            sig = data.getStringExtra("sig_params_safety_check");
            // Only the plain login flow uses handleLoginSendCode; flows 1, 3 and 5 all use the
            // other-send path.
            if (verifyType == 0) {

                mPresenter.handleLoginSendCode();
            } else {

                mPresenter.handleLoginOtherSendCode();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending onTick or onFinish from touching verify_code_txt after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getCode() {
        // Returns whatever AuthNumberView holds at the moment the presenter asks.
        return verifyCodeView.getCode();
    }

    @Override
    public void myUpdatePhoneSuc() {
        // The caller receives 994 as the result code. The event posted uses code 18 with the
        // "mes_success" flag.
        setResult(TO_EDIT_PHONE_CODE);
        EventMessage eventMessage = new EventMessage.Builder().setCode(18).setFlag("mes_success").create();
        // The saved phone is overwritten only with a non-empty value.
        if (!TextUtils.isEmpty(phone)) {
            SPUtils.getInstance("USER").put("USER_PHONE", phone);
        }
        EventBusUtils.post(eventMessage);
        finish();

    }

    @Override
    public void loginIndexSuc(LoginIndexBean loginIndexBeanResp) {
        // On a null response no result is set and the activity stays open.
        if (loginIndexBeanResp == null) {
            return;
        }
        // The token is saved even when the response carries no user object.
        SPUtils.getInstance("USER").put("USER_TOKEN", loginIndexBeanResp.getToken());
        if (loginIndexBeanResp.getUser() != null) {
            SPUtils.getInstance("USER").put("USER_PHONE", loginIndexBeanResp.getUser().getPhone());
            SPUtils.getInstance("USER").put("USER_AUTHOR_AVATAR", loginIndexBeanResp.getUser().getAvatar());
            SPUtils.getInstance("USER").put("USER_AUTHOR_NICK_NAME", loginIndexBeanResp.getUser().getNickname());
        }

        if (loginIndexBeanResp.getUser() != null) {
            String userId = loginIndexBeanResp.getUser().getId();
            if (!TextUtils.isEmpty(userId)) {
                SPUtils.getInstance("USER").put("USER_USER_ID", userId);
                UMengUtils.onProfileSignIn(userId);
            }
        }
        Global.getInstance().updateNetWork();
        setResult(TO_LOGIN_VERIFY_CODE);  //验证登录成功通知登录页面
        EventMessage eventMessage = new EventMessage.Builder().setCode(1).setFlag("mes_success").create();
        EventBusUtils.post(eventMessage);
        // Only the last setResult before finish reaches the caller. RESULT_OK replaces
        // TO_LOGIN_VERIFY_CODE only when isToAuthen is "1".
        // When isToAuthen is "1", the author-invite page is never opened.
        if (!TextUtils.isEmpty(isToAuthen) && isToAuthen.equals("1"))
        {
            setResult(RESULT_OK);
        } else {
            // The invite page opens only when an invite exists with istatus "0" and the user's
            // is_writer is "1". It receives the invite's check nick, avatar and avatar form.
            if (null != loginIndexBeanResp.getAuthor_invite() && !TextUtils.isEmpty(loginIndexBeanResp.getAuthor_invite().getIstatus())
                    && !TextUtils.isEmpty(loginIndexBeanResp.getUser().getIs_writer()) && loginIndexBeanResp.getUser().getIs_writer().equals("1")
                    && loginIndexBeanResp.getAuthor_invite().getIstatus().equals("0")) {
                Bundle bundle = new Bundle();
                bundle.putString("userName", loginIndexBeanResp.getAuthor_invite().getCheck_nick());
                bundle.putString("userPhoto", loginIndexBeanResp.getAuthor_invite().getCheck_avatar());
                bundle.putString("userPhotoPath", loginIndexBeanResp.getAuthor_invite().getCheck_avatar_form());
                ARouterUtils.navigation("/my/authorcation", bundle);
            }
        }

        // Finishes in every non-null case, whether or not the invite page was opened.
        finish();
    }

    @Override
    public String getUnionId() {
        return unionId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getNickName() {
        return authName;
    }

    @Override
    public String getAvatar() {
        return avatarUrl;
    }

    @Override
    public String getIsUse() {
        // Sent as text, for example 0 becomes "0".
        return is_use + "";
    }

    @Override
    public void loginBindSuc(LoginBindBean loginBindBean) {
        // Works the same as loginIndexSuc, but for the bind response.
        SPUtils.getInstance("USER").put("USER_TOKEN", loginBindBean.getToken());
        if (loginBindBean.getUser() != null) {
            SPUtils.getInstance("USER").put("USER_PHONE", loginBindBean.getUser().getPhone());
            SPUtils.getInstance("USER").put("USER_AUTHOR_AVATAR", loginBindBean.getUser().getAvatar());
            SPUtils.getInstance("USER").put("USER_AUTHOR_NICK_NAME", loginBindBean.getUser().getNickname());
        }
        if (loginBindBean.getUser() != null) {
            String userId = loginBindBean.getUser().getId();
            if (!TextUtils.isEmpty(userId)) {
                SPUtils.getInstance("USER").put("USER_USER_ID", userId);
                UMengUtils.onProfileSignIn(userId);
            }
        }
        Global.getInstance().updateNetWork();
        setResult(TO_LOGIN_VERIFY_CODE);  //验证登录成功通知登录页面
        EventMessage eventMessage = new EventMessage.Builder().setCode(1).setFlag("mes_success").create();
        EventBusUtils.post(eventMessage);
        // As in loginIndexSuc, RESULT_OK replaces TO_LOGIN_VERIFY_CODE here only when isToAuthen
        // is "1".
        if (!TextUtils.isEmpty(isToAuthen) && isToAuthen.equals("1")) {
            setResult(RESULT_OK);
        } else {
            if (null != loginBindBean.getAuthor_invite() && !TextUtils.isEmpty(loginBindBean.getAuthor_invite().getIstatus())
                    && !TextUtils.isEmpty(loginBindBean.getUser().getIs_writer()) && loginBindBean.getUser().getIs_writer().equals("1")
                    && loginBindBean.getAuthor_invite().getIstatus().equals("0")) {
                Bundle bundle = new Bundle();
                bundle.putString("userName", loginBindBean.getAuthor_invite().getCheck_nick());
                bundle.putString("userPhoto", loginBindBean.getAuthor_invite().getCheck_avatar());
                bundle.putString("userPhotoPath", loginBindBean.getAuthor_invite().getCheck_avatar_form());
                ARouterUtils.navigation("/my/authorcation", bundle);
            }
        }

        finish();
    }

    @Override
    public Map<String, String> getOtherLoginParams() {
        // The type key maps 1 to "4", 3 to "3" and 5 to "5". For flow 0 or an unknown type the key
        // is omitted.
        HashMap<String, String> map = new HashMap<>();
        map.put("verify_token", token);
        map.put("sig", sig);
        map.put("sessionid", sessionid);
        map.put("phone", phone);
        if (verifyType == 1) {
            map.put("type", "4");
        } else if (verifyType == 3) {
            map.put("type", "3");
        } else if (verifyType == 5) {
            map.put("type", "5");
        }

        return map;
    }

    @Override
    public void otherLoginSuc() {
        // toggleSoftInput flips the keyboard's current state rather than only hiding it.
        timer.start();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getSessionId() {
        return sessionid;
    }

    @Override
    public String getSig() {
        return sig;
    }

    @Override
    public void loginSendCodeSuc() {
        // Restarts the 60 s countdown and disables resend until it ends.
        timer.start();
        BaseToast.showRoundRectToast("验证码发送成功");
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @Override
    public void loginGetNewVerifySuc(final NewVerifyBean.LBean l) {
        if (l != null) {
            if (l.getT() == 1) { //需要人机验证
                // Waits 300 ms, then opens the safety page for a result. onActivityResult picks up
                // the outcome under TO_SAFE_WEB.
                firstNetRequestDelay(300, new Runnable() {
                    @Override
                    public void run() {
                        ARouter.getInstance().build("/my/safetyweb")
                                .withString("url", l.getUrl())
                                .withString("appkey", l.getAppkey())
                                .withString("scene", l.getScene())
                                .withString("token", l.getToken())
                                .navigation(InputVerifyActivity.this, TO_SAFE_WEB);

                    }
                });

            } else {
                // Clearing the values stops stale results from an earlier safety check from going
                // out with this request.
                token = "";
                sessionid = "";
                sig = "";
                // This uses the same split as onActivityResult: login uses handleLoginSendCode,
                // other flows use the other-send path.
                if (verifyType == 0) {
                    mPresenter.handleLoginSendCode();
                } else {
                    mPresenter.handleLoginOtherSendCode();
                }

            }
        }
    }

    @Override
    public void closeAccountVerifySuc(final CloseAccountVerifyBean data) {
        if (data != null) {
            if (data.getT() == 1) { //需要人机验证
                // Same deferred safety-page launch as loginGetNewVerifySuc, fed from the
                // close-account response.
                firstNetRequestDelay(300, new Runnable() {
                    @Override
                    public void run() {
                        ARouter.getInstance().build("/my/safetyweb")
                                .withString("url", data.getUrl())
                                .withString("appkey", data.getAppkey())
                                .withString("scene", data.getScene())
                                .withString("token", data.getToken())
                                .navigation(InputVerifyActivity.this, TO_SAFE_WEB);

                    }
                });

            } else {
                token = "";
                sessionid = "";
                sig = "";
                // Closing an account always sends through the other-send path, which carries type
                // "5" in getOtherLoginParams.
                mPresenter.handleLoginOtherSendCode();

            }
        }
    }

    @Override
    public void closeAccountBeSureSuc(CloseAccountBeSureBean data) {

        if (data != null) {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The response code is stored as text under "code" and returned with result code 993.
            bundle.putString("code", data.getCode() + "");
            intent.putExtras(bundle);
            setResult(TO_LOGOUT_VERIFY_CODE, intent);
            finish();
        }

    }

    @Override
    public void closeAccountBeSureFailure(String message) {

        BaseToast.showRoundRectToast(message);

    }

    /**
     * 自动填写短信验证码监听
     */
    private void initSmSListenr() {
        smsVerifyCatcher = new SmsVerifyCatcher(this, new OnSmsCatchListener<String>() {
            @Override
            public void onSmsCatch(String message) {
                // Every caught SMS replaces the field's contents with the parsed code, or with ""
                // when nothing matches.
                String code = parseCode(message);//Parse verification code
                verifyCodeView.setCodeTest(code);//set code in edit text
            }
        });
    }

    private String parseCode(String message) {
        // Matches a run of exactly four digits on word boundaries, and the loop keeps the last
        // match. "Code 1234, ref 5678" gives "5678"; "12345" gives "".
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // smsVerifyCatcher must already exist here; it is created in initListener.
        smsVerifyCatcher.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        smsVerifyCatcher.onStop();
    }

    /**
     * Forwards runtime permission results to the SMS catcher
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on so the catcher can react to the SMS permission request.
        smsVerifyCatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down, a touch outside the focused EditText hides the keyboard. The event
        // is still passed on afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside. A view
            // at left 100 and width 200 has right 300, so x = 300 hides the keyboard.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means no window is attached, so hiding is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {

        // Returning true asks the base activity to handle event-bus registration.
        return true;
    }
}
