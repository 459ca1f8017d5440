/*
 * Logs in directly with a token and reports the result to the login view. The constructor caches
 * the view and creates a login model. loginDirect passes the token to the model with a listener:
 * success data goes to loginDirectSuc, while a null response, a failure or an error all go to
 * loginDirectFailed. A further failure kind only shows a toast with the message and calls neither
 * view method.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.LoginIndexBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LoginActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.LoginActivityModelImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

public class LoginDirectPresenterImpl extends BasePresenter<LoginActivityContainer.ILoginDirectView<LoginIndexBean>> implements LoginActivityContainer.ILoginDirectPresenter{

    private LoginActivityContainer.ILoginDirectView<LoginIndexBean> mView;
    private LoginActivityContainer.ILoginActivityModel mModel;

    public LoginDirectPresenterImpl(WeakReference loginViewRef) {
        super(loginViewRef);
        mView = getView();
        mModel = new LoginActivityModelImpl();
    }

    @Override
    public void loginDirect(String token) {
        if(null != mView){
            mModel.loginDirect(token, new DefaultModelListener<LoginActivityContainer.ILoginDirectView<LoginIndexBean>, BaseResponse<LoginIndexBean>>(mView){
                @Override
                public void onSuccess(BaseResponse<LoginIndexBean> bean) {
                    if(bean != null){
                        LoginIndexBean data = bean.getData();
                        mView.loginDirectSuc(data);
                    }else {
                        // A null response counts as a failed login rather than passing null data
                        // to the success callback.
                        mView.loginDirectFailed();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    mView.loginDirectFailed();
                }

                @Override
                public void showError(String msg) {
                    // Overrides showError without calling super, so only the failed-login callback
                    // runs and the message is not used.
                    mView.loginDirectFailed();
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    // On this path the view's login state is left untouched; only the toast
                    // appears.
                    BaseToast.showRoundRectToast(msg);
                }
            });
        }
    }
}
