/*
 * Declares an ask-price flow with three parts: loading form data, submitting a lead, and phone
 * verification (getting a new verify value, checking whether a code is required, and sending a
 * code). The form-data and lead presenter methods take no arguments. Their request maps can
 * therefore come only from the view's getLeadGetModelBaseParams and getLeadAddParams. The
 * verification methods get the mobile number as an argument instead.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface MySiftAskPriceActivityContainer {

    /**
     * @Description: AskPriceActivityModel 层
     */
    interface IAskPriceActivityModel {
        void leadGetModelBase(Map<String, String> params, DefaultModelListener listener);
        void leadAdd(Map<String, String> params, DefaultModelListener listener);
        void getNewVerify(String mobile, DefaultModelListener listener);
        void judgeVerifyCodeRequired(String mobile, DefaultModelListener listener);
        /**
         * Takes the code together with pbid and psids in one call, so all four values must be at
         * hand at the same time.
         */
        void sendAskPriceVerifyCode(String mobile, String verifyCode, String pbid, String psids, DefaultModelListener listener);
    }


    /**
     * @Description: AskPriceActivityPresenter 层
     */
    interface IAskPriceActivityPresenter {
        void handleLeadGetModelBase();
        void handleLeadAdd();
        void judgeVerifyCodeRequired(String mobile);
        void sendAskPriceVerifyCode(String mobile, String smsCode, String pbid, String psids);
        void handleGetNewVerify(String mobile);
    }


    /**
     * @Description: AskPriceActivityView 层
     */
    interface IAskPriceActivityView<M1, M2, M3, M4> extends IBaseView {
        Map<String, String> getLeadGetModelBaseParams();
        void leadGetModelBaseSuc(M1 askPriceFormDataBean);

        Map<String, String> getLeadAddParams();
        void leadAddSuc(M2 leadAddBean);

        void sendAskPriceVerifyCodeSuc();

        void judgeVerifyCodeRequiredSuc(M4 isVerifyCodeRequired);

        void getNewVerifySuc(M3 newVerifyBean);

        void showNetWorkFailedStatus(String message);
    }
}
