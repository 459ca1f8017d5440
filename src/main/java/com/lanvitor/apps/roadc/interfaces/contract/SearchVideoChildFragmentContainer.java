/*
 * Declares a paged recommendation load by category code. The presenter call takes no arguments,
 * and the view supplies getPage and getCateCode for the model's indexRecommend. Outcomes come back
 * as a result of type M1, an empty state, or an error state.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

public interface SearchVideoChildFragmentContainer {

    /**
     * @Description: VideoChildFragmentModel 层
     */
    interface IVideoChildFragmentModel {
        void indexRecommend(int page,String cateCode,DefaultModelListener listener);
    }


    /**
     * @Description: VideoChildFragmentPresenter 层
     */
    interface IVideoChildFragmentPresenter {
        void handleIndexRecommend();
    }


    /**
     * @Description: VideoChildFragmentView 层
     */
    interface IVideoChildFragmentView<M1> extends IBaseView {
        void indexRecommendSuccessfully(M1 indexRecommendBean);
        int getPage();
        int getPageSize();
        String getCateCode();
        void setEmptyView();
        void setErrorView();
    }
}
