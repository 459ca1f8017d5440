/*
 * Contract for a live room detail screen: loading the room, following its author and adding a
 * reservation. Each presenter method mirrors a model method's signature without the listener, and
 * the view receives the results.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface UserLiveDetailContract {

    interface IUserLiveDetailModel {
        void attentionLiveAuthor(String userId, DefaultModelListener listener);
        void getDetail(String roomId, DefaultModelListener listener);
        /**
         * Carries an int type and a captchaKey in addition to the user and room ids;
         * addReservationSuc passes only the type back to the view.
         */
        void addReservation(String userId, String roomId, int type, String captchaKey, DefaultModelListener listener);
    }

    interface IUserLiveDetailView<M> extends IBaseView {
        /**
         * attentionLiveAuthor takes no type argument, so this int is not a value the caller passed
         * in.
         */
        void attentionLiveAuthorSuc(int attentionType);
        void getDetailSuc(M mBean);
        void addReservationSuc(int type);
        void showNetWorkFailedStatus(String hideViewFlag);
    }

    interface IUserLiveDetailPresenter {
        void attentionLiveAuthor(String userId);
        void getDetail(String roomId);
        void addReservation(String userId, String roomId, int type, String captchaKey);
    }

}
