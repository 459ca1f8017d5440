package com.lanvitor.apps.destiny.utils.kt

import android.content.Context

/**
 * dp to pixels, rounded.
 */
fun Context.dp(value: Int): Int {
    return (value * resources.displayMetrics.density + 0.5f).toInt()
}
