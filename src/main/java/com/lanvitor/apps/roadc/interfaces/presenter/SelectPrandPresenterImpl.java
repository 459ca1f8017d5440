/*
 * Fetches the full brand array from the model and shows it on the view, or shows a network failure
 * status when the request fails. The constructor reads the view once and creates the model, which
 * getBrandData then calls with a DefaultModelListener bound to that view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.select.SelectAllPbrand;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectBrandContract;
import com.lanvitor.apps.roadc.interfaces.model.SelectBrandImpl;

import java.lang.ref.WeakReference;

public class SelectPrandPresenterImpl extends BasePresenter<SelectBrandContract.ISelectBrandView>
        implements SelectBrandContract.ISelectBrandPresenter {

    private SelectBrandContract.ISelectBrandView<SelectAllPbrand[]> view;
    private SelectBrandContract.ISelectBrandModel model;

    public SelectPrandPresenterImpl(WeakReference<SelectBrandContract.ISelectBrandView> reference) {
        super(reference);

        view = getView();
        model = new SelectBrandImpl();
    }


    @Override
    public void getBrandData() {
        // Without a view, no request is made.
        if(view != null) {
            model.getBrandData(new DefaultModelListener<SelectBrandContract.ISelectBrandView,BaseResponse<SelectAllPbrand[]>>(view) {
                @Override
                public void onSuccess(BaseResponse<SelectAllPbrand[]> result) {
                    // A null response or a null array is ignored; an empty array is still passed
                    // on to the view.
                    if(result != null && result.getData() != null) {
                        SelectAllPbrand[] data = result.getData();
                        view.setSuccessDataView(data);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + msg);
                    if(view != null) {
                        view.showNetWorkFailedStatus(msg);
                    }

                }
            });
        }
    }
}
