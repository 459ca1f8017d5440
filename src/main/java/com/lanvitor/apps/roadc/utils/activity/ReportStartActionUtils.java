/*
 * Opens the report screen through ARouter, passing a content-type code as type and the content id
 * as id; contentType lists the codes 1 to 13.
 */
package com.lanvitor.apps.roadc.utils.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 举报跳转
 */
public class ReportStartActionUtils {
    public static void actionStart(int contentType, String id) {
        ARouter.getInstance()
                .build("/report/report")
                .withInt("type", contentType)
                .withString("id", id)
                .navigation();
    }

    /**
     * Fields of an annotation type are implicitly public static final, so these act as plain int
     * constants, for example contentType.USER is 13.
     */
    public @interface contentType {
        int NEWS = 1;
        int SALES = 2;
        int STORE = 3;
        int AUTHOR = 4;
        int NEWS_COMMENT = 5;
        int LONG_VIDEO = 6;
        int SHORT_VIDEO = 7;
        int CAR_REPORT_PRICE = 8;
        int SAAS_VIDEO = 9;
        int YILU_VIDEO_COMMENT = 10;
        int SAAS_VIDEO_COMMENT = 11;
        int LIVE_DETAIL = 12;
        int USER = 13;   // 用户
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface contentUtilsType {
    }
}
