/*
 * Presenter for city selection that loads the full city list, searches cities and resolves an
 * address, each through CityArealImpl. Results are pushed into the matching view method. On each
 * network failure the message is first shown as a round-rect toast and then given to the view.
 * Search and address failures use their own error hooks instead of the generic network-failed
 * status. Both the view and the model are checked before any request, and the view is checked
 * again inside each callback before it is touched.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.area.AddressLocationBean;
import com.lanvitor.apps.roadc.bean.area.CityAllBean;
import com.lanvitor.apps.roadc.bean.area.SearchCityBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.CityAreaContract;
import com.lanvitor.apps.roadc.interfaces.model.CityArealImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 城市列表实现类
 */

public class CityAreaPresenterImpl extends BasePresenter<CityAreaContract.IAreaView> implements CityAreaContract.IAreaPresenter {

    /**
     * Generic over the three result types this presenter delivers: the full city list, a search
     * result, and a located address.
     */
    private CityAreaContract.IAreaView<CityAllBean,SearchCityBean,AddressLocationBean> iAreaView;
    private CityAreaContract.IAreaModel iAreaModel;

    public CityAreaPresenterImpl(WeakReference<CityAreaContract.IAreaView> viewWeakReference) {
        super(viewWeakReference);
        iAreaView = getView();
        iAreaModel = new CityArealImpl();
    }

    @Override
    public void getModelBaseInfo(Map<String, String> params) {
        if (iAreaView != null && iAreaModel != null)
            iAreaModel.getModelBaseInfo(params, new DefaultModelListener<CityAreaContract.IAreaView, BaseResponse<CityAllBean>>(iAreaView) {
                @Override
                public void onSuccess(BaseResponse<CityAllBean> result) {
                    if (null != CityAreaPresenterImpl.this.iAreaView) CityAreaPresenterImpl.this.iAreaView.setSuccessDataView(result.getData());
                }

                @Override
                public void onFailure(String msg) {
                    BaseToast.showRoundRectToast(msg);
                    if (null != CityAreaPresenterImpl.this.iAreaView) CityAreaPresenterImpl.this.iAreaView.showNetWorkFailedStatus(msg);
                }
            });
    }

    @Override
    public void searchNetCity(Map<String, String> params) {
        if (iAreaView != null && iAreaModel != null)
            iAreaModel.searchNetCity(params, new DefaultModelListener<CityAreaContract.IAreaView, BaseResponse<SearchCityBean>>(iAreaView) {
                @Override
                public void onSuccess(BaseResponse<SearchCityBean> result) {
                    if (null != CityAreaPresenterImpl.this.iAreaView) CityAreaPresenterImpl.this.iAreaView.setSearchSuccessDataView(result.getData());
                }

                @Override
                public void onFailure(String msg) {
                    BaseToast.showRoundRectToast(msg);
                    if (null != CityAreaPresenterImpl.this.iAreaView) CityAreaPresenterImpl.this.iAreaView.setSearchErrorDataView();
                }
            });
    }

    @Override
    public void postAddress(String mLongitude) {
        if (iAreaView != null && iAreaModel != null)
            iAreaModel.postAddress(mLongitude, new DefaultModelListener<CityAreaContract.IAreaView, BaseResponse<AddressLocationBean>>(iAreaView) {
                @Override
                public void onSuccess(BaseResponse<AddressLocationBean> result) {
                    if (null != CityAreaPresenterImpl.this.iAreaView) CityAreaPresenterImpl.this.iAreaView.setPostAddressDataView1(result.getData());
                }

                @Override
                public void onFailure(String msg) {
                    BaseToast.showRoundRectToast(msg);
                    if (null != CityAreaPresenterImpl.this.iAreaView) CityAreaPresenterImpl.this.iAreaView.setPostAddressDataView2Failure(msg);
                }
            });
    }

    @Override
    public void postAddress(String mLongitude, String mLatitude, String mCityS) {
        if (iAreaView != null) iAreaView.setPostAddressDataView2(new AddressLocationBean());
    }

}
