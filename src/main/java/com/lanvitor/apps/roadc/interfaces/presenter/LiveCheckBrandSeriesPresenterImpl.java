/*
 * Fetches a brand-series list using the same contract interfaces as the brand presenter. It
 * differs only in using LiveCheckBrandSeriesModelImpl and in the bean type the view receives.
 * Parameters come from the view, the model makes the request, and getBrandListSuc receives the
 * data. The empty onFailure override leaves failures unreported to the view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.LiveUserBrandSeriesListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveCheckBrandContact;
import com.lanvitor.apps.roadc.interfaces.model.LiveCheckBrandSeriesModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LiveCheckBrandSeriesPresenterImpl extends BasePresenter<LiveCheckBrandContact.ILiveCheckBrandView> implements
        LiveCheckBrandContact.ILiveCheckBrandPresenter {

    /**
     * The generic argument sets getBrandListSuc to receive LiveUserBrandSeriesListBean, although
     * the interfaces are shared with the brand screen.
     */
    private LiveCheckBrandContact.ILiveCheckBrandView<LiveUserBrandSeriesListBean> iView;
    private LiveCheckBrandContact.ILiveCheckBrandModel iModel;

    public LiveCheckBrandSeriesPresenterImpl(WeakReference<LiveCheckBrandContact.ILiveCheckBrandView> viewReference) {
        super(viewReference);
        iView = getView();
        iModel = new LiveCheckBrandSeriesModelImpl();
    }

    @Override
    public void handleGetBrandList() {
        if (iView != null) {
            // Read per call, so the series request follows whatever brand the view currently has
            // selected.
            Map<String, String> params = iView.getBrandListParams();
            if (iModel != null) {
                iModel.getBrandList(params, new DefaultModelListener<LiveCheckBrandContact.ILiveCheckBrandView,
                        BaseResponse<LiveUserBrandSeriesListBean>>(iView) {
                    @Override
                    public void onSuccess(BaseResponse<LiveUserBrandSeriesListBean> response) {
                        // Only the view reference is null-checked before the data payload is
                        // passed on as is.
                        if (iView != null)
                            iView.getBrandListSuc(response.getData());
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            }
        }
    }
}
