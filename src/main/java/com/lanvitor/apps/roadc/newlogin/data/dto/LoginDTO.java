/*
 * Maps a login response, made of a token and a nested user, into a UserDAO. The full profile is
 * copied only when the user has a bound phone; otherwise only the member id is set.
 */
package com.lanvitor.apps.roadc.newlogin.data.dto;

import com.lanvitor.android.rxvm2.model.Mapping;
import com.lanvitor.apps.destiny.sdk.appsession.dao.UserDAO;

public class LoginDTO implements Mapping<UserDAO> {

    public String token;
    public TempUser user;

    @Override
    public UserDAO transform() {
        UserDAO dao = new UserDAO();
        // user must be non-null, or this throws a NullPointerException.
        if (user.isBindPhone) {
            dao.setNickName(user.nickName);
            dao.setLoginPhone(user.loginPhone);
            dao.setPhone(user.phone);
            dao.setUserId(user.id);
            dao.setIid(user.iid);
            dao.setAvatar(user.avatar);
            // The token comes from the outer DTO, not from TempUser.token.
            dao.putToken(token);
            dao.setHadBindLoginPhone(user.isBindPhone);
            // The member id is taken from wxUnionId, not from the memberId field.
            dao.setMemberId(user.wxUnionId);
        } else {
            dao.setMemberId(user.wxUnionId);
        }

        return dao;
    }

    public class TempUser {

        public String loginPhone;
        public String id;
        public String iid;
        public String phone;
        public String avatar;
        public String token;
        public String userId;
        public boolean isBindPhone;
        public String shopCode;
        public String wxUnionId;
        public String memberId;
        public String nickName;
        public String shopName;
        public String shopAddr;
    }


}
