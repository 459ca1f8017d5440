/*
 * Requests sales-ranking data for a view through ChooseMarketModelImpl. The view is taken once in
 * the constructor. getSalesStar forwards the caller's map unchanged to the model. Its callback
 * either delivers the ChooseMarketBean data, shows the empty state for a null response, or shows a
 * network-failure status with the message.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseMarketBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseMarketContract;
import com.lanvitor.apps.roadc.interfaces.model.ChooseMarketModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChooseMarketPresenterImpl extends BasePresenter<ChooseMarketContract.IChooseMarketView>
        implements ChooseMarketContract.IChooseMarketPresenter {

    /**
     * Only set in the constructor; a null value disables getSalesStar.
     */
    private ChooseMarketContract.IChooseMarketView<ChooseMarketBean> view;
    private ChooseMarketContract.IChooseMarketModel model;


    public ChooseMarketPresenterImpl(WeakReference<ChooseMarketContract.IChooseMarketView> viewRef) {
        super(viewRef);
        //作为 View 层的引用
        view = (ChooseMarketContract.IChooseMarketView<ChooseMarketBean>) getView();
        model = new ChooseMarketModelImpl();
    }

    @Override
    public void getSalesStar(Map<String, String> params) {
        // Without a view the request is skipped, so no result can be lost or misrouted.
        if (view != null) {
            // params.size() requires a non-null map before the model is involved.
            LogUtils.d("-----getSalesStar-start--" + params.size());
            model.getSalesStar(params, new DefaultModelListener<ChooseMarketContract.IChooseMarketView, BaseResponse<ChooseMarketBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseMarketBean> result) {
                    // A null response shows the empty state; non-null data, even if null itself,
                    // goes to setSuccessDataView.
                    if (result != null) {
                        ChooseMarketBean data = result.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getSalesStar-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    // Logs the message, then shows it as the view's network-failure status.
                    LogUtils.d("-----getSalesStar-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }
}
