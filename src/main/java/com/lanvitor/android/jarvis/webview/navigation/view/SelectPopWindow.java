package com.lanvitor.android.jarvis.webview.navigation.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The drop-down list of the navigation bar's select title.
 */
public class SelectPopWindow extends PopupWindow {

    public SelectPopWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public boolean isShow() {
        return isShowing();
    }

    public void hide() {
        dismiss();
    }

    /**
     * Shows the list below the anchor, or hides it when it shows.
     */
    public void toggle(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}
