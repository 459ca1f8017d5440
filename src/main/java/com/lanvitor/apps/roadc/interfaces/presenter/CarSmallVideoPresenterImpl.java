/*
 * Forwards a short-video detail request from a view to its model and sends the callback result
 * back to that view. The constructor takes the view once from BasePresenter and builds a
 * CarSmallVideoModelImpl. getPserNewsSmallVideo passes the caller's parameter map unchanged to the
 * model. The DefaultModelListener callback then delivers the response data, shows the empty state
 * for a null response, or forwards the failure message.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarSmallVideoContract;
import com.lanvitor.apps.roadc.interfaces.model.CarSmallVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CarSmallVideoPresenterImpl extends BasePresenter<CarSmallVideoContract.ICarVideoView>
        implements CarSmallVideoContract.ICarVideoPresenter {

    /**
     * Typed copy of the view, captured once in the constructor and never reassigned, so a null
     * here turns every request into a no-op.
     */
    private CarSmallVideoContract.ICarVideoView<ShortVideoDetailBean> view;

    private CarSmallVideoContract.ICarVideoModel model;


    public CarSmallVideoPresenterImpl(WeakReference<CarSmallVideoContract.ICarVideoView> viewRef) {
        super(viewRef);
        //作为 View 层的引用
        view = (CarSmallVideoContract.ICarVideoView<ShortVideoDetailBean>) getView();
        model = new CarSmallVideoModelImpl();
    }

    @Override
    public void getPserNewsSmallVideo(Map<String, String> params) {
        // With no view there is nothing to report to, so the model is not called at all.
        if (view != null) {
            // params must be non-null, because its size is read before the model call.
            LogUtils.d("-----getPserNewsSmallVideo-start--" + params.size());
            model.getPserNewsSmallVideo(params, new DefaultModelListener<CarSmallVideoContract.ICarVideoView, BaseResponse<ShortVideoDetailBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ShortVideoDetailBean> result) {
                    // A null response means the empty state; a non-null response whose data is
                    // null still goes to setSuccessDataView.
                    if (result != null) {
                        ShortVideoDetailBean data = result.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPserNewsSmallVideo-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPserNewsSmallVideo-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }
}
