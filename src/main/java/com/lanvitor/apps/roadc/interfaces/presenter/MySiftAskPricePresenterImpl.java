/*
 * Runs the ask-price form's calls for its view and routes each answer back to it. Each handler
 * checks the view, then passes the view's parameters or the given values to the model. It also
 * wraps one view method in listener, which passes the response's data to that method on success
 * and the failure message to showNetWorkFailedStatus. The view is taken once in the constructor
 * and kept in mView for every later call.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.JudgeResult;
import com.lanvitor.apps.roadc.bean.NewVerifyBean;
import com.lanvitor.apps.roadc.bean.my.MySiftBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MySiftAskPriceActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.MySiftAskPriceModelImpl;

import java.lang.ref.WeakReference;

/**
 * The ask-price form of a dealer's quote (/dialog/short_video_bao_jia_mesift): each call's answer
 * goes to the view, a failure to its failed state.
 */
public class MySiftAskPricePresenterImpl extends BasePresenter<MySiftAskPriceActivityContainer.IAskPriceActivityView>
        implements MySiftAskPriceActivityContainer.IAskPriceActivityPresenter {

    private final MySiftAskPriceActivityContainer.IAskPriceActivityView<MySiftBean.QuoteListBean, Object, NewVerifyBean.LBean, JudgeResult> mView;
    private final MySiftAskPriceActivityContainer.IAskPriceActivityModel mModel = new MySiftAskPriceModelImpl();

    @SuppressWarnings("unchecked")
    public MySiftAskPricePresenterImpl(WeakReference<MySiftAskPriceActivityContainer.IAskPriceActivityView> view) {
        super(view);
        // Read once here. If getView gives null at this point, mView stays null and every handler
        // below does nothing.
        mView = getView();
    }

    /** A listener that hands a successful answer's data to the view and a failure's message to its failed state. */
    private <M> DefaultModelListener<MySiftAskPriceActivityContainer.IAskPriceActivityView, BaseResponse<M>> listener(final Result<M> result) {
        return new DefaultModelListener<MySiftAskPriceActivityContainer.IAskPriceActivityView, BaseResponse<M>>(mView) {
            @Override
            public void onSuccess(BaseResponse<M> data) {
                // Only the response's data goes on to the result, not the wrapping response.
                result.accept(data.getData());
            }

            @Override
            public void onFailure(String msg) {
                // The failure message becomes the view's failed state, and no retry is made here.
                mView.showNetWorkFailedStatus(msg);
            }
        };
    }

    /**
     * Lets each handler pass the view method for its result type as a lambda.
     */
    private interface Result<M> {
        void accept(M data);
    }

    @Override
    public void handleLeadGetModelBase() {
        if (mView != null) {
            // The typed lambda parameter fixes M as the quote type for this listener.
            mModel.leadGetModelBase(mView.getLeadGetModelBaseParams(), listener((MySiftBean.QuoteListBean data) -> mView.leadGetModelBaseSuc(data)));
        }
    }

    @Override
    public void handleLeadAdd() {
        if (mView != null) {
            // The params come from the view at call time, so they reflect the form as it is then.
            mModel.leadAdd(mView.getLeadAddParams(), listener(data -> mView.leadAddSuc(data)));
        }
    }

    @Override
    public void judgeVerifyCodeRequired(String mobile) {
        if (mView != null) {
            mModel.judgeVerifyCodeRequired(mobile, listener((JudgeResult data) -> mView.judgeVerifyCodeRequiredSuc(data)));
        }
    }

    @Override
    public void sendAskPriceVerifyCode(String mobile, String smsCode, String pbid, String psids) {
        if (mView != null) {
            // The answer's data is ignored; the view is only told that sending succeeded.
            mModel.sendAskPriceVerifyCode(mobile, smsCode, pbid, psids, listener(data -> mView.sendAskPriceVerifyCodeSuc()));
        }
    }

    @Override
    public void handleGetNewVerify(String mobile) {
        if (mView != null) {
            mModel.getNewVerify(mobile, listener((NewVerifyBean.LBean data) -> mView.getNewVerifySuc(data)));
        }
    }
}
