/*
 * Declares the roles for loading the models within one series for public batch quotes. The
 * presenter call takes no arguments, and the view exposes getPsid, the one string the model call
 * takes before its listener.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

//公开预约批量报价筛选定型号
public interface AskPricePublicOrderChooseModelContainer {


    interface IAskPricePublicOrderChooseModelPresenter {
        void handleLeadGetModelsInPseriesModes();
    }

    interface IAskPricePublicOrderChooseModelModel {
        public void leadGetModelsInPseries(String psid, DefaultModelListener modelListener);
    }

    interface IAskPricePublicOrderChooseModelView<M1> extends IBaseView {
        void leadGetModelsInPseriesSuc(M1 bean);

        void showNetWorkFailedStatus(String uniqueTag);

        String getPsid();
    }
}
