/*
 * Contract for a screen that loads car series in three ways: by booth, by dealer uid for a popup,
 * and by salesperson. Each model call takes its ids plus a DefaultModelListener for the reply. The
 * presenter handlers take no arguments, and the view exposes the pbid, smid and uid through its
 * getters.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface HomePageChoosePbPsActivityContainer {

    interface IHomePageChoosePbPsActivityModel {
        // 展位 - 认证车数量
        void dealerPseries(String token, String pbid, DefaultModelListener listener);

        // 门店车辆在售车系 - 弹框
        void offerCarPseries1(String uid, DefaultModelListener listener);

        // 销售主页 - 门店车辆
        void salesHomePseries(String token, String smid, DefaultModelListener listener);
    }

    /**
     * M2 is the result type for both dealerPseriesSuc and salesHomePseriesSuc. The popup success,
     * offerCarPseries1Suc, carries no data.
     */
    interface IHomePageChoosePbPsActivityView<M2> extends IBaseView {

        // 展位 - 认证车数量返回成功
        void dealerPseriesSuc(M2 result);

        // 门店车辆在售车系 - 弹框返回成功
        void offerCarPseries1Suc();

        // 销售主页 - 门店车辆返回成功
        void salesHomePseriesSuc(M2 result);// 还是和上面那个重复了，

        void showNetWorkFailedStatus(String message);

        String getPbid();

        String getSmid();

        String getUid();

    }

    interface IHomePageChoosePbPsActivityPresenter {
        // 展位 - 认证车数量
        void handleDealerPseries();

        // 门店车辆在售车系 - 弹框
        void handleOfferCarPseries1();

        // 销售主页 -门店车辆
        void handleSalesHomePseries();
    }
}
