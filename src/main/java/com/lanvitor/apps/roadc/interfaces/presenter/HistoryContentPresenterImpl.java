/*
 * Loads the content history through getGetHistory1 by handing request parameters to a
 * HistoryContentModelImpl model and passing the asynchronous reply to the view. The view is taken
 * from the base presenter once, in the constructor, and cached for the request and both callbacks.
 * A non-null response delivers its HistoryContentBean to setSuccessDataView, a null response calls
 * setEmptyView, and a failure is logged and then shown through showNetWorkFailedStatus.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.history.HistoryContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HistoryContentContract;
import com.lanvitor.apps.roadc.interfaces.model.HistoryContentModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class HistoryContentPresenterImpl extends BasePresenter<HistoryContentContract.IHistoryContentView> implements HistoryContentContract.IHistoryContentPresenter {
    /**
     * Never reassigned after the constructor; the null check in getGetHistory1 relies on this
     * single read of the view.
     */
    private HistoryContentContract.IHistoryContentView<HistoryContentBean> view;
    private HistoryContentContract.IHistoryContentModel model;

    public HistoryContentPresenterImpl(WeakReference<HistoryContentContract.IHistoryContentView> ref) {
        super(ref);
        view = getView();
        model = new HistoryContentModelImpl();
    }

    @Override
    public void getGetHistory1(Map<String, String> params) {
        // Returns before contacting the model when there is no view, since the callbacks
        // dereference view unconditionally.
        if (view == null)
            return;
        model.getGetHistory1(params,
                new DefaultModelListener<HistoryContentContract.IHistoryContentView, BaseResponse<HistoryContentBean>>(view) {
                    @Override
                    public void onSuccess(BaseResponse<HistoryContentBean> response) {
                        // The empty state depends on the whole response being null; a response
                        // whose data is null is still treated as success.
                        if (response != null) {
                            HistoryContentBean data = response.getData();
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
