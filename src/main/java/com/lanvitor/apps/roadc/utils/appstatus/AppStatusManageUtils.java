package com.lanvitor.apps.roadc.utils.appstatus;

/**
 * The process's start state. It stays STATUS_FORCE_KILLED until SplashActivity runs, so a screen
 * that the system restores into a new process can tell that the app has to start again.
 */
public class AppStatusManageUtils {
    private static final AppStatusManageUtils INSTANCE = new AppStatusManageUtils();

    private int appStatus = AppStatusConstant.STATUS_FORCE_KILLED;

    public static AppStatusManageUtils getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
