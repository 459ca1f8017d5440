/*
 * Declares the roles for accepting an author invitation. Presenter and model take the same
 * parameter map, and the model adds a DefaultModelListener. The view has an AuthorSuccessBean
 * success callback and an argument-free error callback.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.author.AuthorSuccessBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface AuthorAuthenticationContract {
    interface IAuthorAuthenticationPresenter {

        void acceptInvite(Map<String, String> params);
    }

    interface IAuthorAuthenticationModel {
        void acceptInvite(Map<String, String> params, DefaultModelListener modelListener);
    }

    interface IAuthorAuthenticationView<M> extends IBaseView {
        void showErro();
        void acceptInviteSuccess(AuthorSuccessBean signAuthorBasic);

    }
}
