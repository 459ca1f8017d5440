/*
 * Runs the author live search for a result type and a query text. It uses the same outcome mapping
 * as the "all" search, but calls getLiveSearchResultAuthorSuc on success. The type value is passed
 * through unread, and its meaning rests with the model and the server. The view and a
 * LiveSearchModelImpl are set once in the constructor.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.LiveSearchResultAuthorBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveSearchContract;
import com.lanvitor.apps.roadc.interfaces.model.LiveSearchModelImpl;

import java.lang.ref.WeakReference;

public class LiveSearchAuthorPresenterImpl extends BasePresenter<LiveSearchContract.ILiveSearchAuthorView>
        implements LiveSearchContract.ILiveSearchAuthorPresenter {
    private LiveSearchContract.ILiveSearchAuthorView<LiveSearchResultAuthorBean> view;
    private LiveSearchContract.ILiveSearchModel model;

    public LiveSearchAuthorPresenterImpl(WeakReference<LiveSearchContract.ILiveSearchAuthorView> viewReference) {
        super(viewReference);
        view = getView();
        model = new LiveSearchModelImpl();
    }

    @Override
    public void getLiveSearchResultAuthor(int type, String text) {
        if (view != null) {
            // Both type and text go to the model as given, with no range check on type.
            model.getLiveSearchResultAuthor(type, text, new DefaultModelListener<LiveSearchContract.ILiveSearchAuthorView,
                    BaseResponse<LiveSearchResultAuthorBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<LiveSearchResultAuthorBean> baseResponse) {
                    // A null response leads to the empty view, while a non-null one is forwarded
                    // with whatever data it holds.
                    if (baseResponse != null) {
                        LiveSearchResultAuthorBean bean = baseResponse.getData();
                        view.getLiveSearchResultAuthorSuc(bean);
                    } else {
                        view.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String error) {
                    view.showNetWorkFailedStatus(error);
                }

                @Override
                public void showError(String s) {
                    // Keeps the listener's own error handling by calling super first, then also
                    // shows the network-failed status.
                    super.showError(s);
                    view.showNetWorkFailedStatus(s);
                }

                @Override
                public void onAnOtherFailure(String error) {
                    // This failure shows the empty view, so the user sees no matching authors
                    // instead of a network error.
                    view.setEmptyView();
                }
            });
        }
    }
}
