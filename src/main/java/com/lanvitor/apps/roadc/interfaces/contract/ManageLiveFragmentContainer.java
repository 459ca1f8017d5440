package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

/**
 * Contract for a paged live list. The view reports the page to load through getPage, and the
 * presenter handler takes no arguments. The model receives the page number with a listener, and
 * the result comes back through manageLiveSuc.
 */
public interface ManageLiveFragmentContainer {

    interface IManageLiveFragmentModel {

        void manageLive(int page, DefaultModelListener listener);

    }

    interface IManageLiveFragmentView<M2> extends IBaseView {

        void manageLiveSuc(M2 liveAllChannelBean);

        int getPage();

        void showNetWorkFailedStatus(String message);

    }

    interface IManageLiveFragmentPresenter {

        void handleManageLive();
    }
}
