/*
 * Declares the roles for a model-list screen that also adds models to a comparison and loads
 * followed series by page. Presenter methods take plain values, while model methods take parameter
 * maps plus a DefaultModelListener.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.choose.ChooseCarTypeBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface ChooseCarTypeContract {
    interface IChooseCarTypePresenter {

        void getPserModelList(Map<String, String> params);

        /**
         * The ids arrive as one string, and the view gets the outcome through setCompareEvent as
         * two codes and a message.
         */
        void addCompareModels(String pmids_string);

        void getAttPseris(String snid, int page);
    }

    interface IChooseCarTypeModel {
        void getPserModelList(Map<String, String> params, DefaultModelListener modelListener);

        void addCompareModels(Map<String, String> params, DefaultModelListener modelListener);

        void getAttPseris(Map<String, String> params, DefaultModelListener modelListener);
    }

    interface IChooseCarTypeView<M> extends IBaseView {
        void setSuccessDataView(ChooseCarTypeBean data);

        /**
         * Only the count of followed series reaches the view, not the items.
         */
        void setAttPserisSuccess(int attPserisSize);

        // 主要用来设置加对比结果
        void setCompareEvent(int successCode, int errCode, String msg);

        void setEmptyView();

        void showNetWorkFailedStatus(String uniqueTag);
    }
}
