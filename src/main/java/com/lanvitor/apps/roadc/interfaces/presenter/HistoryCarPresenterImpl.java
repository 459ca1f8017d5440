/*
 * Loads the car history through getGetHistory2 by passing request parameters to a
 * HistoryCarModelImpl model and reporting the reply to the view. The view is read from the base
 * presenter once, in the constructor, and held for the request and its callbacks. A non-null
 * response sends its HistoryCarBean to setSuccessDataView, a null response shows the empty state,
 * and a failure message is logged and shown through showNetWorkFailedStatus.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.history.HistoryCarBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HistoryCarContract;
import com.lanvitor.apps.roadc.interfaces.model.HistoryCarModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HistoryCarPresenterImpl extends BasePresenter<HistoryCarContract.IHistoryCarView> implements HistoryCarContract.IHistoryCarPresenter {
    /**
     * Assigned only in the constructor, so the guard in getGetHistory2 checks the view from
     * construction time.
     */
    private HistoryCarContract.IHistoryCarView<HistoryCarBean> view;
    private HistoryCarContract.IHistoryCarModel model;

    public HistoryCarPresenterImpl(WeakReference<HistoryCarContract.IHistoryCarView> ref) {
        super(ref);
        view = getView();
        model = new HistoryCarModelImpl();
    }

    @Override
    public void getGetHistory2(Map<String, String> params) {
        // The request is skipped without a view, because both callbacks call view directly.
        if (view == null)
            return;
        model.getGetHistory2(params,
                new DefaultModelListener<HistoryCarContract.IHistoryCarView, BaseResponse<HistoryCarBean>>(view) {
                    @Override
                    public void onSuccess(BaseResponse<HistoryCarBean> response) {
                        // Only a null response means empty; a null HistoryCarBean inside a
                        // response still goes to setSuccessDataView.
                        if (response != null) {
                            HistoryCarBean data = response.getData();
                            view.setSuccessDataView(data);
                        } else {
                            view.setEmptyView();
                        }
                        LogUtils.d("-----getPriceGetNewSearchItem-成功--");
                    }

                    @Override
                    public void onFailure(String message) {
                        LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + message);
                        view.showNetWorkFailedStatus(message);
                    }
                });
    }
}
