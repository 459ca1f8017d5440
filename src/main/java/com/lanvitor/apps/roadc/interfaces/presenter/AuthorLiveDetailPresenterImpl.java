/*
 * Fetches one live entry's detail for an author screen. getDetail passes the caller's id to an
 * AuthorLiveDetailModelImpl created in the constructor, then hands the unwrapped LiveListBean to
 * getDetailSuc, or the failure message to showNetWorkFailedStatus. The view is taken from the base
 * presenter's weak reference once, at construction, and is shared by the request and both
 * callbacks.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.LiveListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AuthorLiveDetailContract;
import com.lanvitor.apps.roadc.interfaces.model.AuthorLiveDetailModelImpl;

import java.lang.ref.WeakReference;

public class AuthorLiveDetailPresenterImpl extends BasePresenter<AuthorLiveDetailContract.IAuthorLiveDetailView> implements AuthorLiveDetailContract.IAuthorLiveDetailPresenter {
    /**
     * The view is typed with LiveListBean so the success callback receives it directly; only the
     * constructor sets it.
     */
    private AuthorLiveDetailContract.IAuthorLiveDetailView<LiveListBean> mAuthorLiveDetailView;
    private AuthorLiveDetailContract.IAuthorLiveDetailModel mIAuthorLiveDetailModel;

    public AuthorLiveDetailPresenterImpl(WeakReference<AuthorLiveDetailContract.IAuthorLiveDetailView> mWeakRf) {
        super(mWeakRf);
        // This is an unchecked cast of getView(), which is not read again afterwards.
        this.mAuthorLiveDetailView = (AuthorLiveDetailContract.IAuthorLiveDetailView<LiveListBean>) getView();
        this.mIAuthorLiveDetailModel = new AuthorLiveDetailModelImpl();
    }


    @Override
    public void getDetail(String id) {
        // The view is only checked here; the id comes from the caller, not from the view.
        if (mAuthorLiveDetailView != null) {
            if (mIAuthorLiveDetailModel != null) {
                mIAuthorLiveDetailModel.getDetail(id, new DefaultModelListener<AuthorLiveDetailContract.IAuthorLiveDetailView, BaseResponse<LiveListBean>>(mAuthorLiveDetailView) {
                    @Override
                    public void onSuccess(BaseResponse<LiveListBean> data) {
                        if (mAuthorLiveDetailView != null) {
                            // The LiveListBean is unwrapped from the response envelope before it
                            // reaches the view.
                            mAuthorLiveDetailView.getDetailSuc(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (mAuthorLiveDetailView != null) {
                            // A failure shows no toast; the message goes only to the view's
                            // network-failed state.
                            mAuthorLiveDetailView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }
}
