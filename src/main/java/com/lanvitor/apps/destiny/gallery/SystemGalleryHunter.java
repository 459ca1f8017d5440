/*
 * Starts an ACTION_PICK intent for any image type from an Activity or a Fragment; the two-argument
 * overloads delegate to the three-argument one, which prefers the fragment.
 */
package com.lanvitor.apps.destiny.gallery;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class SystemGalleryHunter {

    public void openGallery(Activity activity, int requestCode) {
        openGallery(activity, null, requestCode);
    }

    public void openGallery(Fragment fragment, int requestCode) {
        openGallery(null, fragment, requestCode);
    }

    public void openGallery(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = createGalleryIntent();

        if (fragment != null) {
            // Started through the fragment's host activity, so the result goes to that activity's
            // onActivityResult, not straight to the fragment.
            fragment.getActivity().startActivityForResult(intent, requestCode);
        } else if(activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private Intent createGalleryIntent() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        return i;
    }
}
