/*
 * Fetches the parameters for a top-sales ranking screen and shows them on the view. The one
 * request takes no input; a response goes to the success view, a null response to the empty view,
 * and a failure message to the network-failure display.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ranking.TopSalesParamsBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SaleMainContract;
import com.lanvitor.apps.roadc.interfaces.model.SaleMainModelImpl;

import java.lang.ref.WeakReference;

public class SaleMainPresenterImpl extends BasePresenter<SaleMainContract.ISaleRankingView> implements SaleMainContract.ISaleRankingPresenter{


    private SaleMainContract.ISaleRankingView<TopSalesParamsBean> view;
    private SaleMainContract.ISaleRankingModel model;

    public SaleMainPresenterImpl(WeakReference<SaleMainContract.ISaleRankingView> view) {
        super(view);
        this.view = getView();
        this.model = new SaleMainModelImpl();
    }


    @Override
    public void getTopSalesParams() {
        if (view != null) {
            // The model call takes only the listener, so no screen state is read before the
            // request.
            model.getTopSalesParams(new DefaultModelListener<SaleMainContract.ISaleRankingView, BaseResponse<TopSalesParamsBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<TopSalesParamsBean> response) {
                    // Only a null response counts as empty; a non-null response with null data
                    // still reaches setSuccessDataView.
                    if (response != null) {
                        TopSalesParamsBean bean = response.getData();
                        view.setSuccessDataView(bean);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPriceGetNewSearchItem-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + msg);
                    // Failure messages reach the view unchanged.
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }
}
