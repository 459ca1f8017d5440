/*
 * Requests live tab data with a caller-supplied parameter map and hands the result to the tab
 * view. The view is taken from the weak reference at construction, and the model is created there
 * too. handleLiveTabParams passes the map straight to the model. The listener forwards the
 * response data on success, or the message to the network-failure state on failure.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.LiveTabBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveTabActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.LiveTabActivityModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LiveTabActivityPresenterImpl extends BasePresenter<LiveTabActivityContainer.ILiveTabActivityView> implements LiveTabActivityContainer.ILiveTabActivityPresenter {

    private LiveTabActivityContainer.ILiveTabActivityView<LiveTabBean> iLiveTabActivityView;
    private LiveTabActivityContainer.ILiveTabActivityModel iLiveTabActivityModel;

    public LiveTabActivityPresenterImpl(WeakReference<LiveTabActivityContainer.ILiveTabActivityView> liveViewRef) {
        super(liveViewRef);
        iLiveTabActivityView = getView();
        iLiveTabActivityModel = new LiveTabActivityModelImpl();
    }

    @Override
    public void handleLiveTabParams(final Map<String, String> params) {
        // Nothing is sent when no view was present at construction. The map is passed through
        // unchanged, so the caller decides its keys and values.
        if(iLiveTabActivityView != null && iLiveTabActivityModel != null){
            iLiveTabActivityModel.liveTabParams(params,
                    new DefaultModelListener<LiveTabActivityContainer.ILiveTabActivityView, BaseResponse<LiveTabBean>>(iLiveTabActivityView){
                        @Override
                        public void onSuccess(BaseResponse<LiveTabBean> response) {
                            // A null response is dropped without a callback, so the view hears
                            // neither success nor failure in that case.
                            if(iLiveTabActivityView != null && response != null){
                                iLiveTabActivityView.liveTabParamsSuc(response.getData());
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if(iLiveTabActivityView != null){
                                iLiveTabActivityView.showNetWorkFailedStatus(msg);
                            }
                        }
                    });
        }
    }
}
