/*
 * Declares the roles for a price-inquiry activity page: checking whether an SMS code is needed,
 * requesting a new code, sending the inquiry with a code, adding a lead and loading base model
 * data. The view supplies request maps through getLeadAddParams and getLeadGetModelBaseParams,
 * while the matching presenter methods take no arguments.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

//活动页
public interface AskPriceActivityContainer {
    interface IAskPriceActivityPresenter {
        void judgeVerifyCodeRequired(String phone);

        void handleLeadAdd();

        void handleLeadGetModelBase();

        void handleGetNewVerify(String phone);

        void sendAskPriceVerifyCode(String phone, String code, String value, String leadId);
    }

    interface IAskPriceActivityModel {
        //判定短信验证码是否必须
        void judgeVerifyCodeRequired(String phone, DefaultModelListener modelListener);

        void sendAskPriceVerifyCode(String phone, String code, String value, String leadId, DefaultModelListener modelListener);

        void leadAdd(Map<String, String> map, DefaultModelListener modelListener);

        void getNewVerify(String phone, DefaultModelListener modelListener);

        void leadGetModelBase(Map<String, String> map, DefaultModelListener modelListener);
    }

    /**
     * M1 types the base-model result, M3 the new-code result and M4 the code-requirement result.
     */
    interface IAskPriceActivityView<M1, M2, M3, M4> extends IBaseView {
        void judgeVerifyCodeRequiredSuc(M4 bean);

        void sendAskPriceVerifyCodeSuc();

        Map<String, String> getLeadAddParams();

        void leadAddSuc();

        void getNewVerifySuc(M3 bean);

        Map<String, String> getLeadGetModelBaseParams();

        void leadGetModelBaseSuc(M1 bean);

        void showNetWorkFailedStatus(String uniqueTag);

    }
}
