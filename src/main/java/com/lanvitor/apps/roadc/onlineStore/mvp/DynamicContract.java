/*
 * Shop dynamic list MVP contract: the presenter takes a page and broker id, the model adds a
 * result listener, and the view shows the data, an error message, or an empty state.
 */
package com.lanvitor.apps.roadc.onlineStore.mvp;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface DynamicContract {
    interface IShopDynamicPresenter {
        void getShopDynamicList(int page, String brokerBuid);
    }

    interface IShopDynamicModel {
        void getShopDynamicList(int page, String brokerBuid, DefaultModelListener listener);
    }

    interface IShopDynamicView<M> extends IBaseView {
        void getShopDynamicListSuc(M model);

        void showNetWorkFailedStatus(String error);

        void setEmptyView();
    }
}
