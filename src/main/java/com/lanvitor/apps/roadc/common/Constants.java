/*
 * Splash file names and folder. Interface fields are static, so SPLASH_PATH is computed once, when
 * the interface first loads.
 */
package com.lanvitor.apps.roadc.common;

import android.os.Environment;

public interface Constants {
    /**
     * Splash 文件名
     */
    String SPLASH_FILE_NAME = "splash.srr";

    String SPLASH_PATH = Environment.getExternalStorageDirectory() + "/alpha/splash";

    String SPLASH_IMAGE_FILE_NAME = "yilu_open_screen_ad";
}
