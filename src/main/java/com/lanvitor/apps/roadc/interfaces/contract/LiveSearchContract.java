/*
 * Contract for live search, with three result views: all results, live rooms and authors. Each
 * view has its own presenter, a success callback, an empty state and a failure callback with a
 * message. The model offers the three matching search calls, each with a listener.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface LiveSearchContract {

    interface ILiveSearchModel {

        /**
         * The first int is named type here, while both paged presenters pass a value they call
         * page.
         */
        void getLiveSearchResultLive(int type, String keyword, DefaultModelListener listener);

        void getLiveSearchResultAuthor(int type, String keyword, DefaultModelListener listener);

        void getLiveSearchResultAll(String keyword, DefaultModelListener listener);

    }

    interface ILiveSearchAllView<M> extends IBaseView {

        void getLiveSearchResultAllSuc(M data);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);

    }

    interface ILiveSearchLiveView<M> extends IBaseView {

        void getLiveSearchResultLiveSuc(M data);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);

    }


    interface ILiveSearchAuthorView<M> extends IBaseView {

        void getLiveSearchResultAuthorSuc(M data);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);

    }

    interface ILiveSearchAllPresenter {

        /**
         * Search-all takes only the keyword, and its model call has no page or type value either.
         */
        void getLiveSearchResultAll(String keyword);
    }


    interface ILiveSearchLivePresenter {

        void getLiveSearchResultLive(int page, String keyword);
    }

    interface ILiveSearchAuthorPresenter {

        void getLiveSearchResultAuthor(int page, String keyword);
    }
}
