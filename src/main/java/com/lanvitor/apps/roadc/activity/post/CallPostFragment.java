/*
 * Fragment whose onActivityResult only passes the result on to the base Fragment.
 */
package com.lanvitor.apps.roadc.activity.post;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public class CallPostFragment extends Fragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
