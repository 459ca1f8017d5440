/*
 * Loads the further car models within one series for the public ask-price order.
 * handleLeadGetModelsInPseriesModes reads the series id from the view's getPsid and sends it to an
 * AskPricePublicOrderChooseModelModelImpl built in the constructor. The unwrapped
 * AskPricePublicOrderChooseModelBean goes to leadGetModelsInPseriesSuc, or the failure message
 * goes to showNetWorkFailedStatus. The view reference is taken once from the base presenter and
 * used by the request and both callbacks.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.AskPricePublicOrderChooseModelBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AskPricePublicOrderChooseModelContainer;
import com.lanvitor.apps.roadc.interfaces.model.AskPricePublicOrderChooseModelModelImpl;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 询价公开单--->更多车型选择界面--->presenter接口实现类
 * </p>
 */
public class AskPricePublicOrderChooseModelPresenterImpl extends BasePresenter<AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView> implements AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelPresenter {

    /**
     * The view is typed with AskPricePublicOrderChooseModelBean so the success callback needs no
     * cast; it is assigned only in the constructor.
     */
    private AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView<AskPricePublicOrderChooseModelBean> modelView;
    private AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelModel modelModel;

    public AskPricePublicOrderChooseModelPresenterImpl(WeakReference<AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView> mWeakRf) {
        super(mWeakRf);
        // This is an unchecked cast; getView() is read only at construction.
        this.modelView = (AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView<AskPricePublicOrderChooseModelBean>) getView();
        this.modelModel = new AskPricePublicOrderChooseModelModelImpl();
    }

    @Override
    public void handleLeadGetModelsInPseriesModes() {
        if (modelView != null) {
            // Only the series id is sent; unlike the private-order pickers, no uid is read.
            String mPsriesId = modelView.getPsid();
            if (modelModel != null) {
                modelModel.leadGetModelsInPseries(mPsriesId, new DefaultModelListener<AskPricePublicOrderChooseModelContainer.IAskPricePublicOrderChooseModelView, BaseResponse<AskPricePublicOrderChooseModelBean>>(modelView) {
                    @Override
                    public void onSuccess(BaseResponse<AskPricePublicOrderChooseModelBean> data) {
                        if (modelView != null){
                            // The payload is unwrapped from the BaseResponse envelope for the
                            // view.
                            modelView.leadGetModelsInPseriesSuc(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (modelView != null){
                            // Failures are not toasted; the message only drives the view's
                            // network-failed state.
                            modelView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }
}
