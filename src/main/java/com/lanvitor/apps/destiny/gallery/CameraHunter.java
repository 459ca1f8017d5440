/*
 * Launches the camera capture intent that PickerUtil builds, from either an Activity or a
 * Fragment, so the result comes back to that caller with the given request code. The two-argument
 * overloads delegate to the three-argument form, where a non-null fragment wins over the activity
 * and two nulls start nothing.
 */
package com.lanvitor.apps.destiny.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class CameraHunter {
    private Context mContext;

    public void openCamera(Activity activity, int requestCode) {
        openCamera(activity, null, requestCode);
    }

    public void openCamera(Fragment fragment, int requestCode) {
        openCamera(null, fragment, requestCode);
    }


    public void openCamera(Activity activity, Fragment fragment, int requestCode) {
        //create camera capture intent
        if (fragment != null) {
            mContext = fragment.getActivity();
            Intent intent = PickerUtil.createCameraIntent(mContext);
            fragment.startActivityForResult(intent, requestCode);
        } else {
            if (activity != null) {
                mContext = activity;
                Intent intent = PickerUtil.createCameraIntent(mContext);
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Preference keys under which PickerUtil records the capture file's path and Uri.
     */
    public static final String TEMP_CAMERA_FILE_PATH = "temp_photo_file_path";
    public static final String TEMP_CAMERA_FILE_URI = "temp_photo_file_uri";

}
