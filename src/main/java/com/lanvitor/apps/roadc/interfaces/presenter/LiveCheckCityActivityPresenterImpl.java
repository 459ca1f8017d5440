/*
 * Loads the city list for the live-check screen. The one handler asks the view for request
 * parameters, calls LiveCheckCityActivityModelImpl, and passes the returned data to
 * getLiveCheckCityDataSuc. The view and the model are set once in the constructor. The onFailure
 * override has an empty body, so failures do not reach the view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.LiveUserCityListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveCheckCityActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.LiveCheckCityActivityModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LiveCheckCityActivityPresenterImpl extends BasePresenter<LiveCheckCityActivityContainer.ILiveCheckCityActivityView>
                                                implements LiveCheckCityActivityContainer.ILiveCheckCityActivityPresenter {

    private LiveCheckCityActivityContainer.ILiveCheckCityActivityView<LiveUserCityListBean> iView;
    private LiveCheckCityActivityContainer.ILiveCheckCityActivityModel iModel;

    /**
     * The parameter is a raw WeakReference, so the compiler does not check the referent type.
     * Assigning getView() to the typed field below is unchecked.
     */
    public LiveCheckCityActivityPresenterImpl(WeakReference viewReference) {
        super(viewReference);
        iView = getView();
        iModel = new LiveCheckCityActivityModelImpl();
    }

    @Override
    public void handleGetLiveCheckCityData() {
        if (iView != null) {
            Map<String, String> params = iView.getLiveCheckCityParams();
            // There is no model null check because iModel is always assigned in the constructor
            // and never reassigned.
            iModel.getLiveCheckCityData(params, new DefaultModelListener<LiveCheckCityActivityContainer.ILiveCheckCityActivityView,
                    BaseResponse<LiveUserCityListBean>>(iView) {
                @Override
                public void onSuccess(BaseResponse<LiveUserCityListBean> response) {
                    if (iView != null) {
                        // Forwards the data payload as received, without a check on the response
                        // or its data.
                        iView.getLiveCheckCityDataSuc(response.getData());
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
        }
    }
}
