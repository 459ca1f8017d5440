/*
 * Fetches the brand list used to pick a brand for nearby distributors and passes it to the view as
 * an array. The constructor takes the view out of the weak reference once and creates the model.
 * getBrandData sends the request with a listener bound to that view. A non-null array is passed
 * on, and a failure is logged and shown as a network failure status.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.select.SelectAllPbrand;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.NearbyDistributorSelectBrandContract;
import com.lanvitor.apps.roadc.interfaces.model.NearbyDistributorSelectBrandModelImpl;

import java.lang.ref.WeakReference;

/**
 * 附近经销商选择品牌
 */
public class NearbyDistributorSelectPrandPresenterImpl extends BasePresenter<NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandView> implements NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandPresenter{

    /**
     * Typed to an array of SelectAllPbrand, so the view receives the whole brand list in one call.
     * It is captured once at construction.
     */
    private NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandView<SelectAllPbrand[]>  view;
    private NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandModel model;

    public NearbyDistributorSelectPrandPresenterImpl(WeakReference<NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandView> reference) {
        super(reference);
        this.view = getView();
        this.model = new NearbyDistributorSelectBrandModelImpl();
    }

    @Override
    public void getBrandData() {
        // A null view means the request is never sent.
        if (null == view){
            return;
        }
        model.getBrandData(new DefaultModelListener<NearbyDistributorSelectBrandContract.INearbyDistributorSelectPrandView, BaseResponse<SelectAllPbrand[]>>(view) {
            @Override
            public void onSuccess(BaseResponse<SelectAllPbrand[]> baseData) {
                // A null response or a null array stops here without telling the view. An empty
                // array is not null, so it still reaches setSuccessDataView.
                if (null == baseData || null == baseData.getData()){
                    return;
                }
                SelectAllPbrand[] lista = baseData.getData();
                view.setSuccessDataView(lista);
            }

            @Override
            public void onFailure(String s) {
                // The log text repeats a tag that also appears in the area presenter, so this line
                // alone does not identify which request failed.
                LogUtils.d("-----getPriceGetNewSearchItem-onFailure--"+s);
                view.showNetWorkFailedStatus(s);

            }
        });
    }


}
