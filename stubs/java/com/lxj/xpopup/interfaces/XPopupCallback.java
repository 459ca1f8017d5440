// Stand-in for XPopup 1.8.x's com.lxj.xpopup.interfaces.XPopupCallback: a popup's life events.
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    /** Once, after the content is inflated, before the first show. */
    void onCreated();

    void onShow();

    void onDismiss();

    /** True keeps the popup open on the back key. */
    boolean onBackPressed();
}
