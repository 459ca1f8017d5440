/*
 * Requests the video list for a car series and pushes it to the video view. The view and
 * CarLongVideoModelImpl are captured in the constructor. getPserNewsVideo forwards the caller's
 * parameters, and the listener reports the data, an empty state for a null response, or the
 * network-failure message.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.car.CarLongVideoBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarLongVideoContract;
import com.lanvitor.apps.roadc.interfaces.model.CarLongVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 描述：视频的页面P层的实现类
 */

public class CarLongVideoPresenterImpl extends BasePresenter<CarLongVideoContract.ICarVideoView> implements CarLongVideoContract.ICarVideoPresenter {

    /**
     * Only assigned in the constructor; when it is null, getPserNewsVideo sends nothing.
     */
    private CarLongVideoContract.ICarVideoView<CarLongVideoBean> view;
    private CarLongVideoContract.ICarVideoModel model;

    public CarLongVideoPresenterImpl(WeakReference<CarLongVideoContract.ICarVideoView> mView) {
        super(mView);
        view = getView();
        model = new CarLongVideoModelImpl();
    }

    @Override
    public void getPserNewsVideo(Map<String, String> apiRequestParam) {
        if (view != null) {
            // A null parameter map throws here, because its size is logged before the model call.
            LogUtils.d("-----getPserNewsSmallVideo-start--" + apiRequestParam.size());
            model.getPserNewsVideo(apiRequestParam, new DefaultModelListener<CarLongVideoContract.ICarVideoView, BaseResponse<CarLongVideoBean>>(view) {
                @Override
                public void onSuccess(final BaseResponse<CarLongVideoBean> response) {
                    // The data is forwarded as getData() returns it, with no null check on it.
                    if (response != null) {
                        CarLongVideoBean body = response.getData();
                        view.setSuccessDataView(body);

                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPserNewsSmallVideo-成功--");
                }

                @Override
                public void onFailure(String errorMessage) {
                    LogUtils.d("-----getPserNewsSmallVideo-onFailure--" + errorMessage);
                    view.showNetWorkFailedStatus(errorMessage);
                }
            });
        }
    }
}
