/*
 * Loads the store list for the car market shop page. getGetStores forwards the caller's parameters
 * to CarBaoJiaShopModelImpl, and the listener turns the reply into a data, empty or
 * network-failure update on the view captured in the constructor.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseShopBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarBaoJiaShopContract;
import com.lanvitor.apps.roadc.interfaces.model.CarBaoJiaShopModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 描述：车市,门店的页面P层的实现类
 */

public class CarBaoJiaShopPresenterImpl extends BasePresenter<CarBaoJiaShopContract.ICarBaoJiaShopView>
        implements CarBaoJiaShopContract.ICarBaoJiaShopPresenter {

    /**
     * Set once in the constructor; the guard in getGetStores checks this cached value, not a fresh
     * getView().
     */
    private CarBaoJiaShopContract.ICarBaoJiaShopView<ChooseShopBean> view;
    private CarBaoJiaShopContract.ICarBaoJiaShopModel model ;

    public CarBaoJiaShopPresenterImpl(WeakReference<CarBaoJiaShopContract.ICarBaoJiaShopView> mView) {
        super(mView);
        view = getView();
        model = new CarBaoJiaShopModelImpl();
    }

    @Override
    public void getGetStores(Map<String, String> apiRequestParam) {
        if (view != null) {
            // The map must be non-null, because its size is logged before the request.
            LogUtils.d("-----getGetStores-start--" + apiRequestParam.size());
            model.getGetStores(apiRequestParam, new DefaultModelListener<CarBaoJiaShopContract.ICarBaoJiaShopView, BaseResponse<ChooseShopBean>>(view) {
                @Override
                public void onSuccess(final BaseResponse<ChooseShopBean> response) {
                    // A null response shows the empty view; otherwise getData() goes to the view
                    // even if it is null.
                    if (response != null) {
                        ChooseShopBean body = response.getData();
                        view.setSuccessDataView(body);

                    } else {
                        view.setEmptyView();


                    }
                    LogUtils.d("-----getGetStores-成功--");
                }

                @Override
                public void onFailure(String errorMessage) {

                    // The view is updated before the log line, and the error message is passed
                    // through unchanged.
                    view.showNetWorkFailedStatus(errorMessage);       //动态的刷新界面
                    LogUtils.d("-----getGetStores-onFailure--" + errorMessage);
                }
            });
        }
    }
}
