/*
 * Presenter that loads history content for a history-video view and routes the outcome to that
 * view. The constructor takes the view from the base presenter once and creates its own model.
 * getGetHistory1 passes the caller's parameters to the model with a listener. The listener turns a
 * null response into the empty state, any other response into the data view, and a failure into
 * the network-failure status.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.history.HistoryContentBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HistoryVideoContract;
import com.lanvitor.apps.roadc.interfaces.model.HistoryVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * description : 历史视频动态的管理
 **/

public class HistoryVideoPresenterImpl extends BasePresenter<HistoryVideoContract.IHistoryVideoView> implements HistoryVideoContract.IHistoryVideoPresenter {

    /**
     * Read from getView() only once, in the constructor. If it is null then, every later request
     * is skipped.
     */
    private HistoryVideoContract.IHistoryVideoView<HistoryContentBean> view;
    private HistoryVideoContract.IHistoryVideoModel model;


    public HistoryVideoPresenterImpl(WeakReference<HistoryVideoContract.IHistoryVideoView> iHomeLiveChildrenViewWeakReference) {
        super(iHomeLiveChildrenViewWeakReference);
        view = getView();
        model = new HistoryVideoModelImpl();
    }

    @Override
    public void getGetHistory1(Map<String, String> params) {
        // The whole request depends on the cached view. When it is null, no model call is made and
        // no callback follows.
        if (view != null) {
            model.getGetHistory1(params, new DefaultModelListener<HistoryVideoContract.IHistoryVideoView, BaseResponse<HistoryContentBean>>(view) {

                @Override
                public void onSuccess(BaseResponse<HistoryContentBean> historyBeanBaseResponse) {
                    // Only a missing response counts as empty. A response whose data is null still
                    // goes to setSuccessDataView, which then receives null.
                    if (historyBeanBaseResponse == null) {
                        view.setEmptyView();
                    } else {
                        HistoryContentBean data = historyBeanBaseResponse.getData();
                        view.setSuccessDataView(data);
                    }
                    LogUtils.d("-----getPriceGetNewSearchItem-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getPriceGetNewSearchItem-onFailure--" + msg);
                    // Failures are logged and then the model's message goes to the view unchanged.
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }
}
