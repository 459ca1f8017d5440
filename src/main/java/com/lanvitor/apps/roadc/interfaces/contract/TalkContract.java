/*
 * Contract for talk topics: listing them, showing a topic's detail, and following or unfollowing a
 * topic. The presenter takes page numbers and int topic ids, while the model takes only String
 * maps. The view receives the typed list, empty and failure states, and follow notices.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.bean.talk.TalkBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface TalkContract {

    interface ITalkModel {
        void getTalkList(Map<String, String> map, DefaultModelListener listener);
        void topicDetail(Map<String,String> map,DefaultModelListener listener);
        void attentionTopic(Map<String,String> map,DefaultModelListener listener);
        void cancelAttentionTopic(Map<String,String> map,DefaultModelListener listener);
    }

    interface ITalkView<M> extends IBaseView {
        void setEmptyView();
        void showNetWorkFailedStatus(String hideViewFlag);
        void setSuccessDataView(TalkBean mBean);
        void attentionTopicSuccess();
        void cancleAttentionTopicSuccess();
    }

    interface ITalkPresenter {
        void getTalkList(int page);
        /**
         * topic_id and isSort arrive as ints, but the model's topicDetail takes a
         * Map<String,String>, so both have to be stored as strings in a map to reach it.
         */
        void topicDetail(int topic_id, int isSort);
        /**
         * attentionTopic and cancelAttentionTopic form a pair, and their results come back through
         * two separate view callbacks, attentionTopicSuccess and cancleAttentionTopicSuccess.
         */
        void attentionTopic(int topic_id);
        void cancelAttentionTopic(int topic_id);
    }

}
