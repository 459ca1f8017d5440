/*
 * Sends an invite-acceptance request through the model and passes the result to the authentication
 * view. The constructor takes the view from the weak reference once and creates its own model.
 * acceptInvite hands the caller's map to the model unchanged. On success the view gets the
 * unwrapped response data; on either failure path it is told to show its error state.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.author.AuthorSuccessBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AuthorAuthenticationContract;
import com.lanvitor.apps.roadc.interfaces.model.AcceptInviteImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AccepiInvitePresenterImpl extends BasePresenter<AuthorAuthenticationContract.IAuthorAuthenticationView> implements AuthorAuthenticationContract.IAuthorAuthenticationPresenter {

    /**
     * Set once in the constructor from getView(). If that returned null, acceptInvite skips every
     * request for the life of this presenter.
     */
    private AuthorAuthenticationContract.IAuthorAuthenticationView<AuthorSuccessBean> iAcceptInviteView;
    private AuthorAuthenticationContract.IAuthorAuthenticationModel iAcceptInviteModel;

    public AccepiInvitePresenterImpl(WeakReference<AuthorAuthenticationContract.IAuthorAuthenticationView> viewRef) {
        super(viewRef);
        // Must come after super(viewRef), because getView() reads the reference the base presenter
        // stores.
        iAcceptInviteView = getView();
        iAcceptInviteModel = new AcceptInviteImpl();
    }

    @Override
    public void acceptInvite(Map<String, String> map) {
        // If either reference is null, nothing is sent and no callback ever reaches the view.
        if (iAcceptInviteView != null && iAcceptInviteModel != null) {
            iAcceptInviteModel.acceptInvite(map, new DefaultModelListener<AuthorAuthenticationContract.IAuthorAuthenticationView, BaseResponse<AuthorSuccessBean>>(iAcceptInviteView) {

                @Override
                public void onSuccess(BaseResponse<AuthorSuccessBean> bean) {
                    if (iAcceptInviteView != null) {
                        iAcceptInviteView.acceptInviteSuccess(bean.getData());
                    }
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    // This path runs the inherited failure handling first and then shows the error
                    // state. The onFailure path below shows the message as a toast itself, without
                    // calling the base method.
                    super.onAnOtherFailure(msg);
                    if (iAcceptInviteView != null) {
                        iAcceptInviteView.showErro();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // The server or network message is shown directly to the user before the view
                    // switches to its error state.
                    BaseToast.showRoundRectToast(msg);
                    if (iAcceptInviteView != null) {
                        iAcceptInviteView.showErro();
                    }
                }
            });
        }
    }
}
