/*
 * Connects the author page view to AuthorImpl. Each call checks that a view was captured, builds
 * or forwards request parameters, and passes a DefaultModelListener whose callbacks send the reply
 * back to the view. The view and the model are fetched once in the constructor and shared by every
 * request, so a view that was null at construction turns every method here into a no-op. Loading
 * the author index reports data, an empty state or a network failure to the view. The two shield
 * calls send the same parameter shape and notify the view only on success.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.author.AuthorInfoBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AuthorContract;
import com.lanvitor.apps.roadc.interfaces.model.AuthorImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：作者的页面P层的实现类
 */

public class AuthorPresenterImpl extends BasePresenter<AuthorContract.IAuthorView> implements
        AuthorContract.IAuthorPresenter {

    /**
     * Set once from getView() in the constructor and never reassigned, so the null checks below
     * test the state at construction time.
     */
    private AuthorContract.IAuthorView<AuthorInfoBean> indexView;
    private AuthorContract.IAuthorModel indexModel;

    /**
     * The weak reference goes to BasePresenter first, because getView() on the next line reads
     * what the superclass holds.
     */
    public AuthorPresenterImpl(WeakReference<AuthorContract.IAuthorView> mView) {
        super(mView);
        indexView = getView();
        indexModel = new AuthorImpl();
    }

    @Override
    public void getAuthorIndex(Map<String, String> apiRequestParam) {
        // apiRequestParam must be non-null, because its size() is read for the log before the
        // model is called.
        if (indexView != null) {
            LogUtils.d("-----getModelBaseInfo-start--" + apiRequestParam.size());
            indexModel.getAuthorIndex(apiRequestParam, new DefaultModelListener<AuthorContract.IAuthorView, BaseResponse<AuthorInfoBean>>(indexView) {
                @Override
                public void onSuccess(final BaseResponse<AuthorInfoBean> response) {
                    // A null response selects the empty view; a non-null response whose data is
                    // null still goes to setSuccessDataView.
                    if (response != null) {
                        AuthorInfoBean body = response.getData();
                        indexView.setSuccessDataView(body);
                    } else {
                        indexView.setEmptyView();
                    }
                    LogUtils.d("-----getModelBaseInfo-成功--");
                }

                @Override
                public void onFailure(String errorMessage) {
                    LogUtils.d("-----getModelBaseInfo-onFailure--" + errorMessage);
                    indexView.showNetWorkFailedStatus(errorMessage);
                }
            });
        }
    }

    @Override
    public void getAttPseris(String mid, int attStatus) {

    }


    //取消屏蔽
    @Override
    public void userShieldDel(String uid) {
        // Both shield calls send targetid = uid and type = "0"; only the model method they call
        // differs.
        if (indexView != null) {
            Map<String, String> apiRequestParam = new HashMap<>();
            apiRequestParam.put("targetid", uid);
            apiRequestParam.put("type", "0");
            indexModel.userShieldDel(apiRequestParam, new DefaultModelListener<AuthorContract.IAuthorView, BaseResponse>(indexView) {
                @Override
                public void onSuccess(final BaseResponse response) {
                    indexView.userShieldDelSuccess();
                    LogUtils.d("-----userShieldDel-成功--");
                }

                // Failure is only logged and the view gets no callback, so it keeps its current
                // shield state.
                @Override
                public void onFailure(String errorMessage) {
                    LogUtils.d("-----userShieldDel-onFailure--" + errorMessage);
                }
            });
        }
    }

    //设置屏蔽
    @Override
    public void userShieldAdd(String uid) {
        if (indexView != null) {
            Map<String, String> apiRequestParam = new HashMap<>();
            apiRequestParam.put("targetid", uid);
            apiRequestParam.put("type", "0");
            indexModel.userShieldAdd(apiRequestParam, new DefaultModelListener<AuthorContract.IAuthorView, BaseResponse>(indexView) {
                @Override
                public void onSuccess(final BaseResponse response) {
                    indexView.userShieldAddSuccess();
                    LogUtils.d("-----userShieldDel-成功--");
                }

                @Override
                public void onFailure(String errorMessage) {
                    LogUtils.d("-----userShieldDel-onFailure--" + errorMessage);
                }
            });
        }
    }

}
