/*
 * Slides a view horizontally by its own width over 500 ms. setAreaStartAnim moves it in from the
 * right and shows it, and setAreaHideAnim moves it out to the right and sets it GONE. Both methods
 * are static and keep the last animation in static fields; init only returns a lazily created
 * shared instance.
 */
package com.lanvitor.apps.roadc.utils.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TransLateAnimationUtils {

    private static TranslateAnimation showAnim;
    private static TranslateAnimation hideAnim;
    /**
     * volatile lets the double-checked locking in init publish a fully built instance.
     */
    private static volatile TransLateAnimationUtils mInstance;

    private TransLateAnimationUtils() {
    }

    public static TransLateAnimationUtils init() {
        if (mInstance == null) {
            synchronized (TransLateAnimationUtils.class) {
                if (mInstance == null) {
                    mInstance = new TransLateAnimationUtils();
                }
            }
        }
        return mInstance;
    }

    public static void setAreaStartAnim(View view){
        showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        showAnim.setDuration(500);
        view.startAnimation(showAnim);
        view.setVisibility(View.VISIBLE);
    }

    public static void setAreaHideAnim(View view){
        hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        hideAnim.setDuration(500);
        view.startAnimation(hideAnim);
        view.setVisibility(View.GONE);
    }

}
