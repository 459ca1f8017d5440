package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface LongVideoDetailContainer {

    /**
     * 长视频/资讯(视频) - 详情
     */

    interface ILongVideoDetailModel {

        // 资讯 - 删除自己评论接口
        void authorArticleDel(Map<String,String> params, DefaultModelListener listener);

        // 关注 or 取消关注 门店 or 销售
        void attentionAttSeller(String smid, String type, int isAtt, DefaultModelListener listener);
    }

    interface ILongVideoDetailView extends IBaseView {

        /**
         * This is a String, matching the model's attentionAttSeller here, whose type is a String
         * rather than the int used in the other contracts.
         */
        String getType();

        String getSmid();

        int getIs_att();

        // 资讯 - 删除自己评论接口
        void delFinish();

        // 关注 or 取消关注 返回成功
        void attentionAttSellerSuc();

    }

    // 关注 or 取消关注 销售
    interface ILongVideoDetailPresenter {

        // 关注 or 取消关注 门店 or 销售
        void handleAttentionAttSeller();

    }

}
