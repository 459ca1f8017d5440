/*
 * Loads the brand list for the private ask-price order's brand picker. handleLeadGetPriceBrand
 * reads the uid from the view and sends it through an AskPricePrivateOrderChooseBrandModelImpl
 * created in the constructor. The unwrapped AskPricePrivateOrderChooseBrandBean then goes to
 * leadGetPriceBrandSuc, or the failure message goes to showNetWorkFailedStatus. The view is taken
 * from the base presenter's weak reference once, at construction, and that same reference serves
 * the request and both callbacks.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.AskPricePrivateOrderChooseBrandBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.AskPricePrivateOrderChooseBrandContainer;
import com.lanvitor.apps.roadc.interfaces.model.AskPricePrivateOrderChooseBrandModelImpl;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 发起非公开询价单品牌选择界面presenter层接口实现类
 * </p>
 */
public class AskPricePrivateOrderChooseBrandPresenterImpl extends BasePresenter<AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandView> implements AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandPresenter {

    /**
     * The view is typed with AskPricePrivateOrderChooseBrandBean so the success callback gets the
     * bean without a cast; only the constructor sets it.
     */
    private AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandView<AskPricePrivateOrderChooseBrandBean> mIAskPricePrivateOrderChooseBrandView;
    private AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandModel mIAskPricePrivateOrderChooseBrandModel;

    public AskPricePrivateOrderChooseBrandPresenterImpl(WeakReference<AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandView> mWeakRf) {
        super(mWeakRf);
        // This is an unchecked cast of getView(), which is read only once.
        this.mIAskPricePrivateOrderChooseBrandView = (AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandView<AskPricePrivateOrderChooseBrandBean>) getView();
        this.mIAskPricePrivateOrderChooseBrandModel = new AskPricePrivateOrderChooseBrandModelImpl();
    }

    @Override
    public void handleLeadGetPriceBrand() {
        if (mIAskPricePrivateOrderChooseBrandView != null) {
            // The uid is read from the view at call time, so each call uses the view's current
            // value.
            String uid = mIAskPricePrivateOrderChooseBrandView.getUid();
            if (mIAskPricePrivateOrderChooseBrandModel != null) {
                mIAskPricePrivateOrderChooseBrandModel.leadGetPriceBrand(uid, new DefaultModelListener<AskPricePrivateOrderChooseBrandContainer.IAskPricePrivateOrderChooseBrandView, BaseResponse<AskPricePrivateOrderChooseBrandBean>>(mIAskPricePrivateOrderChooseBrandView) {
                    @Override
                    public void onSuccess(BaseResponse<AskPricePrivateOrderChooseBrandBean> data) {
                        if (mIAskPricePrivateOrderChooseBrandView != null){
                            // The payload is unwrapped from the BaseResponse before it reaches the
                            // view.
                            mIAskPricePrivateOrderChooseBrandView.leadGetPriceBrandSuc(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failure shows no toast; the message only reaches the view's
                        // network-failed state.
                        if (mIAskPricePrivateOrderChooseBrandView != null){
                            mIAskPricePrivateOrderChooseBrandView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }
}
