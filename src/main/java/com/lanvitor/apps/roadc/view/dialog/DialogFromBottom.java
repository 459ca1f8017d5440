package com.lanvitor.apps.roadc.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the dialogs that rise from the bottom of the screen: the window spans the full width and
 * sits at the bottom. Subclasses set their content in onCreate.
 */
public class DialogFromBottom extends Dialog {

    public DialogFromBottom(Context context) {
        super(context);
    }

    public DialogFromBottom(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        fillWidth();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        fillWidth();
    }

    /**
     * The decor view gets its padding from the theme; a bottom sheet spans the whole width.
     */
    private void fillWidth() {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
