package com.lanvitor.apps.roadc.view.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The plain slide between banner pages: each page moves with the pager, unscaled and opaque.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(0);
        page.setAlpha(1);
        page.setScaleX(1);
        page.setScaleY(1);
    }
}
