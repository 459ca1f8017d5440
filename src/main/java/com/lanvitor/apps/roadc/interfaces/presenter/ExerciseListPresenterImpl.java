/*
 * Fetches one page of articles for a list and reports it to the exercise-list view. The
 * constructor caches the view and creates the model. getArticleList forwards the page number, list
 * id and article type to the model. Its listener sends the payload to setSuccessDataView, a null
 * response to setEmptyView, or the error to showNetWorkFailedStatus.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ExerciseListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ExerciseListContract;
import com.lanvitor.apps.roadc.interfaces.model.ExerciseListImpl;

import java.lang.ref.WeakReference;

public class ExerciseListPresenterImpl extends BasePresenter<ExerciseListContract.IExerciseListView> implements ExerciseListContract.IExerciseListPresenter {
    private ExerciseListContract.IExerciseListView<ExerciseListBean> view;
    private ExerciseListContract.IExerciseListModel model;

    public ExerciseListPresenterImpl(WeakReference<ExerciseListContract.IExerciseListView> iExerciseListReference) {
        super(iExerciseListReference);
        view = getView();
        model = new ExerciseListImpl();
    }


    @Override
    public void getArticleList(int pageNum, String plistId, String articleType) {
        // Only the view is checked, because the model is created in the constructor and never
        // reassigned.
        if (view != null) {
            model.getArticleList(pageNum, plistId, articleType, new DefaultModelListener<ExerciseListContract.IExerciseListView, BaseResponse<ExerciseListBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ExerciseListBean> data) {
                    // Only the wrapper is checked, so a response whose data is null reaches
                    // setSuccessDataView as null.
                    if (data != null) {
                        ExerciseListBean exerciseListBean = data.getData();
                        view.setSuccessDataView(exerciseListBean);
                    } else {
                        view.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String error_msg) {
                    view.showNetWorkFailedStatus(error_msg);
                }
            });
        }

    }
}
