// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView: getImplLayoutId() shown in the middle of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
        addImplFrame(LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
