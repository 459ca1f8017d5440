/*
 * Decides whether a red dot should show by comparing the newest content times reported by the
 * server with the times each section was last refreshed on the device. Server times are kept in a
 * static field set by updateServiceDataChangeTimeNew. Local times are stored as a JSON list in the
 * "yi_lu_yc" SharedPreferences file and read back into a map keyed by code. Every update
 * recomputes the flag and posts it on the event bus, so receivers get one event per call whether
 * or not the value changed.
 */
package com.lanvitor.apps.roadc.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.index.IndexIndexBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YiLuYcRedPointUtil {

    /**
     * Latest server list; it stays null until updateServiceDataChangeTimeNew runs, and while it is
     * null or empty no red dot is shown.
     */
    private static List<IndexIndexNewBean.OwnNewestTimeBean> mOwnNewestTimeBeans;

    public static void updateServiceDataChangeTimeNew(List<IndexIndexNewBean.OwnNewestTimeBean> ownNewestTime) {
        mOwnNewestTimeBeans = ownNewestTime;
        showOrHideRedPoint();
    }
    /**
     * Recomputes using the list stored by updateServiceDataChangeTimeNew; the list passed here is
     * not stored.
     */
    public static void updateServiceDataChangeTime(List<IndexIndexBean.OwnNewestTimeBean> ownNewestTime) {
        showOrHideRedPoint();
    }

    /**
     * Reads the stored map, inserts or updates the entry for code, and writes the whole map back
     * before recomputing, so the written list holds one entry per code.
     */
    public static void updateLocalRefreshTime(String code, long time) {
        Map<String, IndexIndexNewBean.OwnNewestTimeBean> localRefresh = getLocalRefreshTime();
        IndexIndexNewBean.OwnNewestTimeBean ownNewestTimeBean = localRefresh.get(code);
        if (ownNewestTimeBean == null) {
            ownNewestTimeBean = new IndexIndexNewBean.OwnNewestTimeBean();
            localRefresh.put(code, ownNewestTimeBean);
        }
        ownNewestTimeBean.setCode(code);
        ownNewestTimeBean.setLastTime(time);

        List<IndexIndexNewBean.OwnNewestTimeBean> newBeans = new ArrayList<>(localRefresh.values());
        Gson gson = new Gson();
        String json = gson.toJson(newBeans);
        SPUtils.getInstance("yi_lu_yc").put("yi_lu_yc_code_and_time", json);
        // The map just written is passed on, so it is not read and parsed again.
        showOrHideRedPoint(localRefresh);
    }

    public static void showOrHideRedPoint() {
        Map<String, IndexIndexNewBean.OwnNewestTimeBean> localRefreshTime = getLocalRefreshTime();
        showOrHideRedPoint(localRefreshTime);
    }

    private static void showOrHideRedPoint(Map<String, IndexIndexNewBean.OwnNewestTimeBean> localRefreshTime) {
        boolean showRedPoint = isShowRedPoint(localRefreshTime);
        sendEventBus(showRedPoint);
    }

    private static Map<String, IndexIndexNewBean.OwnNewestTimeBean> getLocalRefreshTime() {
        // A missing key yields "[]" and malformed JSON yields an empty list. When the list holds
        // several entries for the same code, the last one wins in the map.
        String codeAndTime = SPUtils.getInstance("yi_lu_yc").getString("yi_lu_yc_code_and_time", "[]");
        List<IndexIndexNewBean.OwnNewestTimeBean> codeAndTimes;
        try {
            codeAndTimes = new Gson().fromJson(codeAndTime, new TypeToken<List<IndexIndexNewBean.OwnNewestTimeBean>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            codeAndTimes = new ArrayList<>();
        }
        Map<String, IndexIndexNewBean.OwnNewestTimeBean> newCodeAndTimes = new HashMap<>();
        if (codeAndTimes.size() > 0) {
            for (IndexIndexNewBean.OwnNewestTimeBean codeAndTimeBean : codeAndTimes) {
                newCodeAndTimes.put(codeAndTimeBean.getCode(), codeAndTimeBean);
            }
        }
        return newCodeAndTimes;
    }

    private static boolean isShowRedPoint(Map<String, IndexIndexNewBean.OwnNewestTimeBean> localRefreshTime) {
        // The dot shows when any server code has no local entry, or a local time older than the
        // server's. For example, server {A:200, B:100} against local {A:200, B:50} shows it
        // because of B; equal or newer local times for every code hide it.
        if (mOwnNewestTimeBeans != null && mOwnNewestTimeBeans.size() > 0) {
            if (localRefreshTime == null || localRefreshTime.size() == 0) {
                return true;
            }
            for (IndexIndexNewBean.OwnNewestTimeBean ownNewestTimeBean : mOwnNewestTimeBeans) {
                IndexIndexNewBean.OwnNewestTimeBean refreshTimeBean = localRefreshTime.get(ownNewestTimeBean.getCode());
                if (refreshTimeBean == null || refreshTimeBean.getLastTime() < ownNewestTimeBean.getLastTime()) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private static void sendEventBus(boolean show) {
        // Code 49 with flag "mes_success" carries the boolean as the event payload.
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(49)
                .setFlag("mes_success")
                .setEvent(show)
                .create());
    }


}
