/*
 * Turns a list of search filters into request parameters for a paged car search, sends them to the
 * model, and hands the returned result bean to the view. The constructor reads the view once and
 * creates the model. getGetSearchList builds the parameter map with getParametersData and adds
 * page and type. It then answers asynchronously through a DefaultModelListener subclass, which
 * shows either the data or a network failure status on the view.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.select.LBean;
import com.lanvitor.apps.roadc.bean.select.SelectCarResultBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.SelectCarResultContract;
import com.lanvitor.apps.roadc.interfaces.model.SelectCarResultImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCarResultPresenterImpl extends BasePresenter<SelectCarResultContract.ISelectCarResultView>
        implements SelectCarResultContract.ISelectCarResultPresenter {


    /**
     * Read once from getView() in the constructor; every request and callback below uses this same
     * reference.
     */
    private SelectCarResultContract.ISelectCarResultView<SelectCarResultBean> view;
    private SelectCarResultContract.ISelectCarResultModel model;


    public SelectCarResultPresenterImpl(WeakReference<SelectCarResultContract.ISelectCarResultView> reference) {
        super(reference);

        view = getView();
        model = new SelectCarResultImpl();
    }

    @Override
    public void getGetSearchList(List<LBean> data, int page, String type) {
        // Nothing is requested when the constructor got no view, so no callback can fire without a
        // view to update.
        if(view != null) {
            Map<String, String> params = getParametersData(data);
            // page becomes a string by concatenation, for example 2 becomes "2". "page" and "type"
            // are put after the filters, so they overwrite any filter that has the same key.
            params.put("page", page + "");
            params.put("type", type);
            model.getGetSearchList(params, new DefaultModelListener<SelectCarResultContract.ISelectCarResultView,BaseResponse<SelectCarResultBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<SelectCarResultBean> result) {
                    // A response without data leaves the view untouched; no empty state is shown
                    // in that case.
                    if(result != null && result.getData() != null) {
                        SelectCarResultBean data = result.getData();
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

    /**
     * Groups filters by getT(). The first value for a key is stored as it is, and later values are
     * appended after "|" in list order. For example, [(brand,a),(brand,b),(color,c)] yields
     * {brand=a|b, color=c}. A null or empty list yields an empty map.
     */
    private Map<String, String> getParametersData(List<LBean> data) {

        // Values sharing the same key are joined with "|"
        Map<String, String> parametersData = new HashMap<>();
        if(data != null && data.size() > 0) {
            for(int i = 0; i < data.size(); i++) {
                if(parametersData.containsKey(data.get(i).getT())) {
                    String value = parametersData.get(data.get(i).getT()) + "|" + data.get(i).getV();
                    parametersData.put(data.get(i).getT(), value);
                }else {
                    parametersData.put(data.get(i).getT(), data.get(i).getV());

                }

            }
        }

        return parametersData;

    }


}
