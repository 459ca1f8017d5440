/*
 * Sets up the roles for one request, fiexdTimeParams. The presenter's handleFiexdTimeParams takes
 * a parameter map, and the model call adds a DefaultModelListener. The view receives the result as
 * M1, or it receives a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface FiexdTimeActivityContainer {

    interface IFiexdTimeActivityView<M1> extends IBaseView {

        void fiexdTimeParamsSuc(M1 model);

        void showNetWorkFailedStatus(String msg);

    }

    interface IFiexdTimeActivityModel {

        void fiexdTimeParams(Map<String, String> jsonObject, DefaultModelListener listener);

    }

    interface IFiexdTimeActivityPresenter {

        void handleFiexdTimeParams(Map<String, String> jsonObject);

    }
}
