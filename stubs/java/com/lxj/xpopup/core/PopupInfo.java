// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo: the options XPopup.Builder hands a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    /** Anchor of a PartShadowPopupView: the popup shows below it. */
    public View atView;
    public Boolean autoOpenSoftInput = false;
    public Boolean dismissOnBackPressed = true;
    public Boolean dismissOnTouchOutside = true;
    /** Largest height of the content in pixels; 0 for no limit. */
    public int maxHeight;
    public PopupAnimation popupAnimation;
    public XPopupCallback xPopupCallback;
}
