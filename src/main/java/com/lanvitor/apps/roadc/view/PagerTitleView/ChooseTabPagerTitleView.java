package com.lanvitor.apps.roadc.view.PagerTitleView;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title of the car and author pages: the normal colour, or the selected colour and a slightly
 * larger text while its page is selected.
 */
public class ChooseTabPagerTitleView extends SimplePagerTitleView {

    private static final float SELECTED_SCALE = 1.1f;

    public ChooseTabPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(SELECTED_SCALE);
        setScaleY(SELECTED_SCALE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }
}
