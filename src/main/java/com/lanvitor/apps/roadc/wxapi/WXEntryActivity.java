/*
 * Receives WeChat SDK callbacks. Requests from WeChat are logged or routed, and then the activity
 * closes. Responses become a toast message, and a successful authorization code is exchanged for a
 * login through LoginVM, which may send the user on to phone binding. LoginVM is created on the
 * first response and unbound on destroy.
 */
package com.lanvitor.apps.roadc.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.destiny.sdk.appsession.dao.UserDAO;
import com.lanvitor.apps.roadc.newlogin.vm.LoginDataCallback;
import com.lanvitor.apps.roadc.newlogin.vm.LoginVM;
import com.lanvitor.apps.roadc.utils.DistributionARouterActivityUtils;
import com.lanvitor.apps.roadc.utils.ToastHelperExt;
import com.lanvitor.apps.wind.login.LoginDataHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Description：友盟微信登录回调类
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    private IWXAPI api;
    private LoginVM mLoginVm;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                Log.i(TAG, "ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX");
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) baseReq);
                Log.i(TAG, "ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX");
                break;
            default:
                break;
        }
        // Runs after every request type, including unknown ones, so the activity does not stay
        // open after handling a request.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (mLoginVm == null) {
            mLoginVm = new LoginVM(this.getApplicationContext());
        }
        // Holds the text for the closing toast. It is first chosen by error code, then possibly
        // overwritten by the response-type switch below.
        String result = "";
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "授权成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "操作取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "请求被拒绝";
                break;
            default:
                result = "未知错误";
                break;

        }
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    String code = ((SendAuth.Resp) baseResp).code;
                    // The exchange is asynchronous, so the toast at the end of onResp already
                    // shows the authorization-success text before the login result arrives; this
                    // activity then closes from onNext or onError.
                    mLoginVm.wechatLogin(code, new LoginDataCallback<UserDAO>(this.getApplicationContext()) {
                        @Override
                        public void onNext(UserDAO loginBean) {
                            // Login state is recorded first. Then, if the account has no bound
                            // phone, the phone-login route is opened with the member id as
                            // authCode, before the activity finishes.
                            LoginDataHelper.INSTANCE.loginSucc(WXEntryActivity.this);
                            if (!loginBean.isHadBindLoginPhone()) {
                                IntellijCall.create("phoneLogin", "open")
                                        .put("fromWXBindPhone", true)
                                        .put("authCode", loginBean.getMemberId())
                                        .call(WXEntryActivity.this);
                            }
                            finish();
                        }

                        // Both loading callbacks are left empty, so nothing happens here when
                        // loading starts or ends.
                        @Override
                        public void onHideLoadingDialog() {
                        }

                        @Override
                        public void onShowLoadingDialog() {
                        }

                        @Override
                        public void onError(String errorMsg, Throwable e) {
                            super.onError(errorMsg, e);
                            ToastHelperExt.show(errorMsg);
                            finish();
                        }
                    });
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    result = "分享成功";
                    finish();
                } else {
                    result = "分享失败";
                    finish();
                }
                break;
            // Any other response type, successful or not, shows the share-failure text and closes
            // the activity.
            default:
                result = "分享失败";
                finish();
                break;

        }
        ToastHelperExt.show(result);
        Log.e("wxapi:", result);
    }

    /**
     * Routes a message opened from WeChat. Its extInfo string goes to the distribution helper only
     * when it is non-null and contains a colon; a value with no colon is ignored and nothing
     * opens.
     */
    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;
        if (obj != null) {
            String extraStr = obj.extInfo;
            if (extraStr != null && extraStr.contains(":")) {
                DistributionARouterActivityUtils.distribution(extraStr, this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // LoginVM exists only if onResp ran, which is why it is null-checked before unbinding.
        if (mLoginVm != null) {
            mLoginVm.unbind();
        }
    }
}
