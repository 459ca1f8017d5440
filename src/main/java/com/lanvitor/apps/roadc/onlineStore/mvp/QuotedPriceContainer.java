/*
 * MVP contract for a dealer quote page. The presenter's no-argument methods pair with view getters
 * for uid, page, pageSize, pbid, psid, keyword, price and sort. The model sends those values with
 * a listener, and the view receives quote choices, car lists, lead-add success or a network error.
 */
package com.lanvitor.apps.roadc.onlineStore.mvp;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface QuotedPriceContainer {

    interface IQuotedPriceModel {
        void quoteChooseList(String uid, DefaultModelListener listener);

        void leadAdd(String buid, String httpRefer, String mobile, DefaultModelListener listener);

        void dealerShowCarList(String uid, int page, int pageSize, String pbid, String psid, String keyword, int price, String sort, DefaultModelListener listener);
    }

    interface IQuotedPricePresenter {
        void quoteChooseList();

        void leadAdd(String buid, String httpRefer, String mobile);

        void handDealerShowCarList();
    }

    interface IQuotedPriceView<M> extends IBaseView {
        String getUid();

        void quoteChooseListSuc(M m);

        void leadAddSuc();

        int getPage();

        int getPageSize();

        String getPbid();

        String getPsid();

        String getKeyword();

        int getPrice();

        String getSort();

        /**
         * Shares the type parameter M with quoteChooseListSuc, so one view type must hold both the
         * choice list and the car list results.
         */
        void dealerShowCarListSuc(M models);

        void showNetWorkFailedStatus(String error);

    }
}
