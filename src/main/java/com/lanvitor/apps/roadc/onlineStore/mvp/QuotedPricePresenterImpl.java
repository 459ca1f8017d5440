/*
 * Reads query inputs from the view, asks a QuotedPriceModelImpl for data and routes the results
 * back to view callbacks. The view is captured once in the constructor into fragmentView, and each
 * entry point and callback checks that field before use. Successful car-list and filter responses
 * pass their data object to the view, and failures of those two go to showNetWorkFailedStatus. A
 * failed lead submission is shown as a toast instead.
 */
package com.lanvitor.apps.roadc.onlineStore.mvp;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.onlineStore.bean.QuoteChooseResultBean;
import com.lanvitor.apps.roadc.onlineStore.bean.QuoteResultBean;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

public class QuotedPricePresenterImpl extends BasePresenter<QuotedPriceContainer.IQuotedPriceView> implements QuotedPriceContainer.IQuotedPricePresenter {
    private QuotedPriceContainer.IQuotedPriceModel fragmentModel;
    /**
     * Holds the value getView() returned at construction. Later null checks test this stored copy,
     * not a fresh getView() call.
     */
    private QuotedPriceContainer.IQuotedPriceView<Object> fragmentView;

    public QuotedPricePresenterImpl(WeakReference<QuotedPriceContainer.IQuotedPriceView> view) {
        super(view);
        this.fragmentView = getView();
        // The model is created here rather than passed in, so each presenter owns its own
        // QuotedPriceModelImpl.
        this.fragmentModel = new QuotedPriceModelImpl();
    }


    @Override
    public void handDealerShowCarList() {
        // With no view there are no query inputs to read, so the request is skipped and no
        // callback fires.
        if (fragmentView != null) {
            String buid = fragmentView.getUid();
            int page = fragmentView.getPage();
            int curentPageSize = fragmentView.getPageSize();
            String pbid = fragmentView.getPbid();
            String psid = fragmentView.getPsid();
            String sort = fragmentView.getSort();
            int price = fragmentView.getPrice();
            String keyword = fragmentView.getKeyword();

            if (fragmentModel != null) {
                // All eight query values come from the view's getters at call time, for example
                // the current page and sort. The view must update them before this method is
                // called again to fetch another page or ordering.
                fragmentModel.dealerShowCarList(buid, page, curentPageSize, pbid, psid, sort, price, keyword
                        , new DefaultModelListener<QuotedPriceContainer.IQuotedPriceView, BaseResponse<QuoteResultBean>>(fragmentView) {
                            @Override
                            public void onSuccess(BaseResponse<QuoteResultBean> QuoteResultBeanBaseResponse) {
                                if (fragmentView != null) {
                                    fragmentView.dealerShowCarListSuc(QuoteResultBeanBaseResponse.getData());
                                }
                            }

                            @Override
                            public void onFailure(String err_msg) {
                                if (fragmentView != null) {
                                    fragmentView.showNetWorkFailedStatus(err_msg);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void quoteChooseList() {
        if (fragmentView != null) {
            String buid = fragmentView.getUid();
            if (fragmentModel != null) {
                fragmentModel.quoteChooseList(buid, new DefaultModelListener<QuotedPriceContainer.IQuotedPriceView, BaseResponse<QuoteChooseResultBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<QuoteChooseResultBean> quoteChooseResultBeanBaseResponse) {
                        if (fragmentView != null) {
                            fragmentView.quoteChooseListSuc(quoteChooseResultBeanBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFailure(String err_msg) {
                        if (fragmentView != null) {
                            fragmentView.showNetWorkFailedStatus(err_msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void leadAdd(String uid, String referer, String mobile) {
        if (fragmentView != null) {
            if (fragmentModel != null) {
                fragmentModel.leadAdd(uid, referer, mobile, new DefaultModelListener<QuotedPriceContainer.IQuotedPriceView, BaseResponse<Object>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        // A success response whose data is null is treated as no result:
                        // leadAddSuc is not called and nothing is shown.
                        if (fragmentView != null && objectBaseResponse.getData() != null) {
                            fragmentView.leadAddSuc();
                        }
                    }

                    @Override
                    public void onFailure(String err_msg) {
                        // The message goes straight to a toast without checking fragmentView,
                        // unlike the other failure handlers.
                        BaseToast.showRoundRectToast(err_msg);
                    }
                });
            }
        }
    }

}
