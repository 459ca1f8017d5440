/*
 * Contract for paging through a shop's dynamic feed, which passes a page number, a shop id and a
 * last-seen id from the presenter down to the model.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface ShopDynamicContract {

    interface IShopDynamicModel {
        /**
         * Takes both page and lastId, so callers supply both cursor values on every request; the
         * view learns the outcome through a success, empty or failure callback.
         */
        void getShopDynamicList(int page, String shopId, String lastId, DefaultModelListener listener);
    }

    interface IShopDynamicView<M> extends IBaseView {
        void getShopDynamicListSuc(M bean);
        void showNetWorkFailedStatus(String hideViewFlag);
        void setEmptyView();
    }

    interface IShopDynamicPresenter {
        void getShopDynamicList(int page, String shopId,String lastId);
    }
}
