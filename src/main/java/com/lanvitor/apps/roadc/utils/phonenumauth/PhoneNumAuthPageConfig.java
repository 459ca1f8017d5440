/*
 * Configures the number-authentication SDK's login page on the helper it is given. It installs a
 * click listener that reacts to the SDK's UI event codes, clears earlier custom registrations, and
 * adds a centered icon view and an XML title layout whose icon sends a WX authorization request.
 * It then sets the full page style. The checkbox state reported through the listener is kept in
 * mPrivacyChecked and read when the login button event arrives. PhoneNumAuthUtil calls
 * configAuthPage after setting the SDK key and before getLoginToken, so the page opens with this
 * setup.
 */
package com.lanvitor.apps.roadc.utils.phonenumauth;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.newlogin.helper.WXLoginHelper;
import com.lanvitor.apps.roadc.utils.MobUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.seek.SeekBarUtils;
import com.lanvitor.commonlibs.appupdate.utils.AppUtils;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置授权页
 */

public class PhoneNumAuthPageConfig {
    public static final String TAG = PhoneNumAuthPageConfig.class.getSimpleName();
    public Activity mActivity;
    public PhoneNumberAuthHelper mAuthHelper;
    /**
     * Application context taken from mActivity and used for color lookups and one dp conversion;
     * views and the screen-width lookup use mActivity itself.
     */
    public Context mContext;
    /**
     * Starts false to match setPrivacyState(false) below. Afterwards it changes only through the
     * checkbox event in the click listener.
     */
    private boolean mPrivacyChecked = false;    // 隐私协议是否勾选


