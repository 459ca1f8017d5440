/*
 * Contract for paged loading of a shop's head and give-car photos: the presenter starts a load by
 * broker id, type and page, the model reports to a listener, and the view shows photos, an error
 * or an empty state.
 */
package com.lanvitor.apps.roadc.onlineStore.mvp;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface HeadGiveCarPhotoContract {

    interface IGiveCarPhotoModel {
        void getShopHeadGiveCarImgs(String brokerBuid, String type, int page, DefaultModelListener listener);
    }

    interface IGiveCarPhotoPresenter {
        void getShopHeadGiveCarImgs(String brokerBuid, String type, int page);
    }

    interface IHeadAndGiveCarPhotoView<M1> extends IBaseView {
        void getShopHeadImgsSuccess(M1 model1);

        void showNetWorkFailedStatus(String error);

        void setEmptyView();
    }
}
