/*
 * Loads pages of the newer index feed and forwards each one to the cached view. getIndexNewData
 * hands the page to IndexNewModelImpl. The callback passes the inner IndexIndexNewBean to
 * setSuccessDataView, shows the empty view for a null response, and shows the network-failed
 * status on any failure.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.IndexNewContract;
import com.lanvitor.apps.roadc.interfaces.model.IndexNewModelImpl;

public class IndexNewPresenterImpl extends BasePresenter<IndexNewContract.IIndexNewView> implements IndexNewContract.IIndexNewPresenter {
    private IndexNewContract.IIndexNewView<IndexIndexNewBean> indexView;
    private IndexNewContract.IIndexNewModel indexModel;

    public IndexNewPresenterImpl(IndexNewContract.IIndexNewView view) {
        super(view);
        // The view is read back through getView() once after super(view), and the callbacks below
        // use that one reference.
        indexView = getView();
        indexModel = new IndexNewModelImpl();
    }

    @Override
    public void getIndexNewData(final int page) {
        // Without a view, no request is made and no callback will fire.
        if (indexView == null) return;
        indexModel.getIndexNewData(page, new DefaultModelListener<IndexNewContract.IIndexNewView, BaseResponse<IndexIndexNewBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<IndexIndexNewBean> data) {
                // Only a null response counts as empty. A response whose inner bean is null is
                // still forwarded as success.
                if (data != null) {
                    IndexIndexNewBean indexCateListBean = data.getData();
                    indexView.setSuccessDataView(indexCateListBean);
                } else {
                    indexView.setEmptyView();
                }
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
