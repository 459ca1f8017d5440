/*
 * Declares the roles for loading picture base data three ways: by series, by model and for
 * imported series. Every presenter call has a model twin that adds a DefaultModelListener.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * @Description: 车辆详情主页Contract
 */

public interface ChooseCarPictureContract {
    interface ICarPicturePresenter {
        void getPseriesModelPicBase(Map<String, String> params);

        void getModelPicBase(Map<String, String> params);

        void getImportPseriesModelPicBase(Map<String, String> params);
    }

    interface ICarPictureModel {
        void getPseriesModelPicBase(Map<String, String> params, DefaultModelListener modelListener);

        void getModelPicBase(Map<String, String> params, DefaultModelListener modelListener);

        void getImportPseriesModelPicBase(Map<String, String> params, DefaultModelListener modelListener);
    }

    interface ICarPictureView<M> extends IBaseView {
        /**
         * One success callback typed M is declared for all three loads. Empty and failed results
         * have their own callbacks below.
         */
        void setSuccessDataView(M data);

        void setEmptyView();

        void showNetWorkFailedStatus(String uniqueTag);
    }
}
