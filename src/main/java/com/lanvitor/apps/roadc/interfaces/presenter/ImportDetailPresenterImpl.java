/*
 * Requests base info and prices with maps of parameters supplied by the caller, then hands each
 * result to a view. Both requests go through one model instance and share the view captured at
 * construction. Log lines mark when each request starts and how it ends.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.choose.ChooseQuotationBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseResultBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ImportDetailContract;
import com.lanvitor.apps.roadc.interfaces.model.ImportDetailImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ImportDetailPresenterImpl extends BasePresenter<ImportDetailContract.IImportDetailView> implements ImportDetailContract.IImportDetailPresenter {
    /**
     * Set once at construction, after BasePresenter has received the reference. The callbacks use
     * this cached view directly, with no further null check.
     */
    private ImportDetailContract.IImportDetailView<ChooseResultBean> mView = getView();
    private ImportDetailContract.IImportDetailModel mModel = new ImportDetailImpl();

    public ImportDetailPresenterImpl(WeakReference<ImportDetailContract.IImportDetailView> reference) {
        super(reference);
    }

    /**
     * params must be non-null, since params.size() is read for the log before the request is sent.
     */
    @Override
    public void getPserBaseInfo(Map<String, String> params) {
        if (mView != null) {
            LogUtils.d("-----getPserBaseInfo-start--" + params.size());
            mModel.getPserBaseInfo(params, new DefaultModelListener<ImportDetailContract.IImportDetailView, BaseResponse<ChooseResultBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<ChooseResultBean> response) {
                    // A null response shows the empty view. A non-null response passes getData()
                    // on even when that data is null.
                    if (response != null) {
                        ChooseResultBean data = response.getData();
                        mView.setSuccessInfoData(data);
                    } else {
                        mView.setEmptyView();
                    }
                    LogUtils.d("-----getPserBaseInfo-成功--");
                }

                @Override
                public void onFailure(String error) {
                    LogUtils.d("-----getPserBaseInfo-onFailure--" + error);
                }
            });
        }
    }

    /**
     * params must be non-null for the same logging reason. Unlike getPserBaseInfo, a null response
     * triggers no view call, so no empty state is shown.
     */
    @Override
    public void getGetPrices(Map<String, String> params) {
        if (mView != null) {
            LogUtils.d("-----getGetPrices-start--" + params.size());
            mModel.getGetPrices(params, new DefaultModelListener<ImportDetailContract.IImportDetailView, BaseResponse<ChooseQuotationBean>>(mView) {
                @Override
                public void onSuccess(BaseResponse<ChooseQuotationBean> response) {
                    if (response != null) {
                        ChooseQuotationBean data = response.getData();
                        mView.setSuccessDataView(data);
                    }
                    LogUtils.d("-----getPserModelList-成功--");
                }

                @Override
                public void onFailure(String error) {
                    LogUtils.d("-----getPserModelList-onFailure--" + error);
                    // Failures here reach the view as a network-failed status, while
                    // getPserBaseInfo only logs its failures.
                    mView.showNetWorkFailedStatus(error);
                }
            });
        }
    }
}
