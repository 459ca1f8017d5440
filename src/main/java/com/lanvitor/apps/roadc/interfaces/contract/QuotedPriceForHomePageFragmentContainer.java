/*
 * Declares a dealer car list query and a lead submission. The presenter's list call takes no
 * arguments. The view's getters cover all ten request values of the model: uid, pbid, the min and
 * max price, psid, sort, keyword, page, page size and smid.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface QuotedPriceForHomePageFragmentContainer {

    /**
     * @Description: QuotedPriceForHomePageFragmentModel 层
     */
    interface IQuotedPriceForHomePageFragmentModel {
        /**
         * min_price and max_price are ints, so the price range is in whole numbers, as are page
         * and pageSize.
         */
        void dealerShowCarList(String uid,String pbid,int min_price,int max_price,String psid,String sort,String keyword,int page,int pageSize,String smid,DefaultModelListener listener);

        /**
         * leadAdd takes pbid, uid and smid directly. The view is told of success by leadAddSuc,
         * which carries no data.
         */
        void leadAdd(String pbid,String uid,String smid, DefaultModelListener listener);
    }


    /**
     * @Description: QuotedPriceForHomePageFragmentPresenter 层
     */
    interface IQuotedPriceForHomePageFragmentPresenter {
        void handDealerShowCarList();

        void leadAdd(String pbid,String uid,String smid);
    }


    /**
     * @Description: QuotedPriceForHomePageFragmentView 层
     */
    interface IQuotedPriceForHomePageFragmentView<M> extends IBaseView {
        void dealerShowCarListSuc(M quotedPriceListBean);
        void showNetWorkFailedStatus(String message);

        int getMin_price();
        int getMax_price();
        String getPsid();
        String getSort();
        String getKeyword();
        int getPage();
        int getPageSize();
        String getSmid();
        String getPbid();
        String getUid();
        void leadAddSuc();
    }
}
