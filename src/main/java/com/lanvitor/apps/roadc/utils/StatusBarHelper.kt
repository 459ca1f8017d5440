/*
 * Extension functions that make an activity's status bar colored or transparent, with content
 * drawn behind it, and switch its icons and text to dark. setStatusTransAndDarkIcon calls
 * setDarkStatusIcon last, after it has rewritten the system UI flags.
 */
@file:JvmName("StatusBarHelper")

package com.lanvitor.apps.roadc.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 设置有充色和文字颜色为黑色的状态栏
 *
 * 依赖 [setDarkStatusIcon]
 * */
@JvmOverloads
fun <T : Activity> T.setStatusTransAndDarkIcon(statusColor: Int = Color.TRANSPARENT) {
    // clear previous full screen flags
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // This assignment replaces every existing system UI flag, which clears any earlier
        // light-status-bar flag; that is why setDarkStatusIcon is called afterwards to set it
        // again.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.statusBarColor = statusColor;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        // On API 19 and 20 the bar color can't be set, so only a translucent bar is requested and
        // statusColor is ignored.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    setDarkStatusIcon(true)
}


/**
 * 设置 状态栏 黑色文字、图标
 */
fun <T : Activity> T.setDarkStatusIcon(dark: Boolean) {
    // The light status bar flag exists only from API 23, so below that the call has no effect.
    // Other flags are kept, because only this bit is or-ed in or masked out.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val decorView = this.window.decorView
        var systemUiVisibility = decorView.systemUiVisibility
        systemUiVisibility = if (dark)
            systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else
            systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        decorView.systemUiVisibility = systemUiVisibility
    }
}
