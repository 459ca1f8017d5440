/*
 * Loads the car models for the private ask-price order's model picker. handleLeadGetPrivateModes
 * reads uid and psid from the view, sends both to an AskPricePrivateOrderChooseModelModelImpl
 * built in the constructor, and returns either the unwrapped AskPricePrivateOrderChooseModelBean
 * to leadGetPrivateModesSuc or the failure message to showNetWorkFailedStatus. The view reference
 * comes from the base presenter once and is shared by the request and both callbacks.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.AskPricePrivateOrderChooseModelBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AskPricePrivateOrderChooseModelContainer;
import com.lanvitor.apps.roadc.interfaces.model.AskPricePrivateOrderChooseModelModelImpl;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 非公开询价单--->车型选择界面--->presenter接口实现类
 * </p>
 */
public class AskPricePrivateOrderChooseModelPresenterImpl extends BasePresenter<AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView> implements AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelPresenter {

    /**
     * The view is typed with AskPricePrivateOrderChooseModelBean so the success callback needs no
     * cast; it is assigned only in the constructor.
     */
    private AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView<AskPricePrivateOrderChooseModelBean> modelView;
    private AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelModel modelModel;

    public AskPricePrivateOrderChooseModelPresenterImpl(WeakReference<AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView> mWeakRf) {
        super(mWeakRf);
        // This is an unchecked cast; getView() is not called again after construction.
        this.modelView = (AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView<AskPricePrivateOrderChooseModelBean>) getView();
        this.modelModel = new AskPricePrivateOrderChooseModelModelImpl();
    }

    @Override
    public void handleLeadGetPrivateModes() {
        if (modelView != null){
            // Both ids are read from the view when the request starts and passed to the model in
            // the order uid, psid.
            String uid = modelView.getUid();
            String psid = modelView.getPsid();
            if (modelModel != null){
                modelModel.leadGetPrivateModes(uid, psid, new DefaultModelListener<AskPricePrivateOrderChooseModelContainer.IAskPricePrivateOrderChooseModelView, BaseResponse<AskPricePrivateOrderChooseModelBean>>(modelView) {
                    @Override
                    public void onSuccess(BaseResponse<AskPricePrivateOrderChooseModelBean> data) {
                        if (modelView != null){
                            // Only the bean inside the response envelope is handed to the view.
                            modelView.leadGetPrivateModesSuc(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failures show no toast here; the message goes only to the view's
                        // network-failed state.
                        if (modelView != null){
                            modelView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }
}
