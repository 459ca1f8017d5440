/*
 * Fetches one page of the recommended index feed and forwards it to the view the presenter holds.
 * getIndexChildTuiJianData sends the page number through IndexChildTuiJianModelImpl. On success
 * the response's inner IndexIndexBean goes to setSuccessDataView and a null response shows the
 * empty view. Any failure shows the network-failed status.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.index.IndexIndexBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.IndexChildTuiJianContract;
import com.lanvitor.apps.roadc.interfaces.model.IndexChildTuiJianModelImpl;

import java.lang.ref.WeakReference;

public class IndexChildTuiJianPresenterImpl extends BasePresenter<IndexChildTuiJianContract.IIndexChildTuiJianView> implements IndexChildTuiJianContract.IIndexChildTuiJianPresenter {
    private IndexChildTuiJianContract.IIndexChildTuiJianView<IndexIndexBean> indexView;
    private IndexChildTuiJianContract.IIndexChildTuiJianModel indexModel;

    /**
     * The view arrives wrapped in a WeakReference. indexView is then read back once through
     * getView() and kept in a plain field for the callbacks.
     */
    public IndexChildTuiJianPresenterImpl(WeakReference<IndexChildTuiJianContract.IIndexChildTuiJianView> view) {
        super(view);
        indexView = getView();
        indexModel = new IndexChildTuiJianModelImpl();
    }

    @Override
    public void getIndexChildTuiJianData(final int page) {
        // With no captured view, the request is skipped entirely.
        if (indexView == null) return;
        indexModel.getIndexChildTuiJianData(page, new DefaultModelListener<IndexChildTuiJianContract.IIndexChildTuiJianView, BaseResponse<IndexIndexBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<IndexIndexBean> data) {
                // The inner bean is forwarded without its own null check.
                if (data != null) {
                    IndexIndexBean indexTuiJianBean = data.getData();
                    indexView.setSuccessDataView(indexTuiJianBean);
                } else {
                    indexView.setEmptyView();
                }
                // Uses the same debug tag as the index child presenter.
                LogUtils.d("-----getIndexChildData-成功--");
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.d("-----getIndexChildData-失败--" + msg);
                indexView.showNetWorkFailedStatus();
            }
        });
    }
}
