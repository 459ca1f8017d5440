/*
 * Checks whether a login identity, given by a uid and a type, is already bound, and returns the
 * bind result to the login view. The constructor takes the view from the raw weak reference and
 * creates a new model. handleLoginCheckBind reads the pair from the view at call time and passes
 * it to the model. The listener forwards the success data, or shows the failure message through
 * the view's showError.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.LoginCheckBindBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LoginActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.LoginActivityModelImpl;

import java.lang.ref.WeakReference;

public class LoginActivityPresenterImpl extends BasePresenter<LoginActivityContainer.ILoginActivityView> implements LoginActivityContainer.ILoginActivityPresenter{

    private LoginActivityContainer.ILoginActivityView<LoginCheckBindBean> iLoginActivityView;
    private LoginActivityContainer.ILoginActivityModel iLoginActivityModel;
    /**
     * The parameter is a raw WeakReference, so its element type is not checked at compile time.
     */
    public LoginActivityPresenterImpl(WeakReference loginViewRef) {
        super(loginViewRef);
        iLoginActivityView = getView();
        iLoginActivityModel = new LoginActivityModelImpl();
    }

    @Override
    public void handleLoginCheckBind() {
        if(null != iLoginActivityView){
            // Both values are read fresh on each call, so the view must hold the current uid and
            // type before this method is invoked.
            String uid = iLoginActivityView.getUid();
            String type = iLoginActivityView.getType();
            iLoginActivityModel.loginCheckBind(uid, type, new DefaultModelListener<LoginActivityContainer.ILoginActivityView, BaseResponse<LoginCheckBindBean>>(iLoginActivityView){
                @Override
                public void onSuccess(BaseResponse<LoginCheckBindBean> bean) {
                    if (null != iLoginActivityView && bean != null) {
                        LoginCheckBindBean data = bean.getData();
                        iLoginActivityView.loginCheckBindSuc(data);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (null != iLoginActivityView) {
                        // Failures are reported through showError with the raw message rather than
                        // through a network-failure state.
                        iLoginActivityView.showError(msg);
                    }
                }
            });
        }
    }
};
