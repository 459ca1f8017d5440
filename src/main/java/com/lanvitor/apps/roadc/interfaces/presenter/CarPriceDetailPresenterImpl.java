/*
 * Loads price details for one car model and passes them to the price-detail view. The constructor
 * captures the view and creates CarPriceDetailImpl. getCarPriceInfo forwards the caller's
 * parameters, and the listener shows the data on success or the network-failure status on error.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CarDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarPriceDetailContract;
import com.lanvitor.apps.roadc.interfaces.model.CarPriceDetailImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 描述：车款价格详情页面P层的实现类
 */

public class CarPriceDetailPresenterImpl extends BasePresenter<CarPriceDetailContract.ICarPriceDetailView>
        implements CarPriceDetailContract.ICarPriceDetailPresenter {

    private CarPriceDetailContract.ICarPriceDetailView<CarDetailBean> mView;
    private CarPriceDetailContract.ICarPriceDetailModel mModel;

    public CarPriceDetailPresenterImpl(WeakReference<CarPriceDetailContract.ICarPriceDetailView> mView) {
        super(mView);
        // this. is required because the constructor parameter mView shadows the field.
        this.mView = getView();
        mModel = new CarPriceDetailImpl();
    }

    @Override
    public void getCarPriceInfo(Map<String, String> apiRequestParam) {
        if (mView != null) {
            // Logging size() requires a non-null parameter map.
            LogUtils.d("-----getCarPriceInfo-start--" + apiRequestParam.size());
            mModel.getCarPriceInfo(apiRequestParam, new DefaultModelListener<CarPriceDetailContract.ICarPriceDetailView, BaseResponse<CarDetailBean>>(mView) {
                @Override
                public void onSuccess(final BaseResponse<CarDetailBean> response) {
                    // When the response is null, no view method is called; only the log line below
                    // runs.
                    if (response != null) {
                        //正常返回
                        CarDetailBean body = response.getData();
                        mView.setSuccessDataView(body);

                    }
                    LogUtils.d("-----getCarPriceInfo-成功--");
                }

                @Override
                public void onFailure(String errorMessage) {

                    LogUtils.d("-----getCarPriceInfo-onFailure--" + errorMessage);
                    // The failure callback checks the captured view for null again before updating
                    // it.
                    if (mView != null) {
                        mView.showNetWorkFailedStatus(errorMessage);
                    }


                }
            });
        }
    }
}
