// Stand-in for XPopup's com.lxj.xpopup.impl.PartShadowPopupView: getImplLayoutId() shown full width right
// below the Builder's atView, with the shadow only below the anchor.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
        addImplFrame(LayoutParams.MATCH_PARENT, Gravity.TOP);
    }

    @Override
    protected int getLayerTop() {
        if (popupInfo.atView == null) {
            return 0;
        }
        int[] location = new int[2];
        popupInfo.atView.getLocationInWindow(location);
        return location[1] + popupInfo.atView.getHeight();
    }
}
