package com.lanvitor.apps.destiny.utils.kt

import android.os.Build
import java.io.File

object RootUtil {

    private val SU_PATHS = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
        "/vendor/bin/su", "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su"
    )

    /**
     * A build signed with test keys, or an su binary in one of the usual places, counts as root.
     */
    fun isInRoot(): Boolean {
        return Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }
    }
}
