/*
 * Declares the roles for loading one live-stream detail by id. The model call adds a
 * DefaultModelListener, and the view receives either a bean of type M or a failure tag.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

//直播
public interface AuthorLiveDetailContract {
    interface IAuthorLiveDetailPresenter {

        void getDetail(String id);
    }

    interface IAuthorLiveDetailModel {
        void getDetail(String id, DefaultModelListener modelListener);
    }

    interface IAuthorLiveDetailView<M> extends IBaseView {
        void getDetailSuc(M bean);

        void showNetWorkFailedStatus(String uniqueTag);

    }
}
