/*
 * Wraps PhoneNumberAuthHelper for two flows: checking whether one-tap number login can run, and
 * opening the login page to obtain a token. The constructor chosen decides which callback is set;
 * the other stays null, so results from the other flow are dropped. Each public entry reports
 * failure at once for an empty key. Otherwise it obtains the helper with a fresh
 * TokenResultListener, sets the key and starts the SDK call, and results come back later through
 * that listener.
 */
package com.lanvitor.apps.roadc.utils.phonenumauth;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.lanvitor.apps.roadc.newlogin.ui.LoginTempActivty;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

/**
 * 一键登录功能
 */

public class PhoneNumAuthUtil {
    /**
     * Uses the login screen's name, so these logs share that tag.
     */
    public static final String TAG = LoginTempActivty.class.getSimpleName();

    /**
     * Passed to the SDK for getInstance, page configuration and getLoginToken.
     */
    public Activity mActivity;

    /**
     * Replaced each time initAuthPage or initEnvCheck runs. closeAuthPage acts on whichever was
     * set last and does nothing before either has run.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    private EnvAvailableCallBack mEnvAvailableCallBack;
    private CallBack mCallBack;

    /**
     * Set only by success code 600001 and never reset, so once the page has opened it stays true
     * for this object's life. onTokenFailed reads it to decide whether to show a toast.
     */
    private boolean isStartAuthPageSuccess = false; // 是否拉起授权页成功, 默认失败

    public interface EnvAvailableCallBack {
        void phoneAuthAvailable(boolean result);
    }

    public interface CallBack {
        void onAuthUserCancel();           // 用户点击返回按钮取消授权

        void onTokenFailed();

        void onTokenSuccess(String token);  // 获取 token 成功
    }

    public PhoneNumAuthUtil(Activity activity, CallBack callBack) {
        this.mActivity = activity;
        this.mCallBack = callBack;
    }

    public PhoneNumAuthUtil(Activity activity, EnvAvailableCallBack checkCallBack) {
        this.mActivity = activity;
        this.mEnvAvailableCallBack = checkCallBack;
    }

    /**
     * 开启授权登录
     *
     * @param data 号码认证SDK密钥
     */
    private void initAuthPage(String data) {
        // The listener refers to mPhoneNumberAuthHelper, which is assigned from this same
        // getInstance call before any SDK result is requested.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mActivity, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // The loading indicator is hidden before parsing, so it goes away even if fromJson
                // throws.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Only two success codes act: 600001 marks the page as shown, and 600000
                    // passes the token to mCallBack. Any other code is ignored.
                    if ("600001".equals(tokenRet.getCode())) {
                        LogUtils.iTag(TAG, "唤起授权页成功：" + s);
                        isStartAuthPageSuccess = true;
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        LogUtils.iTag(TAG, "获取token成功");
                        if (mCallBack != null) {
                            mCallBack.onTokenSuccess(tokenRet.getToken());
                        }
                    }
                } catch (Exception e) {
                    LogUtils.eTag(TAG, "号码认证服务数据解析异常\n" + e.getMessage());
                }
            }

            @Override
            public void onTokenFailed(String s) {
                mPhoneNumberAuthHelper.hideLoginLoading();
                LogUtils.eTag(TAG, "获取token失败：" + s);
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // A 700000 failure only reports onAuthUserCancel and leaves the page open
                    // here; the page config's back handler quits it and finishes the Activity.
                    if ("700000".equals(tokenRet.getCode())) {
                        if (mCallBack != null) {
                            mCallBack.onAuthUserCancel();
                        }
                    } else {
                        LogUtils.iTag(TAG, "一键登录失败，切换到其他登录方式");
                        // The toast appears only if the page opened earlier and the code is not
                        // 700001. For example, a failure before 600001 arrived closes silently.
                        // closeAuthPage runs before onTokenFailed, so the page is gone when the
                        // callback runs.
                        if (isStartAuthPageSuccess && !"700001".equals(tokenRet.getCode())) {
                            BaseToast.showRoundRectToast("一键登录失败，切换到其他登录方式");
                        }
                        closeAuthPage();

                        if (mCallBack != null) {
                            mCallBack.onTokenFailed();
                        }

                    }
                } catch (Exception e) {
                    LogUtils.eTag(TAG, "号码认证服务数据解析异常\n" + e.getMessage());
                }
                // This runs after every failure, including a parse error, so the helper stops
                // calling back into this listener.
                if (mPhoneNumberAuthHelper != null) {
                    mPhoneNumberAuthHelper.setAuthListener(null);
                }
            }
        });
        //开启日志输出
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        // The key is set before configuring the page and before getLoginToken, and the page is
        // configured before getLoginToken so that it opens with that setup.
        mPhoneNumberAuthHelper.setAuthSDKInfo(data);
        PhoneNumAuthPageConfig authPageConfig = new PhoneNumAuthPageConfig(mActivity, mPhoneNumberAuthHelper);
        authPageConfig.configAuthPage();
        //拉起授权页
        mPhoneNumberAuthHelper.getLoginToken(mActivity, 0);
    }

    private void initEnvCheck(String data) {
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mActivity, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Only 600024 reports true, and it also detaches the listener. Other success
                    // codes produce no report.
                    if ("600024".equals(tokenRet.getCode())) {
                        if (mPhoneNumberAuthHelper != null) {
                            mPhoneNumberAuthHelper.setAuthListener(null);
                        }
                        if (mEnvAvailableCallBack != null) {
                            mEnvAvailableCallBack.phoneAuthAvailable(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // Failure reports false but leaves the listener attached.
                LogUtils.eTag(TAG, "获取token失败：" + s);
                if (mEnvAvailableCallBack != null) {
                    mEnvAvailableCallBack.phoneAuthAvailable(false);
                }
            }
        });
        //开启日志输出
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(data);
        //检查一键登录环境是否可用
        mPhoneNumberAuthHelper.checkEnvAvailable(2);
    }


    /**
     * 获取 token
     *
     * @param data 号码认证SDK密钥
     */
    public void getLoginToken(String data) {
        // TextUtils.isEmpty treats both null and "" as empty. In that case the SDK is never
        // touched and onTokenFailed fires at once.
        if (TextUtils.isEmpty(data)) {
            if (mCallBack != null) {
                mCallBack.onTokenFailed();
            }
        } else {
            initAuthPage(data);
        }
    }

    /**
     * 检查环境是否支持
     *
     * @param data 号码认证SDK密钥
     */
    public void checkEnvAvailable(String data) {
        // For a null or empty key the environment is reported unavailable without creating the
        // helper.
        if (TextUtils.isEmpty(data)) {
            if (mEnvAvailableCallBack != null) {
                mEnvAvailableCallBack.phoneAuthAvailable(false);
            }
        } else {
            initEnvCheck(data);
        }
    }

    /**
     * 关闭授权页
     */
    public void closeAuthPage() {
        // The null check lets this run before any flow has started. After quitting, the listener
        // is detached so later SDK results are not delivered here.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.quitLoginPage();
            mPhoneNumberAuthHelper.setAuthListener(null);
        }
    }
}
