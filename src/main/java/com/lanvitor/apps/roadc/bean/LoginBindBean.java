/*
 * Has the same three fields as LoginIndexBean and reuses its UserBean and AuthorInviteBean types,
 * so both results share one user type and one invite type.
 */
package com.lanvitor.apps.roadc.bean;

public class LoginBindBean {

    private String token;
    private LoginIndexBean.UserBean user;
    private LoginIndexBean.AuthorInviteBean author_invite;

    public String getToken() {
        return token;
    }

    public LoginIndexBean.UserBean getUser() {
        return user;
    }

    public LoginIndexBean.AuthorInviteBean getAuthor_invite() {
        return author_invite;
    }
}
