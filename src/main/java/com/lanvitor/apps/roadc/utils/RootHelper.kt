/*
 * Blocks use of the app on rooted devices in production release builds by showing a warning dialog
 * whose button closes the activity.
 */
@file:JvmName("RootHelper")

package com.lanvitor.apps.roadc.utils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.lanvitor.apps.destiny.utils.kt.RootUtil
import com.lanvitor.apps.BuildConfig

fun checkRoot(activity: Activity) {
    // The root check runs only when the build type and environment conditions both hold. The
    // dialog is not cancelable, so back presses and outside taps don't dismiss it. Its one button
    // dismisses it and finishes the activity.
    if (BuildConfig.BUILD_TYPE == "release" && EnvHelper.isProd() && RootUtil.isInRoot()) {
        AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("警告")
                .setMessage("检测到当前的环境为Root环境，可能存在操作风险，请更换设备或者解决Root问题之后再试")
                .setNegativeButton("确定") { dialog, which ->
                    dialog.dismiss()
                    activity.finish()
                }.create().show()
    }
}
