/*
 * Drives the ask-price screen: each handler takes its request inputs from the view or from its
 * arguments, passes them to an AskPriceActivityModelImpl built in the constructor, and sends the
 * asynchronous result back to a matching success callback on the view. Five requests are covered:
 * loading a CarDetailBean.ActivityBean, submitting the lead, fetching a NewVerifyBean.LBean for a
 * mobile number, asking whether a verify code is required, and sending the verify code. Failure
 * handling differs per request: some toast the message, one also moves the view to its
 * network-failed state, and the two verify lookups do nothing. The view and model references are
 * set once at construction and shared by every handler.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.AskPriceSuccessBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CarDetailBean;
import com.lanvitor.apps.roadc.bean.JudgeResult;
import com.lanvitor.apps.roadc.bean.NewVerifyBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AskPriceActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.AskPriceActivityModelImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * <p>
 * 询价activity--->presenter接口实现类
 * </p>
 */
public class AskPriceActivityPresenterImpl extends BasePresenter<AskPriceActivityContainer.IAskPriceActivityView> implements AskPriceActivityContainer.IAskPriceActivityPresenter {

    /**
     * The view is cast to its four-parameter form so the callbacks receive typed beans without
     * further casts; only the constructor assigns it, so the null checks below only catch a null
     * returned by getView().
     */
    private AskPriceActivityContainer.IAskPriceActivityView<CarDetailBean.ActivityBean, AskPriceSuccessBean, NewVerifyBean.LBean, JudgeResult> mIAskPriceActivityView;
    private AskPriceActivityContainer.IAskPriceActivityModel mIAskPriceActivityModel;

    public AskPriceActivityPresenterImpl(WeakReference<AskPriceActivityContainer.IAskPriceActivityView> mWeakRf) {
        super(mWeakRf);
        // This is an unchecked cast from the raw view type, and getView() is read only here, so
        // later requests reuse this reference rather than reading the weak reference again.
        this.mIAskPriceActivityView = (AskPriceActivityContainer.IAskPriceActivityView<CarDetailBean.ActivityBean, AskPriceSuccessBean, NewVerifyBean.LBean, JudgeResult>) getView();
        this.mIAskPriceActivityModel = new AskPriceActivityModelImpl();
    }

    @Override
    public void handleLeadGetModelBase() {
        // Nothing is sent when no view was captured, because the request parameters come from the
        // view.
        if (mIAskPriceActivityView != null) {
            // The view builds the parameter map, and it goes to the model unchanged.
            Map<String, String> params = mIAskPriceActivityView.getLeadGetModelBaseParams();
            if (mIAskPriceActivityModel != null) {
                mIAskPriceActivityModel.leadGetModelBase(params, new DefaultModelListener<AskPriceActivityContainer.IAskPriceActivityView, BaseResponse<CarDetailBean.ActivityBean>>(mIAskPriceActivityView) {

                    @Override
                    public void onSuccess(BaseResponse<CarDetailBean.ActivityBean> data) {
                        if (mIAskPriceActivityView != null) {
                            // The payload is unwrapped from the BaseResponse envelope before it
                            // reaches the view.
                            mIAskPriceActivityView.leadGetModelBaseSuc(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The message is toasted first and then passed to showNetWorkFailedStatus,
                        // so the user sees it even if no view is attached.
                        BaseToast.showRoundRectToast(msg);
                        if (mIAskPriceActivityView != null){
                            mIAskPriceActivityView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void handleLeadAdd() {
        if (mIAskPriceActivityView != null) {
            Map<String, String> params = mIAskPriceActivityView.getLeadAddParams();
            if (mIAskPriceActivityModel != null) {
                mIAskPriceActivityModel.leadAdd(params, new DefaultModelListener<AskPriceActivityContainer.IAskPriceActivityView, BaseResponse>(mIAskPriceActivityView) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (mIAskPriceActivityView != null) {
                            // Only completion is reported to the view; the response body is not
                            // read.
                            mIAskPriceActivityView.leadAddSuc();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Unlike the model-base load, a failed submit only shows a toast and
                        // leaves the view's state as it was.
                        BaseToast.showRoundRectToast(msg);
                    }

                    @Override
                    public void onAnOtherFailure(String msg) {
                        // This override only delegates, so the base listener's handling of this
                        // failure kind applies unchanged.
                        super.onAnOtherFailure(msg);
                    }
                });
            }
        }
    }

    @Override
    public void handleGetNewVerify(String mobile) {
        // The view is checked but not read here; the mobile number comes from the caller.
        if (mIAskPriceActivityView != null) {
            if (mIAskPriceActivityModel != null) {
                mIAskPriceActivityModel.getNewVerify(mobile, new DefaultModelListener<AskPriceActivityContainer.IAskPriceActivityView, BaseResponse<NewVerifyBean.LBean>>(mIAskPriceActivityView) {
                    @Override
                    public void onSuccess(BaseResponse<NewVerifyBean.LBean> data) {
                        // This callback also skips a null response envelope, which the first two
                        // handlers do not check for.
                        if (mIAskPriceActivityView != null && data != null) {
                            mIAskPriceActivityView.getNewVerifySuc(data.getData());
                        }
                    }

                    // Failures are ignored: no toast is shown and no view callback is made.
                    @Override
                    public void onFailure(String msg) {
                    }
                });
            }
        }
    }

    @Override
    public void judgeVerifyCodeRequired(String mobile) {
        if (mIAskPriceActivityView != null) {
            if (mIAskPriceActivityModel != null) {
                // The given mobile number goes to the model, and the JudgeResult payload is passed
                // to the view as it is.
                mIAskPriceActivityModel.judgeVerifyCodeRequired(mobile, new DefaultModelListener<AskPriceActivityContainer.IAskPriceActivityView, BaseResponse<JudgeResult>>(mIAskPriceActivityView) {
                    @Override
                    public void onSuccess(BaseResponse<JudgeResult> data) {
                        if (mIAskPriceActivityView != null && data != null) {
                            mIAskPriceActivityView.judgeVerifyCodeRequiredSuc(data.getData());
                        }
                    }

                    // As with the verify fetch, a failure produces no toast and no view update.
                    @Override
                    public void onFailure(String msg) {
                    }
                });
            }
        }
    }

    @Override
    public void sendAskPriceVerifyCode(String authKey, String channel, String codeType, String mobile) {
        if (mIAskPriceActivityView != null){
            if (mIAskPriceActivityModel != null){
                mIAskPriceActivityModel.sendAskPriceVerifyCode(authKey, channel, codeType, mobile, new DefaultModelListener<AskPriceActivityContainer.IAskPriceActivityView, BaseResponse<Object>>(mIAskPriceActivityView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        if (mIAskPriceActivityView != null && data != null){
                            // The Object payload is not read; a non-null envelope is enough to
                            // report that the code was sent.
                            mIAskPriceActivityView.sendAskPriceVerifyCodeSuc();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed send only shows a toast, and the view keeps its state.
                        BaseToast.showRoundRectToast(msg);
                    }

                    @Override
                    public void onAnOtherFailure(String msg) {
                        // This only delegates to the base listener's handling.
                        super.onAnOtherFailure(msg);
                    }
                });
            }
        }
    }
}
