/*
 * Contract for managing live tags: the recommended list, the user's own tags, and adding and
 * removing a tag by id. Each of the four operations has a presenter handler, a model call with a
 * listener, and a success callback with its own type parameter. All of them share one failure
 * callback.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface LiveTagActivityContainer {

    interface ILiveTagActivityModel {

        void liveTagParams(DefaultModelListener listener);

        void liveMyTagParams(DefaultModelListener listener);

        void liveAddTagParams(String id, DefaultModelListener listener);

        void liveDeleteTagParams(String id, DefaultModelListener listener);

    }

    interface ILiveTagActivityView<M1, M2, M3, M4> extends IBaseView {

        void liveTagParamsSuc(M1 liveTagRecommendedBean);

        void liveMyTagParamsSuc(M2 liveTagMeBean);

        void liveAddTagParamsSuc(M3 liveTagAddBean);

        /**
         * Delete success returns the id along with the result, so the view can tell which tag the
         * reply is for.
         */
        void liveDeleteTagParamsSuc(M4 liveTagDeleteBean,String id);

        void showNetWorkFailedStatus(String message);

    }

    interface ILiveTagActivityPresenter {

        void handleTagParams();

        void handleMyTagParams();

        void handleAddTagParams(String id);

        void handleDeleteTagParams(String id);
    }


}
