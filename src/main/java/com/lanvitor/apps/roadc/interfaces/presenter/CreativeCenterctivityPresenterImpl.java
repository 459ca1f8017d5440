/*
 * Requests the data for the creative center screen and passes it to the view. The constructor
 * caches the view and creates the model. handelMyWorksCenter calls myWorksCenter with a listener
 * whose onSuccess hands the CreativeCenterBean payload to myWorksCenterSuc.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CreativeCenterBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CreativeCenterctivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.CreativeCenterctivityModelImpl;

import java.lang.ref.WeakReference;

public class CreativeCenterctivityPresenterImpl extends BasePresenter<CreativeCenterctivityContainer.ICreativeCenterctivityView> implements CreativeCenterctivityContainer.ICreativeCenterctivityPresenter {
    private CreativeCenterctivityContainer.ICreativeCenterctivityView<CreativeCenterBean> iCreativeCenterctivityView;
    private CreativeCenterctivityContainer.ICreativeCenterctivityModel iCreativeCenterctivityModel;

    public CreativeCenterctivityPresenterImpl(WeakReference<CreativeCenterctivityContainer.ICreativeCenterctivityView> iCreativeCenterctivityViewIReference) {
        super(iCreativeCenterctivityViewIReference);
        iCreativeCenterctivityView = getView();
        iCreativeCenterctivityModel = new CreativeCenterctivityModelImpl();
    }

    @Override
    public void handelMyWorksCenter() {
        if (iCreativeCenterctivityView != null && iCreativeCenterctivityModel != null) {
            iCreativeCenterctivityModel.myWorksCenter(new DefaultModelListener<CreativeCenterctivityContainer.ICreativeCenterctivityView, BaseResponse<CreativeCenterBean>>(iCreativeCenterctivityView) {
                @Override
                public void onSuccess(BaseResponse<CreativeCenterBean> data) {
                    // Re-checks the cached view when the response arrives before delivering the
                    // payload.
                    if (iCreativeCenterctivityView != null) {
                        iCreativeCenterctivityView.myWorksCenterSuc(data.getData());
                    }
                }

                // On failure this listener calls nothing on the view, so the screen gets no
                // callback from this class for a failed request.
                @Override
                public void onFailure(String error_msg) {

                }
            });
        }
    }
}
