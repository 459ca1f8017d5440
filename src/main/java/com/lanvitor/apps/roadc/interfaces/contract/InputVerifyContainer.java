package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.CloseAccountBeSureBean;
import com.lanvitor.apps.roadc.bean.CloseAccountVerifyBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface InputVerifyContainer {

    /**
     * The close-account calls take a parameter map, while most login calls take separate strings.
     */
    interface IInputVerifyModel {

        // 帐号注销 - 校验验证码
        void closeAccountVerify(Map<String,String> params, DefaultModelListener listener);

        // 帐号注销 - 确认注销
        void closeAccountBeSure(Map<String,String> params, DefaultModelListener listener);

        // 登录 - 发送验证码
        void loginSendCode(String sessionId, String sig, String type, String phone, DefaultModelListener listener);

        // 登录 - 验证法信获取验证码
        void loginGetNewVerify(String session_id, DefaultModelListener listener);

        // 登录 - 第三发登录
        void loginOtherSendCode(Map<String,String> params, DefaultModelListener listener);

        // 个人信息 - 更新手机号
        void myUpdatePhone(String type, String value, DefaultModelListener listener);

        /**
         * 登录 - 实名制登录
         *
         * @param phone
         * @param code
         * @param listener
         */
        void loginIndex(String phone, String code, DefaultModelListener listener);

        // 绑定手机号
        void loginBind(String token, String avatar, String name, String type, String openId, String phone, String picture_url, DefaultModelListener listener);
    }

    /**
     * M2 登录 - 实名制登录
     * M3 绑定手机号
     * M5 登录 - 验证法信获取验证码
     */
    interface IInputVerifyView<M2, M3, M5> extends IBaseView {

        // 帐号注销 - 校验验证码
        void closeAccountVerifySuc(CloseAccountVerifyBean result);

        // 帐号注销 - 确认注销
        void closeAccountBeSureSuc(CloseAccountBeSureBean result);

        // 帐号注销 - 确认注销
        void closeAccountBeSureFailure(String msg);

        // 登录 - 发送验证码
        void loginSendCodeSuc();

        // 登录 - 验证法信获取验证码
        void loginGetNewVerifySuc(M5 capq);

        // 登录 - 第三发登录
        void otherLoginSuc();

        // 个人信息 - 更新手机号
        void myUpdatePhoneSuc();

        // 帐号注销 - 校验验证码，获取输入的code
        String getCode();

        String getIsUse();

        // 登录 - 发送验证码，获取输入的数据
        String getPhone();

        /**
         * The session id and sig go with getType and getPhone into loginSendCode.
         * loginGetNewVerify also takes a session id.
         */
        String getSessionId();

        String getSig();

        String getType();

        // 登录 - 第三发登录，获取输入的数据
        String getUnionId();

        String getNickName();

        String getAvatar();

        // 登录 - 实名制登录
        void loginIndexSuc(M2 result);

        // 绑定手机号
        void loginBindSuc(M3 result);

        String getToken();

        /**
         * This is the map form of the third-party login inputs, matching loginOtherSendCode, which
         * takes a map instead of the separate getUnionId, getNickName and getAvatar values.
         */
        Map<String, String> getOtherLoginParams();

    }

    /**
     * Presenter methods take no arguments, so their inputs come from elsewhere. Only
     * handlerLogoutPhone receives its phone as an argument.
     */
    interface IInputVerifyPresenter {

        // 帐号注销 - 校验验证码
        void handleCloseAccountVerify();

        // 登录 - 发送验证码
        void handleLoginSendCode();

        // 登录 - 验证法信获取验证码
        void handleLoginGetNewVerify();

        // 登录 - 第三发登录
        void handleLoginOtherSendCode();

        // 个人信息 - 更新手机号
        void handleMyUpdatePhone();

        // 登录 - 实名制登录
        void handleLoginIndex();

        // 绑定手机号
        void handleLoginBind();

        // 重新绑定手机号
        void handlerLogoutPhone(String phone);
    }

}
