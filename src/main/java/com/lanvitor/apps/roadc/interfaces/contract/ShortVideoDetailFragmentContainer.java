/*
 * Contract for a short-video detail screen covering list loading, comments, likes and dislikes,
 * following authors, view reporting and author pages. Six of the ten presenter handlers take no
 * arguments. The view interface therefore exposes getters such as getVid, getCid, getSmid and
 * getAddCommentParams, which match parameters the model methods take. Results reach the view
 * through typed success callbacks.
 */
package com.lanvitor.apps.roadc.interfaces.contract;

import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.common.interfaces.IBaseView;

import java.util.Map;

public interface ShortVideoDetailFragmentContainer{

    /**
     * Every model method takes a DefaultModelListener as its last argument. shortVideoShowList and
     * homePageShortVideoShowList share their first four arguments, and the former adds contentCard
     * and isAtt.
     */
    interface IShortVideoDetailFragmentModel{
        /**
         * 获取列表
         * */
        void shortVideoShowList(String categoryId, String cid, String smid, int page,String contentCard ,String isAtt ,DefaultModelListener viewListener);
        /**
         * 获取首页当个分类下短视频列表
         * */
        void homePageShortVideoShowList(String categoryId, String cid, String smid, int page,DefaultModelListener viewListener);
        /**
         * 添加评论
         * */
        void addComment(Map<String,String> map,DefaultModelListener viewListener);
        /**
         * 获取话题短视频列表
         * */
        void topicShortVideoList(String topicId, String cid, DefaultModelListener viewListener);
        /**
         * 获取新闻频道视频播放详情
         * */
        void videoGetPlayList(Map<String,String> map,DefaultModelListener listener);
        /**
         *上报短视频播放结束
         * */
        void videoSetViewed(String vid , int userId, DefaultModelListener viewListener);

        /**
         * 关注视频作者
         * @param seller_id
         * @param category_id
         * @param viewListener
         */
        void attentionAttSeller(String seller_id ,int category_id, DefaultModelListener viewListener);

        /**
         * 关注喜欢
         *
         * @param vid
         * @param smType:关注：并喜欢
         * @param viewListener
         */
        void attentionLikeVideo(String vid, int smType, DefaultModelListener viewListener);
        /*
         * vid：视频ID
         * 类型:点赞:0 踩1
         * */
        void attContent(String vid, int atType,String att_url,DefaultModelListener viewListener);
        /**
         * 获取作者中心信息
         * */
        void getAuthorIndex(Map<String,String> map,DefaultModelListener viewListener);
        /**
         * 获取作者文章列表接口
         * */
        void getIndexChildData(String category_id,int page,DefaultModelListener viewListener);
        /*
        删除个人文章日志
        * */
        void authorArticleDel(Map<String,String> map,DefaultModelListener viewListener);

    }

    /**
     * The callbacks deliver results to the screen, while the getters return the ids, paging values
     * and parameter maps that the handlers without arguments cannot receive directly.
     */
    interface IShortVideoDetailFragmentView<M> extends IBaseView{
        /**
         *
         * 请求短视频详情列表回调
         * */
        void videoGetPlayList1Successfully(M mBean);
        /**
         * Returns a map for the page number passed in; its type matches the Map that the model's
         * videoGetPlayList takes.
         */
        Map<String,String> getVideoGetPLayList(int getItemListPage);
        void showNetWorkFailedStatus(String hideViewFlag);
        /**
         *
         * 添加评论回调
         * */
        Map<String,String> getAddCommentParams();
        /**
         * Carries no payload, so any new comment shown afterwards has to come from state the view
         * already holds or from a reload.
         */
        void addCommentSuc();

        /**
         *
         * 点赞动作回调
         * */
        String getVid();
        /**
         * Returns isAtt as a String, the same type that shortVideoShowList takes for its isAtt
         * argument.
         */
        String getIsAtt();
        /**
         * Pairs with the int page parameter of the list-loading methods; this contract does not
         * fix where page numbering starts.
         */
        int getPage();

        void attContentSuc();
        /**
         * category_id arrives here as a String, while the model's attentionAttSeller takes it as
         * an int, so any code passing it between the two has to convert the type.
         */
        void attentionAttSellerSuc(int smType,String category_id);

        /**
         * Receives an int smType, the same type that getSmType returns and that the model's
         * attentionLikeVideo takes.
         */
        void attentionLikeVideoSuccessfully(int smType);
        /**
         * getCategory_id, getCid and getSmid return Strings that match the first three arguments
         * of both shortVideoShowList and homePageShortVideoShowList.
         */
        String getCategory_id();
        String getCid();
        String getSmid();

        /**
         * Matches the contentCard String, which only shortVideoShowList takes and the home-page
         * variant does not.
         */
        String getContentCard();

        int getVideo_type();

        /**
         * Supplies the int smType that the model's attentionLikeVideo takes, because
         * handleAttentionLikeVideo has no parameters.
         */
        int getSmType();

        /**
         * 删除作者个人文章日志
         * */
        void delFinish(int adapterPosition);
    }

    /**
     * Four entry points take their values as arguments. The other six take none, which leaves the
     * view getters as this contract's only source for the ids and maps the model calls require.
     */
    interface IShortVideoDetailFragmentPresenter{
        /**
         * 获取列表
         * */
        void shortVideoShowList(String categoryId, String cid, String smid, int page,String contentCard,String isAtt);
        /**
         * 获取首页当个分类下短视频列表
         * */
        void homepageShortVideoShowList(String categoryId, String cid, String smid, int page);
        /**
         * 添加评论
         * */
        void handleAddComment();
        /*
         * 获取话题短视频列表
         * */
        void topicShortVideoList(String topicId, String cid);
        /*
         * 获取新闻频道视频播放详情
         * */
        void handleVideoGetPlayList1();
        /*
         *上报短视频播放结束
         * */
        void handleVideoSetViewed();
        /*
         * 关注视频作者
         * */
        void handleAttentionAttSeller(String seller_id );

        /*
        * 关注作者匹配喜欢
        * */
        void handleAttentionLikeVideo();
        /*
         * vid：文章或视频id
         * type	1	string	否		点赞:0 踩1
         * att_url	2	string	是		文章或视频URL
         * */
        void handleAttContent();
        /*
         * 获取作者中心信息
         * */
        void handleAuthorPageList();
    }
}
