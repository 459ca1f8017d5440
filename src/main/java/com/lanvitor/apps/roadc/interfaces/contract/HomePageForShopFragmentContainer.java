package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface HomePageForShopFragmentContainer {

    /**
     * 经销商主页 - 经销商信息and车辆
     */

    interface IHomePageForShopFragmentModel {

        //  关注 or 取消关注 门店
        void attentionAttShop(String uid, DefaultModelListener listener);

        // 关注 or 取消关注 销售
        void attentionAttSeller(String smid, int type, int is_att, DefaultModelListener listener);

        // 线索 - 加入销售清单
        void leadAdd(String token, String smid, String uid, DefaultModelListener listener);

        // 经销商主页 - 经销商信息and车辆
        void dealerIndexPage(String smid, DefaultModelListener listener);

        // 经销商主页 - 在售车系
        void dealerShowIndex(String smid, String uid, DefaultModelListener listener);

        // 经销商主页 - 可调价车列表 or 认证车列表
        void dealerList(String uid, int type, int page, DefaultModelListener listener);
    }

    /**
     * M1 经销商主页 - 经销商信息and车辆
     * M2 经销商主页 - 可调价车列表 or 认证车列表
     */
    interface IHomePageForShopFragmentView<M1, M2> extends IBaseView {

        /**
         * The model uses both ids: attentionAttShop and dealerList take uid, while
         * attentionAttSeller and dealerIndexPage take smid.
         */
        String getSmid();

        String getUid();

        int getType();

        /**
         * Only the seller follow call takes a follow state. The shop follow call sends just the
         * uid.
         */
        int getIs_att();

        int getPage();

        int getPageSize();

        // 关注 or 取消关注 销售 返回成功
        void attentionAttSellerSuc(int position);

        // 关注 or 取消关注 门店 返回成功
        void attentionAttShopSuc(int position);

        // 线索 - 加入销售清单 返回成功
        void leadAddSuc();

        // 经销商主页 - 经销商信息and车辆 返回成功
        void dealerIndexPageSuc(M1 result);

        // 经销商主页 - 可调价车列表 or 认证车列表 返回成功
        void dealerListSuc(M2 result);

        void showNetWorkFailedStatus(String message);
    }

    /**
     * leadAdd and dealerShowIndex take their ids directly, unlike the handle methods.
     * dealerShowIndex lists uid before smid, the reverse of the model's dealerShowIndex(smid,
     * uid), so keep the order straight when forwarding.
     */
    interface IHomePageForShopFragmentPresenter {
        // 关注 or 取消关注 销售
        void handleAttentionAttSeller();

        // 关注 or 取消关注 门店
        void handleAttentionAttShop();

        // 线索 - 加入销售清单
        void leadAdd(String token, String smid, String uid);

        // 经销商主页 - 经销商信息and车辆
        void handleDealerIndexPage();

        // 经销商主页 - 在售车系
        void dealerShowIndex(String uid, String smid);

        // 经销商主页 - 可调价车列表 or 认证车列表
        void handleDealerList();
    }

}
