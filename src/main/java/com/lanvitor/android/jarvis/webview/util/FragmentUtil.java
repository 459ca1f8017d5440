package com.lanvitor.android.jarvis.webview.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class FragmentUtil {

    private FragmentUtil() {
    }

    /**
     * True while the fragment is added to an activity that is not finishing.
     */
    public static boolean isFragmentAlive(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isDetached()) {
            return false;
        }
        FragmentActivity activity = fragment.getActivity();
        return activity != null && !activity.isFinishing();
    }
}
