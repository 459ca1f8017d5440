/*
 * Sets up the roles for a paged article list. The presenter and the model both take a page index,
 * a state string and a serial directly, and the model adds a DefaultModelListener. The view shows
 * an ExerciseListBean, an empty state or a failure message.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.ExerciseListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface ExerciseListContract {
    interface IExerciseListView<M> extends IBaseView {

        void setSuccessDataView(ExerciseListBean model);

        void setEmptyView();

        void showNetWorkFailedStatus(String msg);

    }

    interface IExerciseListModel {

        //测试专栏
        void getArticleList(int pageIndex, String state, String serial, DefaultModelListener listener);

    }

    interface IExerciseListPresenter {

        //测试专栏
        void getArticleList(int pageIndex, String state, String serial);

    }
}
