package com.lanvitor.apps.roadc.view.bocairecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The app's refresh layout for a page that is not a list: its content is pulled down to refresh.
 */
public class BocaiSmartRefreshLayout extends SmartRefreshLayout {

    public BocaiSmartRefreshLayout(Context context) {
        super(context);
    }

    public BocaiSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BocaiSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
