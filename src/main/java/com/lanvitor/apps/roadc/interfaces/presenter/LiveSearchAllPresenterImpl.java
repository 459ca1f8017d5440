/*
 * Runs the "all" live search for a text query and turns each listener outcome into a view state. A
 * result goes to getLiveSearchResultAllSuc, a null response or onAnOtherFailure gives the empty
 * view, and onFailure or showError give the network-failed status. The view and a
 * LiveSearchModelImpl are fixed in the constructor.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.LiveSearchResultAllBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveSearchContract;
import com.lanvitor.apps.roadc.interfaces.model.LiveSearchModelImpl;

import java.lang.ref.WeakReference;

public class LiveSearchAllPresenterImpl extends BasePresenter<LiveSearchContract.ILiveSearchAllView>
        implements LiveSearchContract.ILiveSearchAllPresenter {
    private LiveSearchContract.ILiveSearchAllView<LiveSearchResultAllBean> view;
    private LiveSearchContract.ILiveSearchModel model;

    public LiveSearchAllPresenterImpl(WeakReference<LiveSearchContract.ILiveSearchAllView> viewReference) {
        super(viewReference);
        view = getView();
        model = new LiveSearchModelImpl();
    }

    @Override
    public void getLiveSearchResultAll(String text) {
        if (view != null) {
            // The text is passed to the model unchanged, so trimming or empty-query handling rests
            // with the caller or the model.
            model.getLiveSearchResultAll(text, new DefaultModelListener<LiveSearchContract.ILiveSearchAllView,
                    BaseResponse<LiveSearchResultAllBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<LiveSearchResultAllBean> baseResponse) {
                    // A null response shows the empty view. A non-null response is forwarded even
                    // if its data is null.
                    if (baseResponse != null) {
                        LiveSearchResultAllBean bean = baseResponse.getData();
                        view.getLiveSearchResultAllSuc(bean);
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
                    // super.showError runs first so the listener's default error handling still
                    // happens. The view then also shows the network-failed status.
                    super.showError(s);
                    view.showNetWorkFailedStatus(s);
                }

                @Override
                public void onAnOtherFailure(String error) {
                    // This failure kind is shown as "no results", not as a network error.
                    view.setEmptyView();
                }
            });
        }
    }
}