    /**
     * activity must be non-null, because getApplicationContext is called on it at once.
     */
    public PhoneNumAuthPageConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.mActivity = activity;
        mContext = mActivity.getApplicationContext();
        mAuthHelper = authHelper;
    }

    public void configAuthPage() {
        // 设置授权界面点击事件监听
        mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                try {
                    // The payload is parsed before the switch. If jsonObj is not valid JSON, the
                    // JSONException skips every branch, including the back handling, and the click
                    // has no effect.
                    JSONObject jsStr = new JSONObject(jsonObj);
                    switch (code) {
                        // Back event: the SDK page is quit, an analytics event is recorded, and
                        // the host Activity is finished too, so one press closes both.
                        case "700000":
                            LogUtils.eTag(TAG, "点击了授权页默认返回按钮");
                            mAuthHelper.quitLoginPage();
                            MobUtils.getInstance().onEvent(mActivity, "LOGIN_ONE_CLICK_LOGIN_RETURN");
                            mActivity.finish();
                            break;
                        case "700001":
                            LogUtils.eTag(TAG, "点击了授权页默认切换其他登录方式");
                            break;
                        case "700002":
                            LogUtils.eTag(TAG, "点击登录按钮事件");
                            // This branch only shows a toast; it does not cancel the click or
                            // otherwise stop the SDK from going on.
                            if (!mPrivacyChecked) {
                                BaseToast.showRoundRectToast("请先勾选协议");
                            }

                            break;
                        case "700003":
                            LogUtils.eTag(TAG, "checkbox状态变为" + jsStr.getBoolean("isChecked"));
                            // If isChecked is missing, getBoolean in the log line throws first,
                            // and the flag keeps its previous value.
                            mPrivacyChecked = jsStr.getBoolean("isChecked");
                            break;
                        case "700004":
                            LogUtils.eTag(TAG, "点击协议，name: " + jsStr.getString("name") + ", url: " + jsStr.getString("url"));
                            break;
                        default:
                            break;
                    }
                } catch (JSONException ignore) {

                }
            }
        });

        // Both kinds of registration are cleared first, so each call to configAuthPage registers
        // from an empty set.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        //添加切换账号布局
        mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder().setView(initSwitchView(100))
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {

                    }
                }).build());

        // The layout must contain iv_wx. findViewById would otherwise return null, and setting the
        // listener would throw when the view is created.
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig
                .Builder()
                .setLayout(R.layout.login_direct_custom_title_view, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        LogUtils.iTag(TAG, "自定义xml布局加载成功");

                        findViewById(R.id.iv_wx).setOnClickListener(view1 -> {
                            MobUtils.getInstance().onEvent(getContext(), "LOGIN_ONE_CLICK_LOGIN_WEIXIN");
                            // A request is sent only when AppUtils reports the app installed;
                            // otherwise only a toast is shown.
                            if (AppUtils.isWeixinAvilible(mActivity)) {  // 检查是否安装微信
                                // 发送授权登录请求
                                try {
                                    // The request carries a fixed scope and state. Any exception
                                    // from building or sending it is only printed, so the click
                                    // still reaches quitLoginPage below.
                                    final SendAuth.Req req = new SendAuth.Req();
                                    req.scope = "snsapi_userinfo";
                                    req.state = "road_wx_login";
                                    WXLoginHelper.INSTANCE.wxApi.sendReq(req);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                BaseToast.showRoundRectToast("您暂未安装微信");
                            }

                            // This runs in both branches, so the login page closes even when only
                            // the "not installed" toast appeared.
                            mAuthHelper.quitLoginPage();
                        });
                    }
                })
                .build()
        );


        // Orientation value is 7 by default and 3 only when SDK_INT is exactly API 26. Other
        // versions, including 27, keep 7.
        int authPageOrientation = 7;

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            authPageOrientation = 3;
        }

        // The vertical offsets stack the elements top to bottom: logo at 135, number at 217,
        // privacy line at 300, login button at 365, switch link at 440. The button width is Px2Dp
        // of the screen width minus 64, which matches the 32 margin on each side; if Px2Dp gives
        // 360, the button is 296 wide. The checkbox starts unchecked through
        // setPrivacyState(false), the same value mPrivacyChecked starts with.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setStatusBarColor(Color.WHITE)
                .setLightColor(true)
                .setStatusBarUIFlag(1)
                .setStatusBarHidden(false)
                .setNavColor(Color.WHITE)
                .setNavText("")
                .setNavTextColor(ContextCompat.getColor(mContext, R.color.base_text_title))
                .setNavTextSize(18)
                .setNavReturnImgPath("selector_back")
                .setNavReturnHidden(false)
                .setNavReturnImgWidth(160)
                .setNavReturnImgHeight(44)
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(ContextCompat.getColor(mContext, R.color.base_text_title))
                .setWebNavTextSize(18)
                .setWebNavReturnImgPath("selector_back")
                .setLogoImgPath("login_direct_logo")
                .setLogoHidden(false)
                .setLogoWidth(60)
                .setLogoHeight(62)
                .setLogoOffsetY(135)
                .setLogoScaleType(ImageView.ScaleType.CENTER_CROP)
                .setSloganHidden(true)
                .setNumberColor(ContextCompat.getColor(mContext, R.color.base_text_title))
                .setNumberSize(20)
                .setNumFieldOffsetY(217)
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSize(18)
                .setLogBtnWidth(SysUtils.Px2Dp(mContext, SysUtils.getScreenWidth(mActivity)) - 64)
                .setLogBtnHeight(52)
                .setLogBtnMarginLeftAndRight(32)
                .setLogBtnBackgroundPath("shape_btn_orange_round")
                .setLogBtnOffsetY(365)
                .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setSwitchAccHidden(false)
                .setSwitchAccText("其他手机号登录")
                .setSwitchAccTextColor(ContextCompat.getColor(mContext, R.color.login_blue))
                .setSwitchAccTextSize(13)
                .setSwitchOffsetY(440)
                // 设置隐私条款
                .setAppPrivacyOne("《用户服务协议》", "https://articles.example/18yuyj0y74bpb.html")
                .setAppPrivacyTwo("《隐私政策》", "https://articles.example/18yuypkaogwea.html")
                .setAppPrivacyColor(ContextCompat.getColor(mContext, R.color.base_text_hint), ContextCompat.getColor(mContext, R.color.progress))
                .setPrivacyOffsetY(300)
                .setProtocolLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setPrivacyTextSize(12)
                .setPrivacyBefore("已阅读并同意")
                .setPrivacyEnd("，并授权获取本手机号一键登录")
                .setCheckboxHidden(false)
                .setUncheckedImgPath("login_unchecked_icon")
                .setCheckedImgPath("login_checked_icon")
                .setCheckBoxHeight(18)
                .setCheckBoxWidth(18)
                .setPrivacyState(false)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogBtnToastHidden(true)
                .setAuthPageActIn("slide_in_bottom", "hold")
                .setAuthPageActOut("hold_out", "slide_out_top")
                .setPageBackgroundPath("yilu_bg_white")
                .setScreenOrientation(authPageOrientation)
                .create());

    }


    /**
     * 创建授权页上的微信图标视图
     *
     * @param topMarginDp 顶部外边距（dp）
     */
    protected View initSwitchView(int topMarginDp) {
        ImageView imageView = new ImageView(mActivity);
        // RelativeLayout params are used so the CENTER_HORIZONTAL rule applies. Height is fixed at
        // 50 dp and width wraps the image. setMargins takes pixels, so topMarginDp is converted
        // first; the value 100 used by configAuthPage becomes dp2px(mContext, 100).
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, SeekBarUtils.dp2px(mActivity, 50));
        params.setMargins(0, SeekBarUtils.dp2px(mContext, topMarginDp), 0, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        imageView.setLayoutParams(params);
        // The drawable is loaded with rounding through GlideImageUtils, not set directly, and the
        // view is returned for registration.
        GlideImageUtils.loadImageRound(mActivity, R.drawable.shop_wechat_icon, imageView);
        return imageView;
    }
}
