/*
 * Loads picture lists for a car series, an imported car series, or a single car model, and shows
 * them on the picture view. All three request methods share one flow: return early when the view
 * captured in the constructor is null, forward the caller's parameters to the matching
 * CarPictureModelImpl call, then send the array from the response to setSuccessDataView, call
 * setEmptyView on a null response, or pass the error to showNetWorkFailedStatus. Only the model
 * method differs between them, and all three write the same log text.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.car.PseriesModelPicListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarPictureContract;
import com.lanvitor.apps.roadc.interfaces.model.CarPictureModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 描述：图片的页面P层的实现类
 */

public class CarPicturePresenterImpl extends BasePresenter<CarPictureContract.ICarPictureView> implements CarPictureContract.ICarPicturePresenter {

    /**
     * Typed as an array because each picture request here returns a list of
     * PseriesModelPicListBean.
     */
    private CarPictureContract.ICarPictureView<PseriesModelPicListBean[]> view;
    private CarPictureContract.ICarPictureModel model;

    public CarPicturePresenterImpl(WeakReference<CarPictureContract.ICarPictureView> mView) {
        super(mView);
        // getView() is read after super(mView) stores the reference, and the result is kept for
        // all three methods.
        view = getView();
        model = new CarPictureModelImpl();
    }

    @Override
    public void getPseriesModelPicList(Map<String, String> apiRequestParam) {
        if (view != null) {
            // No parameter count is logged here, so the map goes straight to the model without
            // being read.
            model.getPseriesModelPicList(apiRequestParam, new DefaultModelListener<CarPictureContract.ICarPictureView, BaseResponse<PseriesModelPicListBean[]>>(view) {
                @Override
                public void onSuccess(final BaseResponse<PseriesModelPicListBean[]> response) {
                    // A null response selects the empty view; a null or empty array from getData()
                    // is still sent as success data.
                    if (response != null) {
                        PseriesModelPicListBean[] body = response.getData();

                        view.setSuccessDataView(body);

                    } else {
                        view.setEmptyView();

                    }
                    LogUtils.d("-----getSalesStar-成功--");
                }

                @Override
                public void onFailure(String errorMessage) {

                    LogUtils.d("-----getSalesStar-onFailure--" + errorMessage);
                    // The error message reaches the view unchanged, after the log line.
                    view.showNetWorkFailedStatus(errorMessage);       //动态的刷新界面

                }
            });
        }
    }

    @Override
    public void getImportPseriesModelPicList(Map<String, String> apiRequestParam) {
        if (view != null) {
            // Same flow as getPseriesModelPicList, but through the model's imported-series
            // request.
            model.getImportPseriesModelPicList(apiRequestParam, new DefaultModelListener<CarPictureContract.ICarPictureView, BaseResponse<PseriesModelPicListBean[]>>(view) {
                @Override
                public void onSuccess(final BaseResponse<PseriesModelPicListBean[]> response) {
                    // A null response selects the empty view; any array from getData(), including
                    // null, goes to setSuccessDataView.
                    if (response != null) {
                        PseriesModelPicListBean[] body = response.getData();

                        view.setSuccessDataView(body);

                    } else {
                        view.setEmptyView();

                    }
                    LogUtils.d("-----getSalesStar-成功--");
                }

                @Override
                public void onFailure(String errorMessage) {

                    LogUtils.d("-----getSalesStar-onFailure--" + errorMessage);
                    view.showNetWorkFailedStatus(errorMessage);       //动态的刷新界面

                }
            });
        }
    }

    @Override
    public void getModelPicList(Map<String, String> apiRequestParam) {
        if (view != null) {
            // Same flow again, this time through the model's per-model picture request.
            model.getModelPicList(apiRequestParam, new DefaultModelListener<CarPictureContract.ICarPictureView, BaseResponse<PseriesModelPicListBean[]>>(view) {
                @Override
                public void onSuccess(final BaseResponse<PseriesModelPicListBean[]> response) {
                    if (response != null) {
                        // As in the two methods above, the array is passed on without any check of
                        // its length or contents.
                        PseriesModelPicListBean[] body = response.getData();

                        view.setSuccessDataView(body);

                    } else {
                        view.setEmptyView();

                    }
                    LogUtils.d("-----getSalesStar-成功--");
                }

                @Override
                public void onFailure(String errorMessage) {

                    LogUtils.d("-----getSalesStar-onFailure--" + errorMessage);
                    view.showNetWorkFailedStatus(errorMessage);       //动态的刷新界面

                }
            });
        }
    }
}
