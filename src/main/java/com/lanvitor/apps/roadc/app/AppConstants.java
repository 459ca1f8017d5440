/*
 * Holds app-wide string constants: Bugtags keys for the production and test environments, the
 * tracking platform tag, the release environment marker, and the client name and URI scheme, which
 * are both "road".
 */
package com.lanvitor.apps.roadc.app;

/**
 * 静态变量统一管理
 */

public class AppConstants {
    //正式环境
    public static final String APP_KEY_BUGTAGS_PROD = "YOUR_BUGTAGS_PROD_APP_KEY";
    //测试环境
    public static final String APP_KEY_BUGTAGS_DEV = "YOUR_BUGTAGS_DEV_APP_KEY";

    public static final String TRACK_PLATFORM = "PLATFORM_WOWCAR_B_APP_ANDROID";
    // 软件环境标记
    public static final String RELEASE_TAG = "release";
    //客户端标识
    public static final String APPNAME = "road";

    //app scheme
    public static final String SCHEME = "road";


}
