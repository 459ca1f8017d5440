/*
 * Requests the list of live items through the model and sends the result to the live-list view.
 * The constructor takes the view from the weak reference once and creates the model.
 * handleAllLiveing forwards the caller's map unchanged. On success the view gets the unwrapped
 * LiveingBean; both failure paths pass the message to the view's network-failure state.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.LiveingBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AllLiveingContainer;
import com.lanvitor.apps.roadc.interfaces.model.AllLiveingImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AllLiveingPresenterImpl extends BasePresenter<AllLiveingContainer.IAllLiveingView> implements AllLiveingContainer.IAllLiveingPresenter {

    /**
     * Cached once at construction. A null here makes handleAllLiveing do nothing, since no request
     * is sent.
     */
    private AllLiveingContainer.IAllLiveingView<LiveingBean> iAllLiveingView;
    private AllLiveingContainer.IAllLiveingModel iAllLiveingModel;

    public AllLiveingPresenterImpl(WeakReference<AllLiveingContainer.IAllLiveingView> viewRef) {
        super(viewRef);
        iAllLiveingView = getView();
        iAllLiveingModel = new AllLiveingImpl();
    }


    @Override
    public void handleAllLiveing(Map<String, String> map) {
        if (iAllLiveingView != null && iAllLiveingModel != null) {
            // The listener receives the same view, so its base class can work with the screen that
            // made the request.
            iAllLiveingModel.allLiveing(map, new DefaultModelListener<AllLiveingContainer.IAllLiveingView, BaseResponse<LiveingBean>>(iAllLiveingView) {
                @Override
                public void onSuccess(BaseResponse<LiveingBean> bean) {
                    if (iAllLiveingView != null){
                        iAllLiveingView.allLiveingSuc(bean.getData());
                    }
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    // The inherited handling runs before the failure status is shown; the order
                    // matters if the base method also changes the view.
                    super.onAnOtherFailure(msg);
                    if (iAllLiveingView != null){
                        iAllLiveingView.showNetWorkFailedStatus(msg);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // Shows the message twice, as a toast and as the failure status, because this
                    // override does not call the base onFailure.
                    BaseToast.showRoundRectToast(msg);
                    if (iAllLiveingView != null){
                        iAllLiveingView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }

    }
}
