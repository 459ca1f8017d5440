/*
 * Declares three picture loads keyed by a parameter map: getModelPicBase, getPseriesModelPicBase
 * and getImportPseriesModelPicBase. The presenter mirrors the model without listeners. All three
 * report to one view success callback of type M, so the view receives the same type whichever load
 * ran. The empty and failure callbacks are also shared.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * @Description: 图片相关
 */
public interface PictureGalleryContract {

    interface IPictureGalleryModel {
        void getModelPicBase(Map<String,String> params, DefaultModelListener defaultModelListener);
        void getPseriesModelPicBase(Map<String,String> params, DefaultModelListener defaultModelListener);
        void getImportPseriesModelPicBase(Map<String,String> params, DefaultModelListener defaultModelListener);
    }

    interface IPictureGalleryPresenter {
        void getModelPicBase(Map<String,String> params);
        void getPseriesModelPicBase(Map<String,String> params);
        void getImportPseriesModelPicBase(Map<String,String> params);
    }

    interface IPictureGalleryView<M> extends IBaseView {
        void setSuccessDataView(M picturesBrowseDataCallBack);
        void setEmptyView();
        void showNetWorkFailedStatus(String message);
    }
}
