/*
 * Holds one page of talk data: a list of TalkListBean entries with paging info from
 * FansListBean.PageBean, an opus list of IndexIndexNewBean.ListBean, a single topicInfo entry and
 * a MineBean.UserInfo. TalkListBean implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so an adapter of that library reads its type through
 * getItemType to choose a row layout. All fields use plain accessors with no checks, so any of
 * them may be null.
 */
package com.lanvitor.apps.roadc.bean.talk;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.apps.roadc.bean.FansListBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.business.mine.bean.MineBean;

import java.util.List;

public class TalkBean {


    private List<TalkListBean> list;
    private FansListBean.PageBean page;
    private List<IndexIndexNewBean.ListBean> opusList;
    /**
     * topicInfo reuses TalkListBean, so a single topic carries the same fields, including type, as
     * each list entry.
     */
    private TalkListBean topicInfo;
    private MineBean.UserInfo userInfo;

    public List<TalkListBean> getList() {
        return list;
    }

    public void setList(List<TalkListBean> list) {
        this.list = list;
    }

    public FansListBean.PageBean getPage() {
        return page;
    }

    public void setPage(FansListBean.PageBean page) {
        this.page = page;
    }

    public List<IndexIndexNewBean.ListBean> getOpusList() {
        return opusList;
    }

    public void setOpusList(List<IndexIndexNewBean.ListBean> opusList) {
        this.opusList = opusList;
    }

    public TalkListBean getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(TalkListBean topicInfo) {
        this.topicInfo = topicInfo;
    }

    public MineBean.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MineBean.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static nested, so it can be created without a TalkBean instance.
     */
    public static class TalkListBean implements MultiItemEntity {

        private String authorId;
        private int id;
        private String name;
        private String cover;
        private int followers;
        private int participants;
        private int isAttention;
        private int isV;
        /**
         * type has a setter but no getter of its own; it is read only through getItemType.
         */
        private int type;

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getFollowers() {
            return followers;
        }

        public void setFollowers(int followers) {
            this.followers = followers;
        }

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public int getIsV() {
            return isV;
        }

        public void setIsV(int isV) {
            this.isV = isV;
        }

        /**
         * Returns type unchanged; nothing here limits its range, so the value must match a layout
         * type the adapter registered.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
