/*
 * Contract for an author's published short videos: loading the list and deleting one or several
 * items. The view receives a ShortVideoDetailBean and has separate callbacks for single and batch
 * deletion.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface WorksSmallVideoContract {

    interface IWorksSmallVideoModel {
        void publishVideoList(Map<String, String> map, DefaultModelListener listener);
        void publishDelVideo(Map<String, String> map, DefaultModelListener listener);
    }

    interface IWorksSmallVideoView<M> extends IBaseView {
        void setEmptyView();
        void getDataSuccessfully(ShortVideoDetailBean mBean);
        void showNetWorkFailedStatus(String hideViewFlag);
        void delVideoSuccess(int position);
        /**
         * Unlike delVideoSuccess, this callback takes no position, since a batch removal is not
         * tied to a single row.
         */
        void delBatchVideoSuccess();
    }

    interface IWorksSmallVideoPresenter {
        void getVideoList(Map<String, String> map);
        /**
         * getVideoList matches the model's publishVideoList by its parameters, and both deletion
         * entry points take a position together with a params map.
         */
        void publishDelVideo(int position,Map<String, String> params);
        void authorVideoDel(int position,Map<String, String> params);
    }

}
