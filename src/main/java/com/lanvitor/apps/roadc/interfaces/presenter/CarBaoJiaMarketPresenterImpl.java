/*
 * Loads the sales-star data for the car market page through CarBaoJiaMarketModelImpl and sends the
 * result to the view: data on success, the empty view on a null response, and the network-failure
 * status with its message on error. The view and the model are captured once in the constructor.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.CarBaoJiaMarketBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarBaoJiaMarketContract;
import com.lanvitor.apps.roadc.interfaces.model.CarBaoJiaMarketModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 描述：车市,销售之星的页面P层的实现类
 */

public class CarBaoJiaMarketPresenterImpl extends BasePresenter<CarBaoJiaMarketContract.ICarBaoJiaMarketView>
        implements CarBaoJiaMarketContract.ICarBaoJiaMarketPresenter{

    /**
     * Assigned only in the constructor; if getView() returned null then, getSalesStar never sends
     * a request.
     */
    private CarBaoJiaMarketContract.ICarBaoJiaMarketView<CarBaoJiaMarketBean> view;
    private CarBaoJiaMarketContract.ICarBaoJiaMarketModel model ;

    public CarBaoJiaMarketPresenterImpl(WeakReference<CarBaoJiaMarketContract.ICarBaoJiaMarketView> mView) {
        super(mView);
        view = getView();
        model = new CarBaoJiaMarketModelImpl();
    }

    @Override
    public void getSalesStar(Map<String, String> apiRequestParam) {
        if (view != null) {
            // Reading size() for the log means a null parameter map throws before the request is
            // sent.
            LogUtils.d("-----getSalesStar-start--" + apiRequestParam.size());
            model.getSalesStar(apiRequestParam, new DefaultModelListener<CarBaoJiaMarketContract.ICarBaoJiaMarketView, BaseResponse<CarBaoJiaMarketBean>>(view) {
                @Override
                public void onSuccess(final BaseResponse<CarBaoJiaMarketBean> response) {
                    // A null response counts as empty; the data is forwarded without being checked
                    // for null.
                    if (response != null) {
                        CarBaoJiaMarketBean body = response.getData();
                        view.setSuccessDataView(body);

                    } else {
                        view.setEmptyView();

                    }
                    LogUtils.d("-----getSalesStar-成功--");
                }

                @Override
                public void onFailure(String errorMessage) {

                    LogUtils.d("-----getSalesStar-onFailure--" + errorMessage);
                    view.showNetWorkFailedStatus(errorMessage);
                }
            });
        }
    }
}
