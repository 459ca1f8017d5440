/*
 * Loads a dealer's car list with prices for a home-page fragment and submits sales leads from it.
 * The list request collects ten paging, filter and sort values from the view, asks the model, and
 * returns the bean to the view or shows the network-failure status. The lead request forwards its
 * three arguments to the model and tells the view on success, while a failure only shows a toast
 * with the message. View and model are set once in the constructor.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.QuotedPriceForHomePageBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.QuotedPriceForHomePageFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.model.QuotedPriceForHomePageFragmentModelImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

public class QuotedPriceForHomePageFragmentPresenterImpl extends BasePresenter<QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView> implements QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentPresenter {
    private QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView<QuotedPriceForHomePageBean> fragmentView;
    private QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentModel fragmentModel;
    public QuotedPriceForHomePageFragmentPresenterImpl(WeakReference<QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView> view) {
        super(view);
        this.fragmentView = getView();
        this.fragmentModel = new QuotedPriceForHomePageFragmentModelImpl();
    }

    @Override
    public void handDealerShowCarList() {
        if (fragmentView != null) {
            String uid = fragmentView.getUid();
            String smid = fragmentView.getSmid();
            // page and pageSize are ints read from the view, so paging follows the fragment's
            // state at call time; page 2 with pageSize 10 is passed on as exactly those numbers.
            int page = fragmentView.getPage();
            int pageSize = fragmentView.getPageSize();
            String pbid = fragmentView.getPbid();
            String psid = fragmentView.getPsid();
            String sort = fragmentView.getSort();
            // The price bounds, like the keyword and sort string, pass through to the model
            // unchanged.
            int min_price = fragmentView.getMin_price();
            int max_price = fragmentView.getMax_price();
            String keyword = fragmentView.getKeyword();
            if (fragmentModel != null) {
                fragmentModel.dealerShowCarList(uid, smid, page, pageSize, pbid, psid, sort, min_price, max_price, keyword, new DefaultModelListener<QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView, BaseResponse<QuotedPriceForHomePageBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<QuotedPriceForHomePageBean> response) {
                        if (fragmentView != null) {
                            fragmentView.dealerShowCarListSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (fragmentView != null) {
                            fragmentView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void leadAdd(String dealerShowId, String dealerName, String desc) {
        if (fragmentView != null && fragmentModel != null) {
            // This uses the raw BaseResponse type, so success carries no data that is used;
            // arriving at onSuccess is enough to call leadAddSuc.
            fragmentModel.leadAdd(dealerShowId, dealerName, desc, new DefaultModelListener<QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView, BaseResponse>(fragmentView) {
                @Override
                public void onSuccess(BaseResponse response) {
                    if (fragmentView != null) {
                        fragmentView.leadAddSuc();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // Failure bypasses the view and shows a rounded toast with the message, so no
                    // view state changes when a lead fails.
                    BaseToast.showRoundRectToast(msg);
                }
            });
        }
    }
}
