/*
 * Fetches a brand list for the live-check screen. It reads request parameters from the view, sends
 * them through LiveCheckBrandModelImpl and passes the returned data to the view's getBrandListSuc.
 * The view and the model are both fixed in the constructor, and handleGetBrandList is the only
 * entry point. A failure is not forwarded to the view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.LiveUserBrandListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.LiveCheckBrandContact;
import com.lanvitor.apps.roadc.interfaces.model.LiveCheckBrandModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LiveCheckBrandPresenterImpl extends BasePresenter<LiveCheckBrandContact.ILiveCheckBrandView> implements
        LiveCheckBrandContact.ILiveCheckBrandPresenter {

    private LiveCheckBrandContact.ILiveCheckBrandView<LiveUserBrandListBean> iView;
    private LiveCheckBrandContact.ILiveCheckBrandModel iModel;

    public LiveCheckBrandPresenterImpl(WeakReference<LiveCheckBrandContact.ILiveCheckBrandView> viewReference) {
        super(viewReference);
        iView = getView();
        iModel = new LiveCheckBrandModelImpl();
    }

    @Override
    public void handleGetBrandList() {
        if (iView != null) {
            // Parameters are read from the view on every call, so the request reflects the view's
            // current state.
            Map<String, String> params = iView.getBrandListParams();
            if (iModel != null) {
                iModel.getBrandList(params, new DefaultModelListener<LiveCheckBrandContact.ILiveCheckBrandView,
                        BaseResponse<LiveUserBrandListBean>>(iView) {
                    @Override
                    public void onSuccess(BaseResponse<LiveUserBrandListBean> response) {
                        // Only the view is checked here. The response's data is handed over
                        // unchanged, and it may be null if the server returned none.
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
