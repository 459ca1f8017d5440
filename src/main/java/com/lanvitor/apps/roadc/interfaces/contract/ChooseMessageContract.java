/*
 * Declares the roles for loading a news list from a parameter map. The model call adds a
 * DefaultModelListener, and the view offers success, empty-state and failure callbacks.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface ChooseMessageContract {
    interface IChooseMessagePresenter {
        void getPserNewsList(Map<String, String> params);
    }

    interface IChooseMessageModel {
        void getPserNewsList(Map<String, String> params, DefaultModelListener modelListener);
    }

    interface IChooseMessageView<M> extends IBaseView {
        void setSuccessDataView(M data);

        void setEmptyView();

        void showNetWorkFailedStatus(String uniqueTag);
    }
}
