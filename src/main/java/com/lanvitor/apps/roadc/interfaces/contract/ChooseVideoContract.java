/*
 * Sets up the roles for one request, getPserNewsSmallVideo. The model call takes a parameter map
 * and a DefaultModelListener, and the presenter call takes just the map. The view gets a result of
 * type M, an empty state or a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface ChooseVideoContract {

    interface IChooseVideoView<M> extends IBaseView {

        void setSuccessDataView(M model);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);

    }

    interface IChooseVideoModel {

        void getPserNewsSmallVideo(Map<String, String> jsonObject, DefaultModelListener listener);
    }

    interface IChooseVideoPresenter {

        void getPserNewsSmallVideo(Map<String, String> jsonObject);

    }

}
