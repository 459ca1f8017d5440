/*
 * Declares a paged request keyed by pbid and cityId. The presenter and the model take the same
 * three values, and the model adds a listener. The view gets either a result of its type M or a
 * failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface NearByDistributorListContainer {

    /**
     * @Description: NearByDistributorListModel 层
     */
    interface INearByDistributorListModel {
        void getPriceReduceNearbyShop(String pbid, String cityId, int page, DefaultModelListener listener);
    }


    /**
     * @Description: NearByDistributorListPresenter 层
     */
    interface INearByDistributorListPresenter {
        void handleGetPriceReduceNearbyShop(String pbid, String cityId, int page);
    }


    /**
     * @Description: NearByDistributorListView 层
     */
    interface INearByDistributorListView<M> extends IBaseView {
        void getPriceReduceNearbyShopSuccessfully(M nearbyDistributorListBean);
        void showNetWorkFailedStatus(String message);
    }
}
