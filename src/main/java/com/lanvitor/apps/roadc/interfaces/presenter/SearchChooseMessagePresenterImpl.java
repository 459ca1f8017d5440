/*
 * Loads a list for the choose-message search screen from a parameter map and drives that view's
 * data, empty and error states. The view is kept once in the constructor and a new model is
 * created there. getPserNewsList starts the model request only when that kept view is non-null.
 * Outcomes are logged at debug level. Success with a response shows its data; a null response or
 * onAnOtherFailure shows the empty view; onFailure and showError show the error view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseMessageBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SearchChooseMessageContract;
import com.lanvitor.apps.roadc.interfaces.model.SearchChooseMessageModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SearchChooseMessagePresenterImpl extends BasePresenter<SearchChooseMessageContract.IChooseMessageView> implements SearchChooseMessageContract.IChooseMessagePresenter {


    private SearchChooseMessageContract.IChooseMessageView<ChooseMessageBean> view;
    private SearchChooseMessageContract.IChooseMessageModel model;

    public SearchChooseMessagePresenterImpl(WeakReference<SearchChooseMessageContract.IChooseMessageView> view) {
        super(view);
        this.view = getView();
        model = new SearchChooseMessageModelImpl();
    }


    @Override
    public void getPserNewsList(Map<String, String> params) {
        if (view != null) {
            // params must not be null: its size is logged before the model is called.
            LogUtils.d("-----getPserNewsSmallVideo-start--" + params.size());
            model.getPserNewsList(params, new DefaultModelListener<SearchChooseMessageContract.IChooseMessageView, BaseResponse<ChooseMessageBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseMessageBean> result) {
                    // From onSuccess, only a null response object chooses the empty view; a
                    // response with null data still goes to setSuccessDataView.
                    if (result != null) {
                        ChooseMessageBean data = result.getData();
                        SearchChooseMessagePresenterImpl.this.view.setSuccessDataView(data);
                    } else {
                        SearchChooseMessagePresenterImpl.this.view.setEmptyView();
                    }
                    LogUtils.d("-----getPserNewsSmallVideo-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPserNewsSmallVideo-onFailure--" + msg);
                    SearchChooseMessagePresenterImpl.this.view.setErrorView();
                }

                @Override
                public void showError(String msg) {
                    // Inherited handling runs first, then the message is logged and the error view
                    // is shown.
                    super.showError(msg);
                    LogUtils.d("-----getPserNewsSmallVideo-showError--" + msg);
                    SearchChooseMessagePresenterImpl.this.view.setErrorView();
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    // Unlike the other failure paths, this one is not logged and shows the empty
                    // view rather than the error view.
                    SearchChooseMessagePresenterImpl.this.view.setEmptyView();
                }
            });

        }
    }

}
