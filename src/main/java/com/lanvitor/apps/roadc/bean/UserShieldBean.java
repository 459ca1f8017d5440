package com.lanvitor.apps.roadc.bean;

import java.util.List;

/**
 * The users and authors that the signed-in user shields (userShield/list.json).
 */
public class UserShieldBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String nickname;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
