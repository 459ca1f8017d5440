/*
 * Wraps four requests on one FollowSellerImpl model and reports each reply to the view cached at
 * construction. The two list loads, getAttSellerList and getAttAuthorList, share a pattern:
 * payload to a success callback, a null response to setEmptyView, and failure to
 * showNetWorkFailedStatus. The two follow actions differ. attentionAttSellerNew reports back only
 * when the response carries a FocusBean, and attentionAttSeller reports success together with the
 * position it was given. Neither follow action tells the view about a failure; the message is only
 * logged.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.follow.FollowSellerBean;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.FollowSellerContract;
import com.lanvitor.apps.roadc.interfaces.model.FollowSellerImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class FollowSellerPresenterImpl extends BasePresenter<FollowSellerContract.IFollowSellerView> implements FollowSellerContract.IFollowSellerPresenter {
    /**
     * Cached once from getView in the constructor and shared by all four requests and their
     * callbacks.
     */
    private FollowSellerContract.IFollowSellerView<FollowSellerBean> mView;
    private FollowSellerContract.IFollowSellerModel mModel;

    public FollowSellerPresenterImpl(WeakReference<FollowSellerContract.IFollowSellerView> ref) {
        super(ref);
        mView = getView();
        mModel = new FollowSellerImpl();
    }

    @Override
    public void getAttSellerList(Map<String, String> params) {
        // Every request in this class starts with the same guard, because each callback calls
        // mView without a null check.
        if (mView == null) {
            return;
        }
        mModel.getAttSellerList(
                params,
                new DefaultModelListener<FollowSellerContract.IFollowSellerView, BaseResponse<FollowSellerBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<FollowSellerBean> response) {
                        if (response != null) {
                            FollowSellerBean data = response.getData();
                            // The FollowSellerBean is passed on as returned, even if getData
                            // yields null.
                            mView.setSuccessDataView(data);
                        } else {
                            mView.setEmptyView();
                        }
                        LogUtils.d("-----getAttPserisList-成功--");
                    }

                    @Override
                    public void onFailure(String message) {
                        LogUtils.d("-----getAttPserisList-onFailure--" + message);
                        mView.showNetWorkFailedStatus(message);
                    }
                });
    }

    @Override
    public void attentionAttSellerNew(Map<String, String> params) {
        if (mView == null) {
            return;
        }
        mModel.attentionAttSellerNew(
                params,
                new DefaultModelListener<FollowSellerContract.IFollowSellerView, BaseResponse<FocusBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<FocusBean> response) {
                        // Both the response and its FocusBean must be present; otherwise the view
                        // hears nothing, just as on failure.
                        if (response != null && response.getData() != null) {
                            mView.attentionAttSellerComplete(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Failure of this follow action is only logged, so the view keeps whatever
                        // state it showed before.
                        LogUtils.d("-----getAttPserisList-onFailure--" + message);
                    }
                });
    }

    @Override
    public void getAttAuthorList(Map<String, String> params) {
        if (mView == null) {
            return;
        }
        mModel.getAttAuthorList(
                params,
                new DefaultModelListener<FollowSellerContract.IFollowSellerView, BaseResponse<IndexBigVBean>>(mView) {
                    @Override
                    public void onSuccess(BaseResponse<IndexBigVBean> response) {
                        // Authors arrive as IndexBigVBean and go to their own success callback,
                        // but a null response shares setEmptyView with the seller list.
                        if (response != null) {
                            IndexBigVBean data = response.getData();
                            mView.setAuthorSuccessDataView(data);
                        } else {
                            mView.setEmptyView();
                        }
                        LogUtils.d("-----getAttPserisList-成功--");
                    }

                    @Override
                    public void onFailure(String message) {
                        LogUtils.d("-----getAttPserisList-onFailure--" + message);
                        mView.showNetWorkFailedStatus(message);
                    }
                });
    }

    @Override
    public void attentionAttSeller(Map<String, String> params, final int pos) {
        if (mView == null) {
            return;
        }
        mModel.attentionAttSeller(
                params,
                new DefaultModelListener<FollowSellerContract.IFollowSellerView, BaseResponse>(mView) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        LogUtils.d("-----getAttPserisList-成功--");
                        mView.setAttSellerSuccess(pos);
                    }

                    @Override
                    public void onFailure(String message) {
                        // As with attentionAttSellerNew, failure is logged only and
                        // setAttSellerSuccess is not called.
                        LogUtils.d("-----getAttPserisList-onFailure--" + message);
                    }
                });
    }
}
