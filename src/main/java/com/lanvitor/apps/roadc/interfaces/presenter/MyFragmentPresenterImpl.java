/*
 * Drives the personal screen with three requests: its home data, a switch of the display mode for
 * a given user id, and a check of a coupon code. The first two go through one model, and the
 * coupon check goes through a separate ticket-list model. All three report to the same view, which
 * is captured from the base presenter in the constructor and kept in a final field. Each request
 * is sent only when that view and the model it needs are non-null, and each success passes on just
 * the data inside the response wrapper.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.CouponCheckBean;
import com.lanvitor.apps.roadc.bean.live.SetShowModeBean;
import com.lanvitor.apps.roadc.bean.my.MineBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.MyFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.contract.TicketListContract;
import com.lanvitor.apps.roadc.interfaces.model.MyFragmentModelImpl;
import com.lanvitor.apps.roadc.interfaces.model.TicketListModelImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

/**
 *  我的 的Fragment
 */

public class MyFragmentPresenterImpl extends BasePresenter<MyFragmentContainer.IMyFragmentView>
        implements MyFragmentContainer.IMyFragmentPresenter {
    private final MyFragmentContainer.IMyFragmentView iMyFragmentView;
    private final MyFragmentContainer.IMyFragmentModel iMyFragmentModel;
    /**
     * Coupon checking comes from the ticket list contract, so this presenter holds a second model
     * alongside its own.
     */
    private final TicketListContract.ITicketListModel mTicketListModel;

    public MyFragmentPresenterImpl(WeakReference<MyFragmentContainer.IMyFragmentView> rootView) {
        super(rootView);
        iMyFragmentView = getView();
        iMyFragmentModel = new MyFragmentModelImpl();
        mTicketListModel = new TicketListModelImpl();
    }

    /**
     *  我的主页接口 获取数据
     */
    @Override
    public void handleMyIndex() {
        // Both model fields are final and assigned new instances, so the model check always
        // passes. The view check is the one that can skip the request.
        if (iMyFragmentView!= null && iMyFragmentModel!=null) {
            iMyFragmentModel.myIndex(new DefaultModelListener<MyFragmentContainer.IMyFragmentView, BaseResponse<MineBean>>(iMyFragmentView) {
                @Override
                public void onSuccess(BaseResponse<MineBean> mineBeanBaseResponse) {
                    // A null response is dropped silently. The view is told only when both the
                    // view and the response are present.
                    if(null!=iMyFragmentView && mineBeanBaseResponse != null){
                        iMyFragmentView.myIndexSuc(mineBeanBaseResponse.getData());
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    if(iMyFragmentView!= null){
                        // Home data failures use the generic network-failed status, while the
                        // display-mode request below has its own failure callback on the view.
                        iMyFragmentView.showNetWorkFailedStatus(errMsg);
                    }
                }
            });
        }

    }

    /**
     *  视图切换 小图 大图
     */
    @Override
    public void setShowMode(String roaduserId) {
        if (iMyFragmentView!= null && iMyFragmentModel!=null) {
            iMyFragmentModel.setShowMode(roaduserId,new DefaultModelListener<MyFragmentContainer.IMyFragmentView, BaseResponse<SetShowModeBean>>(iMyFragmentView){

                @Override
                public void onSuccess(BaseResponse<SetShowModeBean> showModeBeanBaseResponse) {
                    if(null!=iMyFragmentView && showModeBeanBaseResponse != null ){
                        // The returned mode bean is handed to the view as is, and the presenter
                        // keeps no record of the current mode.
                        iMyFragmentView.setShowModeSuc(showModeBeanBaseResponse.getData());
                    }
                }

                @Override
                public void onFailure(String errMsg) {
                    if(iMyFragmentView!= null){
                        iMyFragmentView.setShowModeFiale(errMsg);
                    }
                }
            });
        }
    }

    /**
     * Checks a coupon code through the ticket list model and reports to the same view as the other
     * two requests.
     */
    @Override
    public void checkCoupon(String couponCode) {
        if (iMyFragmentView!= null && mTicketListModel!=null) {
            mTicketListModel.checkCoupon(couponCode,new DefaultModelListener<MyFragmentContainer.IMyFragmentView, BaseResponse<CouponCheckBean>>(iMyFragmentView) {
                @Override
                public void onFailure(String errMsg) {
                    // The view is not re-checked here. It was non-null when the request was sent,
                    // and the final field cannot change.
                    iMyFragmentView.showNetWorkFailedStatus(errMsg);
                }

                @Override
                public void showError(String errMsg) {
                    // The base listener's error handling runs first, and then the view is also put
                    // into the network-failed status, so this path produces both effects.
                    super.showError(errMsg);
                    iMyFragmentView.showNetWorkFailedStatus(errMsg);
                }

                @Override
                public void onSuccess(BaseResponse<CouponCheckBean> turnIntoCustomerBeanBaseResponse) {
                    if (turnIntoCustomerBeanBaseResponse != null) {
                        CouponCheckBean couponCheckBean = turnIntoCustomerBeanBaseResponse.getData();
                        // Only the payload goes to checkCouponResult. A null response produces no
                        // result callback at all.
                        iMyFragmentView.checkCouponResult(couponCheckBean);
                    }
                }

                @Override
                public void onAnOtherFailure(String errMsg) {
                    // This kind of failure is shown as a toast instead of changing the view's
                    // status, unlike onFailure and showError above.
                    BaseToast.showRoundRectToast(errMsg);
                }
            });
        }
    }
}
