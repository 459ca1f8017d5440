/*
 * Sets up the roles for two requests, top and bottom, each driven by a parameter map. The
 * presenter's handle methods take the map, and the model's get methods add a DefaultModelListener.
 * The view receives M1 from homeLiveTopSuc and M2 from homeLiveBottomSuc, or a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface HomeLiveChildrenContainer {

    interface IHomeLiveChildrenView<M1, M2> extends IBaseView {

        void homeLiveTopSuc(M1 model);

        void homeLiveBottomSuc(M2 model);

        void showNetWorkFailedStatus(String msg);

    }

    interface IHomeLiveChildrenModel {

        void getHomeLiveTop(Map<String, String> jsonObject, DefaultModelListener listener);

        void getHomeLiveBottom(Map<String, String> jsonObject, DefaultModelListener listener);

    }

    interface IHomeLiveChildrenPresenter {

        void handleHomeLiveTop(Map<String, String> jsonObject);

        void handleHomeLiveBottom(Map<String, String> jsonObject);

    }
}
