/*
 * Declares the roles for loading the private-booking model list. The presenter call takes no
 * arguments, while the view exposes getPsid and getUid, matching the two strings the model call
 * takes.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

//私人预约取清单
public interface AskPricePrivateOrderChooseModelContainer {
    interface IAskPricePrivateOrderChooseModelPresenter {
        void handleLeadGetPrivateModes();
    }

    interface IAskPricePrivateOrderChooseModelModel {
        public void leadGetPrivateModes(String psid, String uid, DefaultModelListener modelListener);
    }

    interface IAskPricePrivateOrderChooseModelView<M1> extends IBaseView {
        void leadGetPrivateModesSuc(M1 bean);

        void showNetWorkFailedStatus(String uniqueTag);

        String getPsid();

        String getUid();
    }
}
