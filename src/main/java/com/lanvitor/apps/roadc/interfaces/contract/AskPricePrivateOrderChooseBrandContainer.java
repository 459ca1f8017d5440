/*
 * Declares the roles for loading brands in a private-booking flow. The presenter call takes no
 * arguments, and the view exposes the uid string that the model call takes before its listener.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

//私人预约取名称品牌
public interface AskPricePrivateOrderChooseBrandContainer {
    interface IAskPricePrivateOrderChooseBrandPresenter {
        void handleLeadGetPriceBrand();
    }

    interface IAskPricePrivateOrderChooseBrandModel {
        public void leadGetPriceBrand(String uid, DefaultModelListener modelListener);
    }

    interface IAskPricePrivateOrderChooseBrandView<M1> extends IBaseView {
        void leadGetPriceBrandSuc(M1 bean);

        void showNetWorkFailedStatus(String uniqueTag);

        String getUid();
    }
}
