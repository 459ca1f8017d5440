/*
 * Loads and submits address regions for the area view through a single model. There are four
 * requests: base address info, second-level area data, and two postAddress overloads taking either
 * three codes or two. Each success goes to its own view setter, so the screen can tell which
 * request answered. Failure handling differs: base info and the two-code post show a toast and the
 * network-failure status. The second-level fetch and the three-code post only show a toast.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.area.AddressLocationBean;
import com.lanvitor.apps.roadc.bean.area.AllAddressBean;
import com.lanvitor.apps.roadc.bean.area.AreaTwoBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AreaContract;
import com.lanvitor.apps.roadc.interfaces.model.ArealImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AreaPresenterImpl extends BasePresenter<AreaContract.IAreaView> implements AreaContract.IAreaPresenter {

    /**
     * The three type arguments match the three payloads this view receives: the full address list,
     * second-level areas, and the location returned by either post.
     */
    private AreaContract.IAreaView<AllAddressBean,AreaTwoBean,AddressLocationBean> iAreaView;
    private AreaContract.IAreaModel iAreaModel;

    public AreaPresenterImpl(WeakReference<AreaContract.IAreaView> viewRef) {
        super(viewRef);
        iAreaView = getView();
        iAreaModel = new ArealImpl();
    }


    @Override
    public void getModelBaseInfo(Map<String, String> map) {
        // Every method starts with the same guard, so a view missing at construction silences all
        // four requests.
        if (iAreaView!= null && iAreaModel!=null){
            iAreaModel.getModelBaseInfo(map, new DefaultModelListener<AreaContract.IAreaView, BaseResponse<AllAddressBean>>(iAreaView) {
                @Override
                public void onSuccess(BaseResponse<AllAddressBean> bean) {
                    if (iAreaView != null){
                        iAreaView.setSuccessDataView(bean.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    BaseToast.showRoundRectToast(msg);
                    if (iAreaView != null){
                        iAreaView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }

    @Override
    public void getTwoData(Map<String, String> map) {
        if (iAreaView!= null && iAreaModel!=null){
            // The map is passed through as is. The caller supplies whatever selects the parent
            // region.
            iAreaModel.getTwoData(map, new DefaultModelListener<AreaContract.IAreaView, BaseResponse<AreaTwoBean>>(iAreaView) {
                @Override
                public void onSuccess(BaseResponse<AreaTwoBean> bean) {
                    if (iAreaView != null){
                        iAreaView.setTwoSuccessDataView(bean.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                   // Only a toast is shown; the view is not moved into a failure state, so it
                   // keeps whatever it showed before.
                   BaseToast.showRoundRectToast(msg);
                }
            });
        }
    }

    @Override
    public void postAddress(String province_code, String city_code, String district_code) {
        if (iAreaView!= null && iAreaModel!=null){
            // Three-code overload, province, city and district. Its result goes to
            // setPostAddressDataView1, which keeps it apart from the two-code result.
            iAreaModel.postAddress(province_code, city_code, district_code, new DefaultModelListener<AreaContract.IAreaView, BaseResponse<AddressLocationBean>>(iAreaView) {
                @Override
                public void onSuccess(BaseResponse<AddressLocationBean> bean) {
                    if (iAreaView != null){
                        iAreaView.setPostAddressDataView1(bean.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // As with getTwoData, a failed three-code post does not reach the view's
                    // failure state.
                    BaseToast.showRoundRectToast(msg);
                }
            });
        }
    }

    @Override
    public void postAddress(String province_code, String city_code) {
        if (iAreaView!= null && iAreaModel!=null){
            // Two-code overload, with no district. Its success goes to setPostAddressDataView2,
            // and its failure also shows the network-failure status.
            iAreaModel.postAddress(province_code, city_code, new DefaultModelListener<AreaContract.IAreaView, BaseResponse<AddressLocationBean>>(iAreaView) {
                @Override
                public void onSuccess(BaseResponse<AddressLocationBean> bean) {
                    if (iAreaView != null){
                        iAreaView.setPostAddressDataView2(bean.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    BaseToast.showRoundRectToast(msg);
                    if (iAreaView != null){
                        iAreaView.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }
}
