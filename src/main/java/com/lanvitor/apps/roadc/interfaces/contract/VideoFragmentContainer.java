/*
 * Contract for loading the category list of a video screen, with a model listener callback, a
 * typed success callback and a network-failure callback.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface VideoFragmentContainer {

    interface IVideoFragmentModel {
        void getCateList(DefaultModelListener listener);
    }

    interface IVideoFragmentView<M> extends IBaseView {
        void showNetWorkFailedStatus(String hideViewFlag);
        void getCateListSuc(M mBean);
    }

    interface IVideoFragmentPresenter {
        void HandleGetCateList();
    }

}
