package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface HomePageForPersonalFragmentContainer {

    /**
     * 销售主页 - 销售信息和车辆
     */

    interface IHomePageForPersonalFragmentModel {

        // 销售主页 - 销售信息和车辆
        void salesHomeIndexPage(String smid, DefaultModelListener listener);

        // 销售主页 - 销售评价 or 车辆
        void salesHomeList(String smid, int type, int page, DefaultModelListener listener);

        // 关注 or 取消关注 销售
        void attentionAttSeller(String smid, int type, int is_att, DefaultModelListener listener);
    }

    /**
     * M1 销售主页 - 销售信息和车辆的返回成功对应的实体类
     * M2 销售主页 - 销售评价 or 车辆返回成功对应的实体类
     */
    interface IHomePageForPersonalFragmentView<M1, M2> extends IBaseView {

        /**
         * These getters match the model's parameters because the presenter's handle methods take
         * no arguments.
         */
        String getSmid();

        int getType();

        int getIs_att();

        /**
         * page is passed to salesHomeList. No model call in this contract takes a page size.
         */
        int getPage();

        int getPageSize();

        // 销售主页 - 销售信息和车辆返回成功
        void salesHomeIndexPageSuc(M1 result);

        // 销售主页 - 销售评价 or 车辆返回成功
        void salesHomeListSuc(M2 result);

        // 关注 or 取消关注 返回成功
        void attentionAttSellerSuc(int position);

        void showNetWorkFailedStatus(String message);
    }

    /**
     * All methods are argument-free, so the view has to answer its getters whenever one of them
     * runs.
     */
    interface IHomePageForPersonalFragmentPresenter {

        // 销售主页 - 销售信息和车辆
        void handleSalesHomeIndexPage();

        // 销售主页 - 销售评价 or 车辆
        void handleSalesHomeList();

        // 关注 or 取消关注 销售
        void handleAttentionAttSeller();
    }

}
