/*
 * Read-only result holding a token, a UserBean and an AuthorInviteBean. Both nested types are also
 * used by LoginBindBean, so changing their fields changes the user and invite data of both
 * classes. Every field is a string, is_writer and istatus included, so checks against them compare
 * strings, not numbers.
 */
package com.lanvitor.apps.roadc.bean;

public class LoginIndexBean {

    /**
     * Null until filled, and there is no setter here to supply it later.
     */
    private String token;
    private UserBean user;
    private AuthorInviteBean author_invite;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public AuthorInviteBean getAuthor_invite() {
        return author_invite;
    }

    public static class UserBean {

        private String id;
        private String phone;
        private String avatar;
        private String nickname;
        /**
         * A string, not a boolean, so a test on it must compare text, for example with equals.
         */
        private String is_writer;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIs_writer() {
            return is_writer;
        }
    }

    public static class AuthorInviteBean {

        private String istatus;
        private String check_nick;
        private String check_avatar;
        private String check_avatar_form;

        public String getIstatus() {
            return istatus;
        }

        public String getCheck_nick() {
            return check_nick;
        }

        public String getCheck_avatar() {
            return check_avatar;
        }

        public String getCheck_avatar_form() {
            return check_avatar_form;
        }
    }
}
