/*
 * Lets a page change its title bar buttons or close its screen. onTriggered first needs a live
 * fragment with both a navigation instruction and an activity. It then answers the callback with
 * null and acts on the action string. A share button is added at index "2" in tail mode or
 * removed, a back button is added at index "1" in lead mode or removed, or the activity is
 * finished. A null or unknown action does nothing after the callback.
 */
package com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui;

import android.app.Activity;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.bridge.model.ControlWebVCItem;
import com.lanvitor.android.jarvis.webview.bridge.model.navigation.TitleBarButton;
import com.lanvitor.android.jarvis.webview.bridge.model.navigation.TitleBarButtonItem;
import com.lanvitor.android.jarvis.webview.bridge.model.navigation.TitleBarIndexBean;
import com.lanvitor.android.jarvis.webview.connectors.NavigationInstruction;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;
import com.lanvitor.android.jarvis.webview.util.FragmentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来处理NavigationBar的bridge
 */
public class ControlWebVCBridge extends JarvisWebviewJsBridge<ControlWebVCItem, String> {

    /**
     * Returned by nameOfBridge as this bridge's name.
     */
    public static final String CONTROL_WEB_VC_BRIDGE = "ControlWebVCBridge";

    private static final String SHOW_SHARE = "ShowShare";
    private static final String ON_HIDE_SUB_RIGHT = "onHideSubRight";
    private static final String SHOW_BACK = "showBack";
    private static final String HIDE_BACK = "hideBack";

    /**
     * A delete call must use the same index and mode as the button it removes, so these modes pair
     * with the indices used in the switch.
     */
    private static final String TAIL_MODE = "tailMode";
    private static final String LEAD_MODE = "leadMode";

    private static final String CLOSE = "close";

    @Override
    public void onTriggered(JarvisWebviewFragment jarvisWebviewFragment, String sourceUrl, ControlWebVCItem item, JsToNativeCallBack<String> callBack) {
        if (!FragmentUtil.isFragmentAlive(jarvisWebviewFragment)) {
            return;
        }
        NavigationInstruction navigationInstruction = jarvisWebviewFragment.getNavigationInstruction();
        Activity activity = jarvisWebviewFragment.getActivity();
        if (navigationInstruction == null) {
            return;
        }
        if (null == activity) {
            return;
        }
        // The page gets its null reply before the action is checked, so null and unknown actions
        // are still answered. A dead fragment, or a missing navigation instruction or activity,
        // gets no reply.
        callBack.callBack(null);
        if (item.getAction() == null) {
            return;
        }
        TitleBarButton titleBarButton = new TitleBarButton();
        // A one-item list that is used only by the two cases that add a button.
        List<TitleBarButtonItem> leftBtn = new ArrayList<>(1);
        switch (item.getAction()) {
            case SHOW_SHARE:

                titleBarButton.setMode(TAIL_MODE);
                // The index "2" given here is the one that ON_HIDE_SUB_RIGHT deletes in tail mode.
                leftBtn.add(new TitleBarButtonItem("分享",
                        null, "2", "share"));
                titleBarButton.setBtn(leftBtn);
                navigationInstruction.updateButton(titleBarButton);
                break;
            case ON_HIDE_SUB_RIGHT:
                // Removes the button that ShowShare added: index "2" in tail mode.
                navigationInstruction.deleteButton(new TitleBarIndexBean(String.valueOf(2), TAIL_MODE));
                break;
            case SHOW_BACK:
                titleBarButton.setMode(LEAD_MODE);
                // The index "1" given here is the one that HIDE_BACK deletes in lead mode.
                leftBtn.add(new TitleBarButtonItem("返回",
                        null, "1", "back"));
                titleBarButton.setBtn(leftBtn);
                navigationInstruction.updateButton(titleBarButton);
                break;
            case HIDE_BACK:
                navigationInstruction.deleteButton(new TitleBarIndexBean(String.valueOf(1), LEAD_MODE));
                break;
            case CLOSE:
                // Finishes the whole hosting activity, not just this fragment.
                activity.finish();
                break;
        }
    }

    @Override
    public String nameOfBridge() {
        return CONTROL_WEB_VC_BRIDGE;
    }
}
