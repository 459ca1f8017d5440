/*
 * Drives the quote-detail page: it loads a model's base info into the view, toggles whether a
 * model is followed, and adds a model to the compare list. The view and the model are captured
 * once in the constructor, and each method returns without sending a request when that captured
 * view is null. The follow and compare calls report back only on success, while the base-info load
 * also reports empty and network-failure states.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.CarBaoJiaDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CarBaoJiaDetailContract;
import com.lanvitor.apps.roadc.interfaces.model.CarBaoJiaDetailImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：选车-报价详情中的P层的实现类
 */

public class CarBaoJiaDetailPresenterImpl extends BasePresenter<CarBaoJiaDetailContract.ICarBaoJiaDetailView>
        implements CarBaoJiaDetailContract.ICarBaoJiaDetailPresenter {

    private CarBaoJiaDetailContract.ICarBaoJiaDetailView<CarBaoJiaDetailBean> mView;
    private CarBaoJiaDetailContract.ICarBaoJiaDetailModel mModel ;

    public CarBaoJiaDetailPresenterImpl(WeakReference<CarBaoJiaDetailContract.ICarBaoJiaDetailView> mView) {
        super(mView);
        // this. is required because the constructor parameter mView shadows the field; getView()
        // is read after super(mView) has stored the reference.
        this.mView = getView();
        mModel = new CarBaoJiaDetailImpl();
    }

    @Override
    public void getModelBaseInfo(Map<String, String> apiRequestParam) {
        if (mView != null) {
            // The parameter map is logged by size first, so a null map throws before any request
            // is sent.
            LogUtils.d("-----getModelBaseInfo-start--" + apiRequestParam.size());
            mModel.getModelBaseInfo(apiRequestParam, new DefaultModelListener<CarBaoJiaDetailContract.ICarBaoJiaDetailView, BaseResponse<CarBaoJiaDetailBean>>(mView) {
                @Override
                public void onSuccess(final BaseResponse<CarBaoJiaDetailBean> response) {
                    // A null response shows the empty view; otherwise getData() is passed on as
                    // is, whether or not it is null.
                    if (response != null) {
                        CarBaoJiaDetailBean body = response.getData();
                        mView.setSuccessDataView(body);

                    } else {
                        mView.setEmptyView();

                    }
                    LogUtils.d("-----getModelBaseInfo-成功--");
                }

                @Override
                public void onFailure(String errorMessage) {

                    LogUtils.d("-----getModelBaseInfo-onFailure--" + errorMessage);
                    mView.showNetWorkFailedStatus(errorMessage);
                }
            });
        }
    }

    @Override
    public void getAttModel(String mid, final int attStatus) {
        if (mView != null) {
            Map<String, String> apiRequestParam = new HashMap<>();
            apiRequestParam.put("mid", mid);
            // The request asks for the opposite state: attStatus 0 sends is_att "1", and any other
            // value, such as 1 or 2, sends is_att "0".
            if (attStatus == 0) {
                apiRequestParam.put("is_att", "1");
            } else {
                apiRequestParam.put("is_att", "0");
            }

            mModel.getAttModel(apiRequestParam, new DefaultModelListener<CarBaoJiaDetailContract.ICarBaoJiaDetailView, BaseResponse<Object>>(mView){
                @Override
                public void onSuccess(final BaseResponse<Object> response) {
                    LogUtils.d("-----getAttPseris-成功--");
                    int attStatusNew;
                    if (attStatus == 0) {//传过来是未关注状态，则应该变为已关注
                        attStatusNew = 1;
                    } else {
                        attStatusNew = 0;
                    }
                    // The new status is derived from the value passed in, not read from the
                    // response body; for example, passing 1 sent is_att "0" and reports 0.
                    mView.setAttModelSuccess(attStatusNew);

                }

                @Override
                public void onFailure(String errorMessage) {
                    // Failure is only logged and the view is not told, so its follow state stays
                    // unchanged.
                    LogUtils.d("-----getAttPseris-onFailure--" + errorMessage);
                }
            });
        }
    }

    @Override
    public void addCompareModels(final String mid) {
        if (mView != null) {
            Map<String, String> apiRequestParam = new HashMap<>();
            // The single mid is sent under the key "mids".
            apiRequestParam.put("mids", mid);

            mModel.addCompareModels(apiRequestParam, new DefaultModelListener<CarBaoJiaDetailContract.ICarBaoJiaDetailView, BaseResponse<Object>>(mView) {
                @Override
                public void onSuccess(final BaseResponse<Object> response) {
                    LogUtils.d("-----addCompareModels-成功--");
                    // Success reports the fixed values 1 and 0 together with the mid captured from
                    // the call; failure is only logged.
                    mView.addCompareModelsSuccess(1,0,mid);
                }

                @Override
                public void onFailure(String errorMessage) {
                    LogUtils.d("-----addCompareModels-onFailure--" + errorMessage);
                }
            });
        }
    }
}
