/*
 * Fetches one page of live search results for a set of street camera ids and routes the outcome to
 * the search view. The constructor takes the view from the weak reference once and creates its own
 * model. getLiveSearchResultLive then gives the model a listener whose callbacks map success,
 * failure, error and a further failure kind onto the view's result, network-failure and empty
 * states.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.LiveSearchResultLivingBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveSearchContract;
import com.lanvitor.apps.roadc.interfaces.model.LiveSearchModelImpl;

import java.lang.ref.WeakReference;

public class LiveSearchLivePresenterImpl extends BasePresenter<LiveSearchContract.ILiveSearchLiveView> implements LiveSearchContract.ILiveSearchLivePresenter{

    /**
     * Set once in the constructor from getView(). If it was null then, every later search call
     * does nothing.
     */
    private LiveSearchContract.ILiveSearchLiveView<LiveSearchResultLivingBean> view;
    private LiveSearchContract.ILiveSearchModel model;

    public LiveSearchLivePresenterImpl(WeakReference<LiveSearchContract.ILiveSearchLiveView> liveViewRef) {
        super(liveViewRef);
        view = getView();
        model = new LiveSearchModelImpl();
    }

    @Override
    public void getLiveSearchResultLive(int page, String street_camera_ids) {
        if(view != null){
            model.getLiveSearchResultLive(page, street_camera_ids, new DefaultModelListener<LiveSearchContract.ILiveSearchLiveView, BaseResponse<LiveSearchResultLivingBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<LiveSearchResultLivingBean> response) {
                    // A null response is treated as no results, so the empty view is shown rather
                    // than passing null data on.
                    if(response != null){
                        LiveSearchResultLivingBean data = response.getData();
                        view.getLiveSearchResultLiveSuc(data);
                    }else {
                        view.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.showNetWorkFailedStatus(msg);
                }

                @Override
                public void showError(String msg) {
                    // The inherited error handling runs first, then the view also gets the
                    // network-failure state with the same message.
                    super.showError(msg);
                    view.showNetWorkFailedStatus(msg);
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    // This failure kind shows the empty view rather than the network-failure state
                    // that onFailure and showError use.
                    view.setEmptyView();
                }

            });
        }
    }
}
