/*
 * Runs one-tap login by phone number and falls back to the phone login screen when that fails.
 * onCreate reads the relogin extra, creates the LoginVM and DialogHelper, then initData asks
 * PhoneNumAuthUtil for a login token using a key chosen by environment. When a token arrives,
 * loginVM.aliyunPhoneLogin exchanges it for a user, marks the login as successful, closes the auth
 * page and returns RESULT_OK. When no token is obtained, the phone login component is opened
 * through IntellijCall and this activity finishes. If the user cancels, the activity just
 * finishes. onDestroy unbinds the view model and removes any Router callbacks listed in
 * mResultCode.
 */
package com.lanvitor.apps.roadc.newlogin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.lanvitor.android.router.core.Callback;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.destiny.sdk.appsession.dao.UserDAO;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.destiny.utils.StatusBarUtil;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.newlogin.vm.LoginDataCallback;
import com.lanvitor.apps.roadc.newlogin.vm.LoginVM;
import com.lanvitor.apps.roadc.utils.EnvHelper;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.RootHelper;
import com.lanvitor.apps.roadc.utils.ToastHelperExt;
import com.lanvitor.apps.roadc.utils.phonenumauth.PhoneNumAuthUtil;
import com.lanvitor.apps.wind.login.LoginDataHelper;
import com.lanvitor.commonlibs.appupdate.utils.YiLuStatusBarHelper;
import com.lanvitor.segment.dialog.DialogHelper;
import com.lanvitor.segment.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LoginTempActivty extends FragmentActivity {

    /**
     * Router callback codes; onDestroy removes the callback of each code in this list.
     */
    private List<Integer> mResultCode = new ArrayList<>();

    private Handler handler;

    private LoginVM loginVM;

    /**
     * Extra key for a boolean read in onCreate; isRelogin stays false when the extra is absent.
     */
    public static final String EXTRA_IS_RELOGIN = "relogin";

    private boolean isRelogin;

    private DialogHelper dialogHelper;


    private PhoneNumAuthUtil mPhoneNumAuthUtil;

    String isToAuthen = "0";



    /**
     * Builds an intent with no extras, so an activity started this way keeps isRelogin at false.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LoginTempActivty.class);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_temp);
        StatusBarUtil.setFullScreenMode(this);
        RootHelper.checkRoot(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The containsKey check leaves isRelogin at its default of false when the caller did
            // not pass the flag.
            if (bundle.containsKey(EXTRA_IS_RELOGIN)) {
                isRelogin = bundle.getBoolean(EXTRA_IS_RELOGIN);
            }
        }

        // loginVM must exist before initData runs, because the token callback calls
        // loginVM.aliyunPhoneLogin.
        loginVM = new LoginVM(this);
        // initView must run before initData so that dialogHelper exists when onTokenSuccess shows
        // the loading dialog.
        initView();
        handler = new Handler();
        initData();
    }


    private void initView() {
        dialogHelper = new DialogHelper(this);
    }

    private void initData() {
        YiLuStatusBarHelper.translucent(this, 0);
        YiLuStatusBarHelper.setStatusBarLightMode(this);
        // 当前业务所需申请的密钥，测试环境与正式环境各一个
        String businessCode;
        // The chosen key is only used by the getLoginToken call at the end of this method.
        if (EnvHelper.INSTANCE.isDev()) {
            businessCode = "YOUR_PHONE_AUTH_SECRET_DEV";
        } else {
            businessCode = "YOUR_PHONE_AUTH_SECRET";
        }
        // The callback has three outcomes: a token (log in with it), a failure (fall back to phone
        // login), or a cancel by the user (just close).
        mPhoneNumAuthUtil = new PhoneNumAuthUtil(this, new PhoneNumAuthUtil.CallBack() {
            @Override
            public void onTokenSuccess(String token) {
                MobUtils.getInstance()
                        .onEvent(LoginTempActivty.this, "LOGIN_ONE_CLICK_LOGIN");
                // The dialog stays visible until the token exchange ends; onNext and onError each
                // hide it.
                dialogHelper.showLoadingDialog();
                loginVM.aliyunPhoneLogin(token, new LoginDataCallback<UserDAO>(LoginTempActivty.this) {
                    @Override
                    public void onNext(UserDAO userDAO) {
                        MobUtils.getInstance()
                                .onEvent(LoginTempActivty.this, "LOGIN_ONE_CLICK_LOGIN_BUTTON");
                        dialogHelper.hideLoadingDialog();

                        LoginDataHelper.INSTANCE.loginSucc(LoginTempActivty.this);
                        // This closes the auth page only after the login has been recorded through
                        // LoginDataHelper.
                        if (mPhoneNumAuthUtil != null) {
                            mPhoneNumAuthUtil.closeAuthPage();
                        }
                        // RESULT_OK tells the caller that the one-tap login succeeded before this
                        // activity closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String s, Throwable throwable) {
                        dialogHelper.hideLoadingDialog();
                        LogUtils.w("AliyunPhoneAuthLogin", "登录失败 " + s);
                        ToastHelperExt.show(s);
                    }

                    // These are empty on purpose: this activity shows and hides dialogHelper
                    // itself, so the callback's own loading hooks do nothing here.
                    @Override
                    public void onShowLoadingDialog() {

                    }

                    @Override
                    public void onHideLoadingDialog() {

                    }
                });
            }

            @Override
            public void onTokenFailed() {
                Bundle bundle = new Bundle();
                bundle.putString("isToAuthen", isToAuthen);
                jumpToPhoneLogin();
                finish();
            }

            @Override
            public void onAuthUserCancel() {
                finish();
            }
        });
        // Starts the token request; its result arrives only through the callback built above.
        mPhoneNumAuthUtil.getLoginToken(businessCode);
    }

    @Override
    protected void onResume() {
        Log.v("LoginWelcomeActivity", "onResume");
        super.onResume();
    }

    /**
     * 如果登陆成功，直接调入主界面
     */
    private void gotoMain() {
        Router.start(this, "");
        LoginDataHelper.INSTANCE.loginSucc(this);
    }

    /**
     * Opens the "phoneLogin" component with action "open". The result map's "success" Boolean
     * decides what happens: true starts the main route and finishes, and false shows a retry
     * toast.
     */
    private void jumpToPhoneLogin() {
        IntellijCall.create("phoneLogin", "open").call(LoginTempActivty.this, new Callback() {
            @Override
            public void onResult(Map<String, Object> map) {
                Object obj = map.get("success");
                Boolean boo = (Boolean) obj;
                if (boo) {
                    gotoMain();
                    finish();
                } else {
                    ToastHelper.show("登录失败，请重试");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinds the view model so that login requests still in flight do not call back into this
        // destroyed activity.
        super.onDestroy();
        loginVM.unbind();


        // Drops the Router callbacks registered under the stored codes so they cannot outlive the
        // activity.
        for (Integer code : mResultCode) {
            Router.removeCallback(code);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


}
