/*
 * Fetches one page of nearby dealers for a price-reduction ranking. handleGetPriceReduceNearbyShop
 * passes the source, brand code and page number to the model. The model's listener sends either
 * the response data to the view's success callback or the error message to its network-failed
 * status. The view is taken once from the base presenter in the constructor and stored, and the
 * request is made only when that stored view is non-null.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ranking.NearByShopBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.NearByDistributorListContainer;
import com.lanvitor.apps.roadc.interfaces.model.NearByDistributorListModelImpl;

import java.lang.ref.WeakReference;

/**
 *附近经销商列表Presenter层的实现
 */

public class NearByDistributorListPresenterImpl extends BasePresenter<NearByDistributorListContainer.INearByDistributorListView> implements NearByDistributorListContainer.INearByDistributorListPresenter  {
    /**
     * Typed with NearByShopBean so the success callback receives that bean type. It is set only in
     * the constructor.
     */
    private NearByDistributorListContainer.INearByDistributorListView<NearByShopBean> nearByDistributorListView;
    private NearByDistributorListContainer.INearByDistributorListModel nearByDistributorListModel;

    public NearByDistributorListPresenterImpl(WeakReference<NearByDistributorListContainer.INearByDistributorListView> rootView) {
        super(rootView);
        // Captured once from the base presenter. Both the request guard and the callbacks read
        // this field.
        nearByDistributorListView = getView();
        nearByDistributorListModel = new NearByDistributorListModelImpl();
    }

    /**
     * Presenter获取降价榜附近经销商的Model获取数据
     * @param pageNum 页码
     */
    @Override
    public void handleGetPriceReduceNearbyShop(String source, String brandCode, final int pageNum) {
        if (nearByDistributorListView != null) {
            // All three arguments pass through unchanged, and this presenter neither checks nor
            // converts the page number or codes.
            nearByDistributorListModel.getPriceReduceNearbyShop(source, brandCode, pageNum, new DefaultModelListener<NearByDistributorListContainer.INearByDistributorListView, BaseResponse<NearByShopBean>>(nearByDistributorListView) {
                @Override
                public void onSuccess(BaseResponse<NearByShopBean> basicResponse) {
                    if (nearByDistributorListView != null) {
                        // Only the unwrapped data reaches getPriceReduceNearbyShopSuccessfully,
                        // not the response wrapper.
                        nearByDistributorListView.getPriceReduceNearbyShopSuccessfully(basicResponse.getData());
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    if (nearByDistributorListView != null) {
                        // Failures use the generic network-failed status with the model's message.
                        nearByDistributorListView.showNetWorkFailedStatus(errMsg);
                    }
                }

            });
        }
    }
}
