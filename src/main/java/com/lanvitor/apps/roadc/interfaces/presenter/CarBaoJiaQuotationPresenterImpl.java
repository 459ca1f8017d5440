/*
 * Fetches price quotations for the car market quote page and hands them to the view. The
 * constructor stores the view from the weak reference and creates the model. getGetPrices then
 * sends the caller's parameters unchanged and maps the three outcomes to setSuccessDataView,
 * setEmptyView or showNetWorkFailedStatus.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseQuotationBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarBaoJiaQuotationContract;
import com.lanvitor.apps.roadc.interfaces.model.CarBaoJiaQuotationModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 描述：车市,报价的页面P层的实现类
 */

public class CarBaoJiaQuotationPresenterImpl extends BasePresenter<CarBaoJiaQuotationContract.ICarBaojiaQuotationView>
        implements CarBaoJiaQuotationContract.ICarBaojiaQuotationPresenter {

    /**
     * Read from getView() once, after super(mView); a null here makes getGetPrices a no-op for the
     * life of this presenter.
     */
    private CarBaoJiaQuotationContract.ICarBaojiaQuotationView<ChooseQuotationBean> view;
    private CarBaoJiaQuotationContract.ICarBaojiaQuotationModel model;

    public CarBaoJiaQuotationPresenterImpl(WeakReference<CarBaoJiaQuotationContract.ICarBaojiaQuotationView> mView) {
        super(mView);
        view = getView();
        model = new CarBaoJiaQuotationModelImpl();
    }

    @Override
    public void getGetPrices(Map<String, String> apiRequestParam) {
        if (view != null) {
            LogUtils.d("-----getGetPrices-start--" + apiRequestParam.size());
            // The parameters go to the model unchanged, and this presenter adds no keys of its
            // own; the map must be non-null, because its size is logged just above.
            model.getGetPrices(apiRequestParam, new DefaultModelListener<CarBaoJiaQuotationContract.ICarBaojiaQuotationView, BaseResponse<ChooseQuotationBean>>(view) {
                @Override
                public void onSuccess(final BaseResponse<ChooseQuotationBean> response) {
                    // Only a null response selects the empty view; a response with null data is
                    // still passed on as success data.
                    if (response != null) {
                        ChooseQuotationBean body = response.getData();
                        view.setSuccessDataView(body);

                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getGetPrices-成功--");
                }

                @Override
                public void onFailure(String errorMessage) {

                    LogUtils.d("-----getGetPrices-onFailure--" + errorMessage);
                    view.showNetWorkFailedStatus(errorMessage);
                }
            });
        }
    }
}
