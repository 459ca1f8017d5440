/*
 * Integer codes for the app's process state (force-killed is -1, normal is 2) and for home
 * actions, plus the string key key_home_action.
 */
package com.lanvitor.apps.roadc.utils.appstatus;

public class AppStatusConstant {
    /*
     * 强杀状态
     * */
    public static final int STATUS_FORCE_KILLED = -1;
    /*
     * App正常状态
     * App在内存中没有被回收
     * */
    public static final int STATUS_NORMAL = 2;

    public static final int ACTION_BACK_TO_HOME = 6;
    public static final int ACTION_RESTART_APP = 9;
    public static final int ACTION_RESTART_APP_WITH_RECEIVER_FOR_LIVE_AS_MY_FRAGMENT = 10;

    public static final String KEY_HOME_ACTION = "key_home_action";
}
