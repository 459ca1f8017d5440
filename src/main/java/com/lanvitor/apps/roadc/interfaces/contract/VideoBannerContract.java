/*
 * Contract for loading one video's detail from a String map, with the view showing the result, an
 * error state that carries no message, or an empty state.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface VideoBannerContract {

    interface IVideoBannerModel {
        void getVideoDetail(Map<String, String> pushDataMap, DefaultModelListener viewListener);
    }

    interface IVideoBannerView<M> extends IBaseView {
        void setSuccessDataView(M videoitemBean);
        void setErrorView();
        void setEmptyView();
    }

    interface IVideoBannerPresenter {
        void getVideoDetail(Map<String,String> map);
    }
}
