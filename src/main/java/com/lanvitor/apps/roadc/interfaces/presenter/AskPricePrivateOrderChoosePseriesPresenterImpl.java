/*
 * Loads the car series for the private ask-price order's series picker.
 * handleLeadGetPrivatePseries reads uid and pbid from the view and hands both to an
 * AskPricePrivateOrderChoosePseriesModelImpl created in the constructor. When the model reports
 * back, the unwrapped AskPricePrivateOrderChoosePseriesBean goes to leadGetPrivatePseriesSuc, or
 * the failure message goes to showNetWorkFailedStatus. The view is fetched from the base
 * presenter's weak reference once, at construction, and the same reference is used for reading the
 * ids and for both callbacks.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.AskPricePrivateOrderChoosePseriesBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AskPricePrivateOrderChoosePseriesContainer;
import com.lanvitor.apps.roadc.interfaces.model.AskPricePrivateOrderChoosePseriesModelImpl;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 发起非公开询价单车系选择界面presenter层接口实现类
 * </p>
 */
public class AskPricePrivateOrderChoosePseriesPresenterImpl extends BasePresenter<AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesView> implements AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesPresenter {

    /**
     * The view is typed with AskPricePrivateOrderChoosePseriesBean so the success callback
     * receives the bean directly; only the constructor assigns it.
     */
    private AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesView<AskPricePrivateOrderChoosePseriesBean> iAskPricePrivateOrderChoosePseriesView;
    /**
     * This model is created once per presenter and reused for every series request.
     */
    private AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesModel iAskPricePrivateOrderChoosePseriesModel;

    public AskPricePrivateOrderChoosePseriesPresenterImpl(WeakReference<AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesView> mWeakRf) {
        super(mWeakRf);
        // This is an unchecked cast from the raw view type returned by getView(), which is read
        // only here.
        this.iAskPricePrivateOrderChoosePseriesView = (AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesView<AskPricePrivateOrderChoosePseriesBean>) getView();
        this.iAskPricePrivateOrderChoosePseriesModel = new AskPricePrivateOrderChoosePseriesModelImpl();
    }

    @Override
    public void handleLeadGetPrivatePseries() {
        // With no view attached, no ids can be read, so nothing is sent.
        if (iAskPricePrivateOrderChoosePseriesView != null) {
            // The uid and pbid are read from the view at call time and passed to the model in that
            // order.
            String uid = iAskPricePrivateOrderChoosePseriesView.getUid();
            String pbid = iAskPricePrivateOrderChoosePseriesView.getPbid();
            if (iAskPricePrivateOrderChoosePseriesModel != null) {
                iAskPricePrivateOrderChoosePseriesModel.leadGetPrivatePseries(uid, pbid, new DefaultModelListener<AskPricePrivateOrderChoosePseriesContainer.IAskPricePrivateOrderChoosePseriesView, BaseResponse<AskPricePrivateOrderChoosePseriesBean>>(iAskPricePrivateOrderChoosePseriesView) {
                    @Override
                    public void onSuccess(BaseResponse<AskPricePrivateOrderChoosePseriesBean> data) {
                        if (iAskPricePrivateOrderChoosePseriesView != null) {
                            // The bean is unwrapped from BaseResponse before it reaches the view.
                            iAskPricePrivateOrderChoosePseriesView.leadGetPrivatePseriesSuc(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure shows no toast; the message is only passed to the view's
                        // network-failed state.
                        if (iAskPricePrivateOrderChoosePseriesView != null){
                            iAskPricePrivateOrderChoosePseriesView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }
}
