/*
 * Contract for a video category feed, in which the presenter receives an int model flag and the
 * view supplies the category code, page and page size.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface VideoChildFragmentContainer{

    interface IVideoChildFragmentModel{
        void indexRecommend(int page, String category_id, DefaultModelListener listener);
        /**
         *
         * 获取文章分类列表类型
         * */
        void getIndexChildData(String category_id, int model, DefaultModelListener listener);
    }

    interface IVideoChildFragmentView<M1> extends IBaseView{
        void indexRecommendSuccessfully(M1 mBean);
        String getCateCode();
        int getPage();
        int getPageSize();
        void showNetWorkFailedStatus(String hideViewFlag);
    }

    interface IVideoChildFragmentPresenter{
        /**
         * Only the int model flag comes in as an argument. The String and page that the model's
         * indexRecommend and getIndexChildData take are available through the view's getCateCode
         * and getPage.
         */
        void handleIndexRecommend(int model);
    }
}
