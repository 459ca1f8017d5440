/*
 * Drives a help-select-car screen with two requests on one HelpSelectCarImpl model: a keyword
 * lookup that returns SearchItemBean entries, and a count query built from a parameter map. The
 * view is cached from the base presenter in the constructor, and both requests are skipped when it
 * is null. The keyword lookup shows the network-failed status on failure. The count query only
 * logs its failures. Neither request has an empty state: a null response changes nothing on the
 * view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.select.SearchItemBean;
import com.lanvitor.apps.roadc.bean.select.SearchNumBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HelpSelectCarContract;
import com.lanvitor.apps.roadc.interfaces.model.HelpSelectCarImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HelpSelectCarPresenterImpl extends BasePresenter<HelpSelectCarContract.IHelpSelectCarView> implements HelpSelectCarContract.IHelpSelectCarPresenter {
    /**
     * Typed with a SearchItemBean array, so setSuccessDataView receives the response's array
     * itself.
     */
    private HelpSelectCarContract.IHelpSelectCarView<SearchItemBean[]> view;
    private HelpSelectCarContract.IHelpSelectCarModel model;

    public HelpSelectCarPresenterImpl(WeakReference<HelpSelectCarContract.IHelpSelectCarView> weakReference) {
        super(weakReference);
        view = getView();
        model = new HelpSelectCarImpl();
    }

    @Override
    public void getDataNet(String keyword) {
        // Both requests start with this guard, because the success callbacks call view with no
        // check of their own.
        if (view == null)
            return;
        model.getSearchItem(keyword, new DefaultModelListener<HelpSelectCarContract.IHelpSelectCarView, BaseResponse<SearchItemBean[]>>(view) {
            @Override
            public void onSuccess(BaseResponse<SearchItemBean[]> response) {
                // A null response only reaches the log line below; no empty state is shown for the
                // keyword lookup.
                if (response != null) {
                    SearchItemBean[] searchItemBeans = response.getData();
                    view.setSuccessDataView(searchItemBeans);
                }
                LogUtils.d("-----getPriceGetNewSearchItem-成功--");
            }

            @Override
            public void onFailure(String message) {
                LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + message);
                if (view != null) {
                    view.showNetWorkFailedStatus(message);
                }
            }
        });
    }

    @Override
    public void getSearchNum(Map<String, String> params) {
        if (view == null)
            return;
        model.getSearchNum(params, new DefaultModelListener<HelpSelectCarContract.IHelpSelectCarView, BaseResponse<SearchNumBean>>(view) {
            // A null response again leaves the view untouched; only a present response reaches
            // setSearchNumSuccess, even if its data is null.
            @Override
            public void onSuccess(BaseResponse<SearchNumBean> response) {
                if (response != null) {
                    SearchNumBean searchNumBeen = response.getData();
                    view.setSearchNumSuccess(searchNumBeen);
                }
                LogUtils.d("-----getSearchNum-成功--");
            }

            // Count failures are only logged, so the view keeps its previous count.
            @Override
            public void onFailure(String message) {
                LogUtils.d("-----getSearchNum-onFailure--" + message);
            }
        });
    }
}
