/*
 * Serves a quotation screen through ChooseQuotationModelImpl with two independent requests.
 * getGetPrices forwards the caller's map and, like the other presenters, shows the data, an empty
 * state, or a network-failure status. getcarModelList builds its own map from a single psid and
 * delivers AllCarTypeBean through a separate view method. Its null responses and failures only
 * log, with no change to the view. Both rely on the view captured once in the constructor.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.AllCarTypeBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseQuotationBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseQuotationContract;
import com.lanvitor.apps.roadc.interfaces.model.ChooseQuotationModelImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ChooseQuotationPresenterImpl extends BasePresenter<ChooseQuotationContract.IChooseQuotationView>
        implements ChooseQuotationContract.IChooseQuotationPresenter {

    /**
     * Set once in the constructor; a null value makes both requests no-ops.
     */
    private ChooseQuotationContract.IChooseQuotationView<ChooseQuotationBean> view;

    private ChooseQuotationContract.IChooseQuotationModel model;


    public ChooseQuotationPresenterImpl(WeakReference<ChooseQuotationContract.IChooseQuotationView> viewRef) {
        super(viewRef);
        //作为 View 层的引用
        view = (ChooseQuotationContract.IChooseQuotationView<ChooseQuotationBean>) getView();
        model = new ChooseQuotationModelImpl();
    }

    @Override
    public void getGetPrices(Map<String, String> params) {
        // Skips the model call when there is no view.
        if (view != null) {
            // params must be non-null, because its size is logged first.
            LogUtils.d("-----getGetPrices-start--" + params.size());
            model.getGetPrices(params, new DefaultModelListener<ChooseQuotationContract.IChooseQuotationView, BaseResponse<ChooseQuotationBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseQuotationBean> result) {
                    // A null response shows the empty view; otherwise the data is forwarded even
                    // if null.
                    if (result != null) {
                        ChooseQuotationBean data = result.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPserModelList-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPserModelList-onFailure--" + msg);
                    // The view shows a network-failure status with the model's message.
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }

    @Override
    public void getcarModelList(String psid) {
        if (view != null) {
            // The map holds only psid, so the logged size is always 1.
            Map<String, String> params = new HashMap<>();
            params.put("psid", psid);
            LogUtils.d("-----getcarModelList-start--" + params.size());
            model.getcarModelList(params, new DefaultModelListener<ChooseQuotationContract.IChooseQuotationView, BaseResponse<AllCarTypeBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<AllCarTypeBean> result) {
                    // A null response does nothing here: there is no empty-state call, so the view
                    // keeps what it showed before.
                    if (result != null) {
                        AllCarTypeBean data = result.getData();
                        // Uses a separate view method, so this result does not overwrite the price
                        // data delivered by setSuccessDataView.
                        view.setAllCarTypeSuccessDataView(data);
                    }
                    LogUtils.d("-----getcarModelList-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    // Failure is only logged; the view is not told.
                    LogUtils.d("-----getcarModelList-onFailure--" + msg);
                }
            });
        }
    }
}
