/*
 * Declares the roles for a detail page that loads base model info, adds models to a comparison and
 * loads followed models. Presenter methods take plain values, while model methods take parameter
 * maps plus a DefaultModelListener.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface CarBaoJiaDetailContract {
    interface ICarBaoJiaDetailPresenter {
        void getModelBaseInfo(Map<String, String> params);

        void addCompareModels(String pmids_string);

        void getAttModel(String pbid, int snid);
    }

    interface ICarBaoJiaDetailModel {
        void getModelBaseInfo(Map<String, String> params, DefaultModelListener modelListener);

        void addCompareModels(Map<String, String> params, DefaultModelListener modelListener);

        void getAttModel(Map<String, String> params, DefaultModelListener modelListener);
    }

    interface ICarBaoJiaDetailView<M> extends IBaseView {
        void setSuccessDataView(M data);

        /**
         * The comparison result arrives as a success code, an error code and a message rather than
         * as a bean.
         */
        void addCompareModelsSuccess(int successCode, int errCode, String msg);

        void setAttModelSuccess(int pserisAttChooseBeanListSize);

        void setEmptyView();

        void showNetWorkFailedStatus(String uniqueTag);
    }
}
