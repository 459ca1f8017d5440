/*
 * Fetches a list of market articles for a view through ChooseArticleModelImpl and reports the
 * outcome back to that view. The view reference is taken once in the constructor and reused by the
 * callback. getArticleList sends the caller's map to the model unchanged. Its DefaultModelListener
 * shows the data on success, the empty state when the response object is null, and a
 * network-failure status with the model's message on failure.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseShopBean;
import com.lanvitor.apps.roadc.bean.ranking.MarketArticleBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseArticleContract;
import com.lanvitor.apps.roadc.interfaces.model.ChooseArticleModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChooseArticlePresenterImpl extends BasePresenter<ChooseArticleContract.IChooseArticleView>
        implements ChooseArticleContract.IChooseArticlePresenter {

    /**
     * Set only in the constructor; every request checks it before touching the model.
     */
    private ChooseArticleContract.IChooseArticleView<MarketArticleBean> view;

    private ChooseArticleContract.IChooseArticleModel model;


    public ChooseArticlePresenterImpl(WeakReference<ChooseArticleContract.IChooseArticleView> viewRef) {
        super(viewRef);
        //作为 View 层的引用
        view = (ChooseArticleContract.IChooseArticleView<MarketArticleBean>) getView();
        model = new ChooseArticleModelImpl();
    }

    @Override
    public void getArticleList(Map<String, String> params) {
        // A missing view skips the request entirely, so no callback can fire.
        if (view != null) {
            // Reading params.size() here means a null map throws before the model is reached.
            LogUtils.d("-----getGetStores-start--" + params.size());
            model.getArticleList(params, new DefaultModelListener<ChooseArticleContract.IChooseArticleView, BaseResponse<MarketArticleBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<MarketArticleBean> result) {
                    // Only a null response selects the empty view; a response carrying null data
                    // is still passed on as success.
                    if (result != null) {
                        MarketArticleBean data = result.getData();
                        view.setSuccessDataView(data);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getGetStores-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    // The failure message goes to the view first and is logged afterwards.
                    view.showNetWorkFailedStatus(msg);
                    LogUtils.d("-----getGetStores-onFailure--" + msg);
                }
            });
        }
    }
}
