/*
 * Keeps the app's session state in two preference stores: one for the user ("User") and one for
 * app-wide values ("App"). Both sit behind a single instance created eagerly. The user and SPM
 * objects are stored as Gson JSON and cached in fields after the first read. Device id, UDID,
 * privacy flag, location and token are read from storage on every call. putUser also rewrites the
 * token, and logout is simply putUser(null).
 */
package com.lanvitor.apps.destiny.sdk.appsession;

import com.google.gson.Gson;
import com.lanvitor.android.sdk.sdkbase.Sdk;
import com.lanvitor.android.utils.GlobalPool;
import com.lanvitor.apps.destiny.sdk.appsession.dao.LocationDAO;
import com.lanvitor.anroid.sdk.bdappinfo.model.SpmDAO;
import com.lanvitor.apps.destiny.sdk.appsession.dao.UserDAO;
import com.lanvitor.apps.destiny.utils.Spf;

/**
 * App会话
 */

public class AppSession {

    private static final String SPF_DEVICE_ID = "appsession_device_id";
    private static final String SPF_ISSHOW_PRIVACY = "appsession_isshow_privacy";
    private static final String SPF_LOCATION = "location";
    private static final String SPF_SPM = "spm";
    private static final String SPF_TOKEN = "token";
    private static final String SPF_UDID = "appsession_udid";
    private static final String SPF_USER = "user";
    /**
     * Created when the class loads, so the field initializers call Sdk.getHostInfo() and the Gson
     * pool before any method here runs.
     */
    private static AppSession INSTANCE = new AppSession();
    public static final String SPF_FILE_APP = "App";
    public static final String SPF_FILE_USER = "User";
    private Gson mGson = GlobalPool.defaultGroup().get(Gson.class);
    private Spf mSpfUser = new Spf(Sdk.getHostInfo().getApplication(), SPF_FILE_USER);
    private Spf mSpfApp = new Spf(Sdk.getHostInfo().getApplication(), SPF_FILE_APP);

    private SpmDAO mSpm;
    private UserDAO mUser;


    private AppSession() {

    }

    public static AppSession getInstance() {
        return INSTANCE;
    }

    public Spf getSpfUser() {
        return mSpfUser;
    }

    public Spf getSpfApp() {
        return mSpfApp;
    }

    public void putUser(UserDAO user) {
        // Cached before the write, so getUser returns this exact object. With null the cache is
        // cleared and Gson stores "null". The next getUser then reloads and gets a fresh empty
        // UserDAO, while putToken stores the empty token.
        mUser = user;

        mSpfUser.put(SPF_USER, mGson.toJson(user));

        // 设置token
        putToken(user == null ? "" : user.getToken());
    }

    public UserDAO getUser() {
        if (mUser == null) {
            // Parses the stored JSON only once, and later calls return the cached object, so edits
            // to it persist only through another putUser. An empty or "null" entry parses to null
            // and is replaced by a blank UserDAO, so this never returns null.
            mUser = mGson.fromJson(mSpfUser.get(SPF_USER, ""), UserDAO.class);
            if (mUser == null) {
                mUser = new UserDAO();
            }
        }
        return mUser;
    }

    public void putSpm(SpmDAO spm) {
        mSpm = spm;

        mSpfApp.put(SPF_SPM, mGson.toJson(spm));
    }

    public SpmDAO getSpm() {
        if (mSpm == null) {
            mSpm = mGson.fromJson(mSpfApp.get(SPF_SPM, ""), SpmDAO.class);
            if (mSpm == null) {
                mSpm = new SpmDAO();
            }
        }
        return mSpm;
    }

    public void putDeviceId(String deviceId) {
        mSpfApp.put(SPF_DEVICE_ID, deviceId);
    }

    public String getDeviceId() {
        return mSpfApp.get(SPF_DEVICE_ID, "");
    }

    public void putUDID(String udid) {
        mSpfApp.put(SPF_UDID, udid);
    }

    public String getUDID() {
        return mSpfApp.get(SPF_UDID, "");
    }
    
    public void setIsShowPrivacy(boolean isShowPrivacy) {
        mSpfApp.put(SPF_ISSHOW_PRIVACY, isShowPrivacy);
    }

    public boolean isShowPrivacy() {
        // Defaults to true until setIsShowPrivacy stores a value.
        return mSpfApp.get(SPF_ISSHOW_PRIVACY, true);
    }
    
    public void putLocation(LocationDAO location) {
        mSpfApp.put(SPF_LOCATION, mGson.toJson(location));
    }

    public LocationDAO getLocation() {
        // Unlike user and SPM, this is not cached. Each call parses a new object from storage, so
        // changes to the returned value are not kept.
        LocationDAO location = mGson.fromJson(mSpfApp.get(SPF_LOCATION, ""), LocationDAO.class);
        return location != null ? location : new LocationDAO();
    }

    @Deprecated
    public void clear() {
        logout();
    }

    public void logout() {
        putUser(null);
    }

    public String getToken() {
        return mSpfUser.get(SPF_TOKEN, "");
    }

    public void putToken(String token) {
        mSpfUser.put(SPF_TOKEN, token);
    }
}
