/*
 * Requests a price ranking list using query values read from the view and returns the result to
 * the view. handleData pulls the page, address, pbid, price and rank strings from the view at call
 * time, so the view must hold its current filters before it is called.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.PriceRankingBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.PriceRankingContainer;
import com.lanvitor.apps.roadc.interfaces.model.PriceRankingModelImpl;

import java.lang.ref.WeakReference;

public class PriceRankingPresenterImpl extends BasePresenter<PriceRankingContainer.IPriceRankingView> implements PriceRankingContainer.IPriceRankingPresenter {
    private PriceRankingContainer.IPriceRankingView<PriceRankingBean> priceRankingView;
    private PriceRankingContainer.IPriceRankingModel priceRankingModel;

    public PriceRankingPresenterImpl(WeakReference<PriceRankingContainer.IPriceRankingView> iPriceRankingView) {
        super(iPriceRankingView);
        this.priceRankingView = getView();
        this.priceRankingModel = new PriceRankingModelImpl();
    }

    @Override
    public void handleData() {
        if (priceRankingView != null) {
            // These are read fresh on every call rather than stored, so a changed filter or page
            // takes effect on the next handleData.
            String page = priceRankingView.getPage();
            String address = priceRankingView.getAddress();
            String pbid = priceRankingView.getPbId();
            String price = priceRankingView.getPrice();
            String rank = priceRankingView.getRank();
            // The five values go to the model by position in this order; since all are strings,
            // swapping two arguments would still compile but mix up the filters.
            priceRankingModel.getData(page, address, pbid, price, rank, new DefaultModelListener<PriceRankingContainer.IPriceRankingView, BaseResponse<PriceRankingBean>>(priceRankingView) {
                @Override
                public void onSuccess(BaseResponse<PriceRankingBean> response) {
                    if (priceRankingView != null) {
                        priceRankingView.getDataSuccessfully(response.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }

    }
}
