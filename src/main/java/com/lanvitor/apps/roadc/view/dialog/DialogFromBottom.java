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
 * sits at the bottom, and slides down before it goes. Subclasses set their content in onCreate.
 */
public class DialogFromBottom extends Dialog {

    /** How long the dialog slides down before its window goes. */
    private static final long EXIT_DURATION = 300;

    private boolean dismissing;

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

    @Override
    public void dismiss() {
        View content = findViewById(android.R.id.content);
        if (!isShowing() || content == null) {
            super.dismiss();
        } else if (!dismissing) {
            dismissing = true;
            content.animate().translationY(content.getHeight()).setDuration(EXIT_DURATION).withEndAction(() -> {
                dismissing = false;
                content.setTranslationY(0);
                DialogFromBottom.super.dismiss();
            }).start();
        }
    }
}
