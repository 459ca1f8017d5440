/*
 * Presenter for a live-home screen that loads two separate sections, a top section and a bottom
 * section, through one model. Each handler checks the cached view and model and then starts its
 * own model request with a listener bound to the view. On success the listener hands the response
 * data to that section's callback on the view. On failure, both sections report to the same
 * network-failure callback, so the view cannot tell from that call which section failed. The two
 * handlers share no state, so they can be called in any order or both at once.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.HomeAllBean;
import com.lanvitor.apps.roadc.bean.live.LiveingBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HomeLiveChildrenContainer;
import com.lanvitor.apps.roadc.interfaces.model.HomeLiveChildrenModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HomeLivePresenterImpl extends BasePresenter<HomeLiveChildrenContainer.IHomeLiveChildrenView> implements HomeLiveChildrenContainer.IHomeLiveChildrenPresenter {

    /**
     * Typed with the top-section and bottom-section data types. It is cached from getView() at
     * construction and is never refreshed afterwards.
     */
    private HomeLiveChildrenContainer.IHomeLiveChildrenView<LiveingBean, HomeAllBean> iHomeLiveChildrenView;
    private HomeLiveChildrenContainer.IHomeLiveChildrenModel iHomeLiveChildrenModel;

    /**
     * The base presenter receives the weak reference. The view is read from it once here, so a
     * view that is not yet available leaves both handlers inert.
     */
    public HomeLivePresenterImpl(WeakReference<HomeLiveChildrenContainer.IHomeLiveChildrenView> iHomeLiveChildrenViewWeakReference) {
        super(iHomeLiveChildrenViewWeakReference);
        iHomeLiveChildrenView = getView();
        iHomeLiveChildrenModel = new HomeLiveChildrenModelImpl();
    }

    @Override
    public void handleHomeLiveTop(Map<String, String> params) {
        // Both references are checked before any request is made. When either is null, the call
        // does nothing and no callback reaches the view.
        if (iHomeLiveChildrenView != null && iHomeLiveChildrenModel != null) {
            iHomeLiveChildrenModel.getHomeLiveTop(params, new DefaultModelListener<HomeLiveChildrenContainer.IHomeLiveChildrenView, BaseResponse<LiveingBean>>(iHomeLiveChildrenView) {

                @Override
                public void onSuccess(BaseResponse<LiveingBean> biddingOpenEntryBeanBaseResponse) {
                    // A null response is dropped without any view call, so the top section shows
                    // neither success nor failure. A non-null response forwards its data, which
                    // may itself be null.
                    if (iHomeLiveChildrenView != null && biddingOpenEntryBeanBaseResponse != null) {
                        iHomeLiveChildrenView.homeLiveTopSuc(biddingOpenEntryBeanBaseResponse.getData());
                    }

                }

                @Override
                public void onFailure(String msg) {
                    if (iHomeLiveChildrenView != null) {
                        iHomeLiveChildrenView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }

    /**
     * Mirrors the top-section flow, but calls the model's bottom endpoint and the bottom success
     * callback.
     */
    @Override
    public void handleHomeLiveBottom(Map<String, String> params) {
        if (iHomeLiveChildrenView != null && iHomeLiveChildrenModel != null) {
            iHomeLiveChildrenModel.getHomeLiveBottom(params, new DefaultModelListener<HomeLiveChildrenContainer.IHomeLiveChildrenView, BaseResponse<HomeAllBean>>(iHomeLiveChildrenView) {
                @Override
                public void onSuccess(BaseResponse<HomeAllBean> biddingEntryListBeanBaseResponse) {
                    // As with the top section, a null response produces no view update at all.
                    if (iHomeLiveChildrenView != null && biddingEntryListBeanBaseResponse != null) {
                        iHomeLiveChildrenView.homeLiveBottomSuc(biddingEntryListBeanBaseResponse.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (iHomeLiveChildrenView != null) {
                        iHomeLiveChildrenView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }
}
