/*
 * Declares the roles for loading picture lists three ways: by series, by model and for imported
 * series. Each presenter call is matched by a model call that adds a DefaultModelListener.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.car.PseriesModelPicListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 车辆型录定型号Contract
 */

public interface CarPictureContract {
    interface ICarPicturePresenter {
        void getPseriesModelPicList(Map<String, String> params);

        void getModelPicList(Map<String, String> params);

        void getImportPseriesModelPicList(Map<String, String> params);
    }

    interface ICarPictureModel {
        void getPseriesModelPicList(Map<String, String> params, DefaultModelListener modelListener);

        void getModelPicList(Map<String, String> params, DefaultModelListener modelListener);

        void getImportPseriesModelPicList(Map<String, String> params, DefaultModelListener modelListener);
    }

    interface ICarPictureView<M> extends IBaseView {
        /**
         * The view declares this single success callback for all three loads. It is typed as an
         * array of PseriesModelPicListBean rather than M, so results arrive as an array.
         */
        void setSuccessDataView(PseriesModelPicListBean[] data);

        void setEmptyView();

        void showNetWorkFailedStatus(String uniqueTag);
    }
}
