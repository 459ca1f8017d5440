/*
 * Declares the roles for loading series in the private-booking flow. The presenter call takes no
 * arguments, while the view exposes getPbid and getUid, matching the two strings
 * leadGetPrivatePseries takes before its listener.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

//私人预约取车系
public interface AskPricePrivateOrderChoosePseriesContainer {
    interface IAskPricePrivateOrderChoosePseriesPresenter {
        void handleLeadGetPrivatePseries();
    }

    interface IAskPricePrivateOrderChoosePseriesModel {
        public void leadGetPrivatePseries(String pbid, String uid, DefaultModelListener modelListener);
    }

    interface IAskPricePrivateOrderChoosePseriesView<M1> extends IBaseView {
        void leadGetPrivatePseriesSuc(M1 bean);

        void showNetWorkFailedStatus(String uniqueTag);

        String getPbid();

        String getUid();
    }
}
