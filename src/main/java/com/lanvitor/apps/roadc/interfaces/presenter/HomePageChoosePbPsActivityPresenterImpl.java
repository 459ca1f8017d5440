/*
 * Presenter for a screen that picks series data by brand, going through dealer, sales-home and
 * offer flows. Each handler reads the identifiers it needs from the view at the moment it is
 * called. It passes those identifiers to the matching model method, then sends the result back to
 * a dedicated success callback on the view. Failures of the dealer and sales-home requests go to
 * the view's network-failure status. Failures of the offer request produce no view call. The view
 * is cached once in the constructor, and every handler depends on it being non-null.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.ComparePsPseriesBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.HomePageChoosePbPsActivityContainer;
import com.lanvitor.apps.roadc.interfaces.model.HomePageChoosePbPsActivityModelImpl;

import java.lang.ref.WeakReference;

public class HomePageChoosePbPsActivityPresenterImpl extends BasePresenter<HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView> implements HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityPresenter {

    /**
     * Cached from getView() at construction and never refreshed. Each handler and callback
     * re-checks it for null.
     */
    private HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView<ComparePsPseriesBean> activityView;
    private HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityModel activityModel;

    public HomePageChoosePbPsActivityPresenterImpl(WeakReference<HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView> iHomePageChoosePbPsActivityViewWeakReference) {
        super(iHomePageChoosePbPsActivityViewWeakReference);
        activityView = getView();
        activityModel = new HomePageChoosePbPsActivityModelImpl();
    }

    @Override
    public void handleDealerPseries() {
        if (activityView != null) {
            // The identifiers are pulled from the view for each call, so the view must hold the
            // current selection before the handler runs.
            String pbid = activityView.getPbid();
            String uid = activityView.getUid();
            if (activityModel != null) {
                activityModel.dealerPseries(pbid, uid, new DefaultModelListener<HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView, BaseResponse<ComparePsPseriesBean>>(activityView) {
                    @Override
                    public void onSuccess(BaseResponse<ComparePsPseriesBean> comparePsPseriesBeanBaseResponse) {
                        if (activityView != null) {
                            // Calls getData on the response directly, so the model must deliver a
                            // non-null response here. The data itself may be null and is forwarded
                            // as it is.
                            activityView.dealerPseriesSuc(comparePsPseriesBeanBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (activityView != null) {
                            activityView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void handleSalesHomePseries() {
        if (activityView != null) {
            // Uses the same brand id as the dealer flow, but pairs it with smid instead of uid.
            String pbid = activityView.getPbid();
            String smid = activityView.getSmid();
            if (activityModel != null) {
                activityModel.salesHomePseries(pbid, smid, new DefaultModelListener<HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView, BaseResponse<ComparePsPseriesBean>>(activityView) {
                    @Override
                    public void onSuccess(BaseResponse<ComparePsPseriesBean> comparePsPseriesBeanBaseResponse) {
                        if (activityView != null) {
                            activityView.salesHomePseriesSuc(comparePsPseriesBeanBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (activityView != null) {
                            activityView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void handleOfferCarPseries1() {
        if (activityView != null) {
            // The model's single id argument is filled from the view's getPbid. The local is only
            // the value handed over.
            String pkid = activityView.getPbid();
            if (activityModel != null) {
                // The response is raw BaseResponse, and its content is not read. Success only
                // notifies the view that the offer call completed.
                activityModel.offerCarPseries1(pkid, new DefaultModelListener<HomePageChoosePbPsActivityContainer.IHomePageChoosePbPsActivityView, BaseResponse>(activityView) {
                    @Override
                    public void onSuccess(BaseResponse comparePsPseriesBeanBaseResponse) {
                        if (activityView != null) {
                            activityView.offerCarPseries1Suc();
                        }
                    }

                    // Empty, so a failed offer request leaves the view with no success or failure
                    // notification.
                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }
}
