/*
 * Connects a live-stream detail screen to its model through three requests: loading the detail,
 * following the author, and adding a reservation. Each request checks that the stored view and
 * model are present, passes its arguments to the model, and sends the asynchronous result back to
 * the view through a DefaultModelListener built around that view. Both fields are set once in the
 * constructor: the view comes from getView() and the model is a new UserLiveDetailModelImpl. Only
 * the detail request reports failures to the view; the follow and reservation failure callbacks do
 * nothing.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.AttSellerBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.live.LiveListBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.UserLiveDetailContract;
import com.lanvitor.apps.roadc.interfaces.model.UserLiveDetailModelImpl;

import java.lang.ref.WeakReference;

public class UserLiveDetailPresenterImpl extends BasePresenter<UserLiveDetailContract.IUserLiveDetailView> implements UserLiveDetailContract.IUserLiveDetailPresenter{

    /**
     * Typed over LiveListBean so that getDetailSuc receives the detail payload directly. It is
     * read from getView() once, and every later null check tests this stored reference.
     */
    private UserLiveDetailContract.IUserLiveDetailView<LiveListBean> mUserLiveDetailView;
    private UserLiveDetailContract.IUserLiveDetailModel mIUserLiveDetailModel;

    public UserLiveDetailPresenterImpl(WeakReference<UserLiveDetailContract.IUserLiveDetailView> weakReference) {
        super(weakReference);
        this.mUserLiveDetailView = getView();
        mIUserLiveDetailModel = new UserLiveDetailModelImpl();
    }

    @Override
    public void getDetail(String bizId) {
        if (mUserLiveDetailView != null && mIUserLiveDetailModel != null) {
            mIUserLiveDetailModel.getDetail(bizId, new DefaultModelListener<UserLiveDetailContract.IUserLiveDetailView, BaseResponse<LiveListBean>>(mUserLiveDetailView) {
                @Override
                public void onSuccess(BaseResponse<LiveListBean> response) {
                    if (mUserLiveDetailView != null){
                        // The payload is passed through unchanged, so a response whose data is
                        // null still reaches getDetailSuc.
                        mUserLiveDetailView.getDetailSuc(response.getData());
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    if (mUserLiveDetailView != null){
                        mUserLiveDetailView.showNetWorkFailedStatus(errMsg);
                    }
                }
            });
        }
    }

    @Override
    public void attentionLiveAuthor(String authorId) {
        if (mUserLiveDetailView != null && mIUserLiveDetailModel != null) {
            mIUserLiveDetailModel.attentionLiveAuthor(authorId, new DefaultModelListener<UserLiveDetailContract.IUserLiveDetailView, BaseResponse<AttSellerBean>>(mUserLiveDetailView) {
                @Override
                public void onSuccess(BaseResponse<AttSellerBean> response) {
                    // The payload is checked for null here because getIs_att is called on it. Only
                    // its follow flag reaches the view, not the whole AttSellerBean.
                    if (mUserLiveDetailView != null && response.getData() != null){
                        mUserLiveDetailView.attentionLiveAuthorSuc(response.getData().getIs_att());
                    }
                }

                @Override
                public void onFailure(String errMsg) {

                }
            });
        }
    }

    @Override
    public void addReservation(String bizId, String type, final int reservationType, String reservationTime) {
        if (mUserLiveDetailView != null && mIUserLiveDetailModel != null) {
            mIUserLiveDetailModel.addReservation(bizId, type,reservationType, reservationTime, new DefaultModelListener<UserLiveDetailContract.IUserLiveDetailView, BaseResponse>(mUserLiveDetailView) {
                @Override
                public void onSuccess(BaseResponse response) {
                    if (mUserLiveDetailView != null){
                        mUserLiveDetailView.addReservationSuc(reservationType);
                    }
                }

                @Override
                public void onFailure(String errMsg) {

                }
            });
        }
    }
}
