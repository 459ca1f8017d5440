/*
 * Declares a ranking query whose presenter call takes no arguments. The view's getAddress,
 * getPage, getPbId, getPrice and getRank return the five strings that the model's getData needs
 * ahead of its listener, so the view is their only source in this contract.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface PriceRankingContainer {

    /**
     * @Description: PriceRankingModel 层
     */
    interface IPriceRankingModel {
        void getData(String address,String  page,String pbId,String price,String rank,DefaultModelListener listener);
    }


    /**
     * @Description: PriceRankingPresenter 层
     */
    interface IPriceRankingPresenter {
        void handleData();
    }


    /**
     * @Description: PriceRankingView 层
     */
    interface IPriceRankingView<M> extends IBaseView {
        void getDataSuccessfully(M priceRankingBean);
        String getPbId();
        String getPrice();
        String getRank();
        String getAddress();
        String getPage();
    }
}
