// Stand-in for XPopup's com.lxj.xpopup.impl.LoadingPopupView: a spinner in the middle of the window.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        getImplFrame().addView(new ProgressBar(getContext()));
    }
}
