/*
 * MVP contract for the online store home page. The presenter's handle methods take no arguments;
 * as HomePagePresenterImpl shows, they read uid, paging, type, smid and attention state from the
 * view's getters. They pass these to the model along with a listener and report back through the
 * view's success callbacks or showNetWorkFailedStatus.
 */
package com.lanvitor.apps.roadc.onlineStore.mvp;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface HomePageContainer {
    interface IHomePageForShopFragmentModel {
        void dealerIndexPage(String uid, DefaultModelListener listener);

        void leadAdd(String buid, String httpRefer, String mobile, DefaultModelListener listener);

        void dealerShowIndex(String brokerBuid, DefaultModelListener listener);

        void dealerList(String uid, int page, int pageSize, DefaultModelListener listener);

        void attentionAttShop(String buid, String uid, DefaultModelListener listener);

        /**
         * type and is_att are ints here, but HomePageModelImpl sends them to the server as decimal
         * strings.
         */
        void attentionAttSeller(String smid, int type, int is_att, DefaultModelListener listener);
    }

    interface IHomePageForShopFragmentPresenter {
        void handleDealerIndexPage();

        void leadAdd(String buid, String httpRefer, String mobile);

        void dealerShowIndex(String brokerBuid);

        void handleDealerList();

        void handleAttentionAttShop();

        void handleAttentionAttSeller();
    }

    /**
     * M1 is the store home data from dealerIndexPageSuc and M2 the list data from dealerListSuc;
     * the presenter binds them to StoreHomeBean and ShortVideoDetailBean.
     */
    interface IHomePageForShopFragmentView<M1, M2> extends IBaseView {
        String getUid();

        void dealerIndexPageSuc(M1 m1);

        void leadAddSuc();

        void dealerListSuc(M2 m2);

        void attentionAttShopSuc(int is_att);

        void attentionAttSellerSuc(int is_att);

        int getPage();

        int getPageSize();

        int getType();

        String getSmid();

        int getIs_att();

        void showNetWorkFailedStatus(String error);
    }

}
