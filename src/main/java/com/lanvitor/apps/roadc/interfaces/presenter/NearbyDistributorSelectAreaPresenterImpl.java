/*
 * Fetches the area list used to pick an area for nearby distributors and passes it to the view.
 * The constructor takes the view out of the weak reference once and creates the model. getAreaData
 * then sends the request with a listener bound to that view. A non-null payload goes to
 * setSuccessDataView, and a failure is logged and shown as a network failure status.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ranking.SelectAreaBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.NearbyDistributorSelectAreaContract;
import com.lanvitor.apps.roadc.interfaces.model.NearbyDistributorSelectAreaModelImpl;

import java.lang.ref.WeakReference;

/**
 * 附近经销商选择区域
 */
public class NearbyDistributorSelectAreaPresenterImpl extends BasePresenter<NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaView> implements NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaPresenter {

    /**
     * Set once from getView() in the constructor and not reassigned in this class, so every later
     * null check tests this same captured value.
     */
    private NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaView<SelectAreaBean> view;
    private NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaModel model;

    public NearbyDistributorSelectAreaPresenterImpl(WeakReference<NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaView> reference) {
        super(reference);
        this.view = getView();
        this.model = new NearbyDistributorSelectAreaModelImpl();
    }


    @Override
    public void getAreaData() {
        // With no view at construction there is nothing to show a result on, so no request is
        // sent.
        if (null == view) {
            return;
        }
        model.getAreaData(new DefaultModelListener<NearbyDistributorSelectAreaContract.INearbyDistributorSelectAreaView, BaseResponse<SelectAreaBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<SelectAreaBean> baseData) {
                // A null response or null payload is dropped silently, so the view gets neither
                // data nor a failure status.
                if (null == baseData || null == baseData.getData()){
                    return;
                }
                view.setSuccessDataView(baseData.getData());

            }

            @Override
            public void onFailure(String s) {
                LogUtils.d("-----getPriceGetNewSearchItem-onFailure--"+s);
                view.showNetWorkFailedStatus(s);
            }

        });

    }
}
