/*
 * Contract for two login flows that share one model. The third-party bind check takes type and uid
 * from the view's getters. Direct login receives the token as a presenter argument. Each flow has
 * its own view and presenter pair.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface LoginActivityContainer {

    interface ILoginActivityModel {

        // 登录 - 三方检查是否绑定
        void loginCheckBind(String type, String uid, DefaultModelListener listener);

        // 登录 - 实名制登录
        void loginDirect(String token, DefaultModelListener listener);
    }

    /**
     * M 登录 - 三方检查是否绑定
     */
    interface ILoginActivityView<M> extends IBaseView {

        String getType();

        String getUid();

        // 登录 - 三方检查是否绑定成功
        void loginCheckBindSuc(M result);

    }

    interface ILoginActivityPresenter {

        void handleLoginCheckBind();
    }

    interface ILoginDirectView<M> extends IBaseView {

        void loginDirectSuc(M result);

        /**
         * A direct login failure carries neither data nor a message.
         */
        void loginDirectFailed();

    }

    interface ILoginDirectPresenter {

        void loginDirect(String token);
    }


}
