/*
 * Loads a page of the price list for a given psid and mid. getData packs its three arguments into
 * a string map, and the model's getNakeCarPrice answers through a listener that drives the view. A
 * non-null response goes to showList, a null one to the empty view, and a failure to the view's
 * showError with the message.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.NakeCarPriceBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ChooseResultContract;
import com.lanvitor.apps.roadc.interfaces.model.ChooseResultModelImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 裸车价列表表现层实现
 */
public class NakeCarPricePresenterImpl extends BasePresenter<ChooseResultContract.iNakeCarPriceListView> implements ChooseResultContract.iNakeCarPriceListPresenter {
    /**
     * Typed as the broader choose-result model interface, though only getNakeCarPrice is used
     * here.
     */
    private ChooseResultContract.IChooseResultModel model;

    public NakeCarPricePresenterImpl(ChooseResultContract.iNakeCarPriceListView rootView) {
        super(rootView);
        model = new ChooseResultModelImpl();
    }


    @Override
    public void getData(String psid, int page, String mid) {
        Map<String, String> map = new HashMap<>();
        map.put("psid", psid);
        // The page number is sent as text, for example 3 becomes "3". psid and mid go in as given,
        // since a HashMap accepts null values.
        map.put("page", page + "");
        map.put("mid", mid);

        // No guard on the view precedes the request. The view is fetched from the base presenter
        // when the listener is built and again inside each callback.
        model.getNakeCarPrice(map, new DefaultModelListener<ChooseResultContract.iNakeCarPriceListView, BaseResponse<NakeCarPriceBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<NakeCarPriceBean> nakeCarPriceBean) {
                if (null != nakeCarPriceBean) {
                    getView().showList(nakeCarPriceBean.getData());
                } else {
                    // A null response switches to the empty view instead of leaving the previous
                    // list.
                    getView().setEmptyView();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                getView().showError(errMsg);
            }
        });
    }
}
