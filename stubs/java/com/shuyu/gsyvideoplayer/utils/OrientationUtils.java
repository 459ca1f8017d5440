// Stand-in for GSYVideoPlayer 2.0.x (com.shuyu.gsyvideoplayer): turns the activity with the device.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.GSYBaseVideoPlayer;

/**
 * Follows the device while enabled, and switches between portrait and landscape on request.
 */
public class OrientationUtils {

    private static final int NONE = -100;

    private final Activity mActivity;
    private final OrientationEventListener mOrientationListener;
    private boolean mEnable = true;
    /** After resolveByClick: the sensor is ignored until the device reaches this orientation. */
    private int mClicked = NONE;

    /** The player is not needed here: the activity's configuration change drives it. */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        // The player argument is never stored or used in this stub, so turning the activity here
        // never touches the player's fullscreen button; the library's OrientationUtils keeps the
        // player and updates that button's image as it rotates.
        mActivity = activity;
        mOrientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int angle) {
                follow(angle);
            }
        };
        mOrientationListener.enable();
    }

    private void follow(int angle) {
        if (!mEnable || angle == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int wanted;
        if (angle >= 330 || angle <= 30) {
            wanted = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (angle >= 60 && angle <= 120) {
            wanted = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (angle >= 240 && angle <= 300) {
            wanted = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        if (mClicked != NONE) {
            boolean reached = isLandscape(wanted) == isLandscape(mClicked);
            if (!reached) {
                return;
            }
            mClicked = NONE;
        }
        if (mActivity.getRequestedOrientation() != wanted) {
            mActivity.setRequestedOrientation(wanted);
        }
    }

    private static boolean isLandscape(int orientation) {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    private boolean isLandscapeNow() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /** Switches between portrait and landscape. */
    public void resolveByClick() {
        mClicked = isLandscapeNow() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        mActivity.setRequestedOrientation(mClicked);
    }

    /** Back to portrait. */
    public void backToProtVideo() {
        if (isLandscapeNow()) {
            mClicked = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            mActivity.setRequestedOrientation(mClicked);
        }
    }

    public void releaseListener() {
        mOrientationListener.disable();
    }
}
