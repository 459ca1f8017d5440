// Stand-in for XPopup's com.lxj.xpopup.core.BottomPopupView: getImplLayoutId() shown full width at the
// bottom of the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class BottomPopupView extends BasePopupView {
    public BottomPopupView(Context context) {
        super(context);
        addImplFrame(LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }
}
