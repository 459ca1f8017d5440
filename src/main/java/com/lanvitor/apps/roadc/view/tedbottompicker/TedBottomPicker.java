package com.lanvitor.apps.roadc.view.tedbottompicker;

import androidx.fragment.app.FragmentActivity;

/**
 * Starts the image and video picker sheet: TedBottomPicker.with(activity), its settings, then
 * show(listener).
 */
public class TedBottomPicker {

    public static TedBottomSheetDialogFragment.Builder with(FragmentActivity activity) {
        return new TedBottomSheetDialogFragment.Builder(activity);
    }
}
