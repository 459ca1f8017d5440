/*
 * Sets up the roles for basic model info, store front images and delivery images. The two image
 * lists are paged by pageIndex. Model calls take their inputs directly plus a
 * DefaultModelListener, and the presenter mirrors them without the listener.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

/**
 * 交车图
 */
public interface GiveCarPhotoContract {

    /**
     * Typed by M for base info, M1 for store front images and M2 for delivery images. It uses a
     * parameterless error view instead of a message.
     */
    interface IGiveCarPhotoView<M, M1, M2> extends IBaseView {

        //获取车型基本信息
        void setSuccessDataView(M model);

        void getShopHeadImgsSuccess(M1 model);

        void getGiveCarImgsSuccess(M2 model);

        void setEmptyView();

        void setErrorView();
    }

    interface IGiveCarPhotoModel {

        //获取车型基本信息
        void getModelBaseInfo(String id, String shopId, int cartImageType, String areaCid, DefaultModelListener listener);

        //店头照
        void getShopHeadImgs(String pserId, int pageIndex, DefaultModelListener listener);

        //更多交车提
        void getGiveCarImgs(String pserId, int pageIndex, DefaultModelListener listener);

    }

    interface IGiveCarPhotoPresenter {

        //获取车型基本信息
        void getModelBaseInfo(String id, String shopId, int cartImageType, String areaCid);

        //店头照
        void getShopHeadImgs(String pserId, int pageIndex);

        //更多交车提
        void getGiveCarImgs(String pserId, int pageIndex);

    }




    /**
     * A second view with only the two image callbacks, typed M1 and M2, which reports failure with
     * a message.
     */
    interface IShopHeadAndGiveCarPhotoView<M1, M2> extends IBaseView {

        void getShopHeadImgsSuccess(M1 model);

        void getGiveCarImgsSuccess(M2 model);

        //显示空页面
        void setEmptyView();

        void showNetWorkFailedStatus(String msg);
    }
}
