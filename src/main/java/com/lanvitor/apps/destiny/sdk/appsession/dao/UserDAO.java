/*
 * Holds the user's profile, binding flags and login credentials as a plain mutable bean.
 * AppSession serializes it to JSON with Gson, so each field name is also a stored key, and
 * renaming a field loses its saved value. Nickname text passes through CharHelper on both set and
 * get. The token is shared with AppSession: getToken falls back to the session's stored token, and
 * putToken writes to both this object and the session store. isLogined needs both a token and an
 * iid.
 */
package com.lanvitor.apps.destiny.sdk.appsession.dao;

import android.text.TextUtils;

import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.destiny.sdk.appsession.helper.CharHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */

public final class UserDAO implements Serializable {

    private static final String SPF_TOKEN = "token";

    private String alias;
    private String aliPayUserId;
    private String authorId;
    private String avatar;
    private String bankCardNum;
    private String bindEncryptToken;
    private String birthday;
    private String carProfile;
    private String college;
    private String degree;
    private String gender;
    private String iid;
    private String industry;
    private int integration;
    private String loginPhone;
    private String marriage;
    private String nickName;
    private String orderCode;
    private String phone;
    /**
     * Stays 0 when never set or absent from the stored JSON.
     */
    private long orderId;
    /**
     * May be null after JSON parsing; getTags replaces null with an empty list.
     */
    private List<String> tags;
    private String token;
    private String uid;
    private String userId;
    private String weijinId;

    /**
     * These flags default to false when absent from the stored JSON.
     */
    private boolean hadBindCard;
    private boolean hadBindLoginPhone;
    private boolean haveBindShop;
    private boolean isBindMedia;
    private boolean isBindShop;
    private boolean isRegistered;
    private boolean isShowOwnerService;

    public boolean isBindMedia() {
        return isBindMedia;
    }

    public void setBindMedia(boolean bindMedia) {
        isBindMedia = bindMedia;
    }

    public boolean isBindShop() {
        return isBindShop;
    }

    public void setBindShop(boolean bindShop) {
        isBindShop = bindShop;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public boolean isHadBindCard() {
        return hadBindCard;
    }

    public void setHadBindCard(boolean hadBindCard) {
        this.hadBindCard = hadBindCard;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isHadBindLoginPhone() {
        return hadBindLoginPhone;
    }

    public void setHadBindLoginPhone(boolean hadBindLoginPhone) {
        this.hadBindLoginPhone = hadBindLoginPhone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setNickName(String nickName) {
        // Filtered on the way in, dropping any character outside letters, digits, underscore and
        // the CJK range. A null name is stored as the empty string.
        this.nickName = CharHelper.filterIllegalChar(nickName);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * The argument is stored as aliPayUserId, whatever the parameter is called.
     */
    public void setAliPayUserId(String aliToken) {
        this.aliPayUserId = aliToken;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * 是否已登录
     */
    public boolean isLogined() {
        // Checks the raw token field, not getToken, so the session fallback is not used here. For
        // example, token "abc" with iid null returns false; both non-empty returns true.
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(iid);
    }

    public String getAlias() {
        return alias;
    }

    public String getAliPayUserId() {
        return aliPayUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getIid() {
        return iid;
    }

    public String getNickName() {
        // Filtered again on read, which also covers values Gson set directly on the field without
        // going through setNickName. Null comes back as "".
        return CharHelper.filterIllegalChar(nickName);
    }

    public String getOrderCode() {
        return orderCode;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    public String getLoginPhone() {
        return loginPhone;
    }

    public void setLoginPhone(String loginPhone) {
        this.loginPhone = loginPhone;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getCarProfile() {
        return carProfile;
    }

    public void setCarProfile(String carProfile) {
        this.carProfile = carProfile;
    }

    public int getIntegration() {
        return integration;
    }

    public void setIntegration(int integration) {
        this.integration = integration;
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    public void setRegistered(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }

    public boolean isHaveBindShop() {
        return haveBindShop;
    }

    public void setHaveBindShop(boolean haveBindShop) {
        this.haveBindShop = haveBindShop;
    }

    public String getBindEncryptToken() {
        return bindEncryptToken;
    }

    public void setBindEncryptToken(String bindEncryptToken) {
        this.bindEncryptToken = bindEncryptToken;
    }

    public String getMemberId() {
        // The member id is kept in the weijinId field, so its JSON key is that field's name.
        return weijinId;
    }

    public void setMemberId(String member_id) {
        this.weijinId = member_id;
    }

    public boolean isShowOwnerService() {
        return isShowOwnerService;
    }

    public void setShowOwnerService(boolean showOwnerService) {
        isShowOwnerService = showOwnerService;
    }

    public List<String> getTags() {
        // The new list is stored in the field, so a caller's additions stick to this object and
        // are saved by the next putUser.
        if(tags == null){
            tags = new ArrayList<>();
        }
        return tags;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        // When the field is null or empty, copies the token from AppSession's User store into this
        // object, so later calls and serialization see it. The result can still be empty if
        // nothing is stored.
        if (TextUtils.isEmpty(token)) {
            token = AppSession.getInstance().getToken();
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void putToken(String token) {
        // Sets the field first, then persists through AppSession, which writes only the token key
        // and not the rest of this user.
        setToken(token);
        AppSession.getInstance().putToken(token);
    }
}
