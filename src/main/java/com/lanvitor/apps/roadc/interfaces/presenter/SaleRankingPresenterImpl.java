/*
 * Asks the model for the top-sales ranking with a caller-supplied parameter map and sends the
 * outcome to the ranking view. The constructor reads the view once from the base presenter, keeps
 * it in a field and creates the model. A successful callback shows the response data, or the empty
 * view when the response is null. A failure passes its message to the network-failure status.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ranking.TopSalesBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SaleRankingContract;
import com.lanvitor.apps.roadc.interfaces.model.SaleRankingModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SaleRankingPresenterImpl extends BasePresenter<SaleRankingContract.ISaleRankingView> implements SaleRankingContract.ISaleRankingPresenter {


    /**
     * Typed copy of the view taken in the constructor; every callback below calls the view through
     * this field.
     */
    private SaleRankingContract.ISaleRankingView<TopSalesBean> view;
    private SaleRankingContract.ISaleRankingModel model;

    public SaleRankingPresenterImpl(WeakReference<SaleRankingContract.ISaleRankingView> view) {
        super(view);
        this.view = getView();
        model = new SaleRankingModelImpl();
    }


    @Override
    public void getTopSales(Map<String, String> params) {
        // No request is made if no view was available at construction. params must not be null
        // here, because its size is logged before the model is called.
        if (view != null) {
            LogUtils.d("-----getPserModelList-start--" + params.size());
            model.getTopSales(params, new DefaultModelListener<SaleRankingContract.ISaleRankingView, BaseResponse<TopSalesBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<TopSalesBean> result) {
                    // The data is passed on as it is, even if getData() returns null; only a null
                    // response object leads to the empty view.
                    if (result != null) {
                        TopSalesBean data = result.getData();
                        SaleRankingPresenterImpl.this.view.setSuccessDataView(data);

                    } else {
                        SaleRankingPresenterImpl.this.view.setEmptyView();
                    }
                    LogUtils.d("-----getPserModelList-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPserModelList-onFailure--" + msg);
                    // The failure message goes to the view as well as the log, so the view can
                    // show the reason.
                    SaleRankingPresenterImpl.this.view.showNetWorkFailedStatus(msg);
                }
            });

        }

    }
}
