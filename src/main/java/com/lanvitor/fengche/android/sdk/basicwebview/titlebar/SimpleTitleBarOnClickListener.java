package com.lanvitor.fengche.android.sdk.basicwebview.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Clicks on the title bar's back and close items. Back does nothing unless overridden; close
 * finishes the activity that shows the bar.
 */
public class SimpleTitleBarOnClickListener {

    public void onClickBack() {
    }

    public void onClickClose(View closeItem) {
        Context context = closeItem.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
