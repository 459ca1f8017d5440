/*
 * Toast helpers that treat RxVM.TrackIdSplit as the separator between message text and a track id.
 */
@file:JvmName("ToastHelperExt")

package com.lanvitor.apps.roadc.utils

import android.text.TextUtils
import com.lanvitor.android.rxvm2.RxVM
import com.lanvitor.android.sdk.widget.toast.SCToast
import com.lanvitor.segment.Segment
import com.lanvitor.segment.toast.ToastHelper

/**
 * Splits at the first separator, so "Saved<sep>42" gives a qrcode toast titled "Saved" with track
 * id "42". With no separator, or an empty id as in "Saved<sep>", the whole string, separator
 * included, goes to ToastHelper.
 */
fun QRshow(str: String) {
    val end = str.indexOf(RxVM.TrackIdSplit)
    if (end != -1) {
        val title = str.substring(0, end)
        val trackId = str.substring(end + RxVM.TrackIdSplit.length, str.length)
        if (!TextUtils.isEmpty(trackId)) {
            SCToast.toast(Segment.getContext(), "qrcode", title, 2000, trackId)
            return
        }
    }
    ToastHelper.show(str)
}

/**
 * Shows only the text before the first separator and drops the rest; a string without a separator
 * is shown unchanged.
 */
fun show(str: String) {
    val end = str.indexOf(RxVM.TrackIdSplit)
    if (end != -1) {
        val title = str.substring(0, end)
        ToastHelper.show(title)
    } else {
        ToastHelper.show(str)
    }
}
