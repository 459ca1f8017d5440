/*
 * Declares the roles for loading video news from a parameter map. The model call adds a
 * DefaultModelListener, and the view offers success, empty-state and failure callbacks.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 车辆详情主页Contract
 */

public interface CarLongVideoContract {
    interface ICarVideoPresenter {
        void getPserNewsVideo(Map<String, String> params);
    }

    interface ICarVideoModel {
        void getPserNewsVideo(Map<String, String> params, DefaultModelListener modelListener);

    }

    interface ICarVideoView<M> extends IBaseView {
        void setSuccessDataView(M data);

        void setEmptyView();

        void showNetWorkFailedStatus(String uniqueTag);
    }
}
