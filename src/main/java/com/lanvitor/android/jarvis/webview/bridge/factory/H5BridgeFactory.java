/*
 * Maps a bridge name string to a new Bridge object: createBridge switches on the exact name and
 * constructs one class per name, drawing on the image, info, module, network, share, ui, vc, event
 * and other packages plus three classes from com.lanvitor.apps.wind.web.bridge. Names come either
 * from the private constants or from literals written straight into case labels. Each call makes a
 * fresh instance, and a name that is not listed yields null.
 */
package com.lanvitor.android.jarvis.webview.bridge.factory;

import com.lanvitor.android.jarvis.webview.bridge.Bridge;
import com.lanvitor.android.jarvis.webview.bridge.event.JarvisAddObserversBridge;
import com.lanvitor.android.jarvis.webview.bridge.event.JarvisPostNotificationsBridge;
import com.lanvitor.android.jarvis.webview.bridge.event.JarvisRemoveObserversBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.image.BrowsePicBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.image.CapturePicBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.image.CutImageBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.image.WebImageCaptureBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.info.AppStatusBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.info.DecodeDataBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.module.ModuleHandlerBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.network.WebNetworkNotifyBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.other.AlertBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.other.ChangeOrientationBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.other.DownLoadH5Bridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.other.GPSBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.other.JarvisH5PopGestureRecognizerBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.other.JockeyExistBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.other.JockeyVersionBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.other.MapBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.other.SetWebViewTagBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.other.StackManager;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.share.H5ShareBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.share.H5SingleShareBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui.ChangeTitleBarStyleBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui.ChangeWebViewTitleBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui.ControlWebVCBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui.DeleteTitleButtonBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui.H5MoreBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui.SetCloseBarBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui.SetJarvisWebViewBackgroundBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui.SetLeftBarBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui.SetRefreshBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui.SetRightBarBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui.SetRightSubBarBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui.SetWebViewTitleBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.ui.UpdateTitleButtonBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.vc.GetLocalBundleBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.vc.GetWebVCDataBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.vc.JarvisWebviewCallbackBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.vc.OpenVCBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.vc.PopAndPushVCBridge;
import com.lanvitor.android.jarvis.webview.bridge.h5bridge.vc.TriggleWebVCCallbackBridge;
import com.lanvitor.apps.wind.web.bridge.PushWebVCBridge;
import com.lanvitor.apps.wind.web.bridge.SCCGetWebDataBridge;
import com.lanvitor.apps.wind.web.bridge.UserBridge;

public final class H5BridgeFactory implements BridgeFactory {

    /**
     * Each value is a case label in createBridge, so it must stay a compile-time constant, and no
     * two labels, constant or literal, may share a value or the switch will not compile. Matching
     * uses String.equals, so case counts: "AlertBridge" matches but "alertBridge" returns null.
     */
    private static final String ALERT_BRIDGE = "AlertBridge";
    private static final String BROWSE_PIC_BRIDGE = "BrowsePicBridge";
    private static final String CAPTURE_PIC_BRIDGE = "CapturePicBridge";
    /**
     * The value is lower camel case and differs from the constant name; the name must be exactly
     * "changeOrientation" to get ChangeOrientationBridge.
     */
    private static final String CHANGE_ORIENTATION_BRIDGE = "changeOrientation";
    /**
     * The key carries the Jarvis prefix even though the constant name does not.
     */
    private static final String CHANGE_TITLE_BAR_STYLE = "JarvisChangeTitleBarStyle";
    private static final String CHANGE_WEBVIEW_TITLE_BRIDGE = "ChangeWebViewTitle";
    private static final String CUT_IMAGE_BRIDGE = "CutImageBridge";
    /**
     * Builds DeleteTitleButtonBridge; the key has no Title in it.
     */
    private static final String DELETE_BUTTON = "deleteButton";
    /**
     * The key ends in Handler while the class built is DownLoadH5Bridge.
     */
    private static final String DOWNLOAD_H5_HANDLER = "DownLoadH5Handler";
    private static final String GET_LOCAL_BUNDLE_BRIDGE = "GetLocalBundleBridge";
    private static final String GET_WEB_VC_DATA_BRIDGE = "GetWebVCDataBridge";
    private static final String GPS_BRIDGE = "GPSBridge";
    private static final String H5_MORE_BRIDGE = "H5MoreBridge";
    private static final String H5_SHARE_BRIDGE = "H5ShareBridge";
    private static final String H5_SINGLE_SHARE_BRIDGE = "H5SingleShareBridge";
    private static final String JOCKEY_EXIST_BRIDGE = "JockeyExistBridge";
    private static final String JOCKEY_VERSION_BRIDGE = "JockeyVersionBridge";
    private static final String MAP_BRIDGE = "MapBridge";
    /**
     * Lower camel case key for ModuleHandlerBridge.
     */
    private static final String MODULE_HANDLER = "moduleHandler";
    private static final String OPEN_VC_BRIDGE = "OpenVCBridge";
    private static final String POP_AND_PUSH_VC_BRIDGE = "PopAndPushVCBridge";
    private static final String PUSH_WEB_VC_BRIDGE = "PushWebVCBridge";
    /**
     * The SetCloseBar, SetLeftBar, SetRightBar and SetRightSubBar keys drop the Bridge suffix that
     * their classes carry.
     */
    private static final String SET_CLOSE_BAR_BRIDGE = "SetCloseBar";
    /**
     * Key for JarvisH5PopGestureRecognizerBridge; the constant name adds a SET_ prefix that the
     * key lacks.
     */
    private static final String SET_JARVIS_H5_POP_GESTURE_RECOGNIZER = "JarvisH5PopGestureRecognizer";
    private static final String SET_LEFT_BAR_BRIDGE = "SetLeftBar";
    private static final String SET_RIGHT_BAR_BRIDGE = "SetRightBar";
    private static final String SET_RIGHT_SUB_BAR_BRIDGE = "SetRightSubBar";
    /**
     * Builds SetRefreshBridge, whose class name differs from this key.
     */
    private static final String SET_WEBVIEW_REFRESH_ENABLE_BRIDGE = "SetWebViewRefreshEnable";
    private static final String SET_WEBVIEW_TAG = "SetWebViewTagBridge";
    private static final String SET_WEBVIEW_TITLE_BRIDGE = "SetWebViewTitle";
    private static final String STACK_MANAGER = "StackManager";
    /**
     * The value and the class both spell Triggle; the key must be kept exactly as written to
     * match.
     */
    private static final String TRIGGERLE_WEB_VC_CALLBACK_BRIDGE = "TriggleWebVCCallbackBridge";
    /**
     * Builds UpdateTitleButtonBridge.
     */
    private static final String UPDATE_BUTTON = "updateButton";
    /**
     * UserBridge, like PushWebVCBridge and SCCGetWebDataBridge, is imported from
     * com.lanvitor.apps.wind.web.bridge rather than from the jarvis bridge packages.
     */
    private static final String USER_BRIDGE = "UserBridge";


    @Override
    public Bridge createBridge(String bridgeName) {
        // A null bridgeName throws NullPointerException here, since a switch on a String calls
        // hashCode on it before any case is tested; it never reaches default.
        switch (bridgeName) {
            case BROWSE_PIC_BRIDGE:
                return new BrowsePicBridge();
            case CAPTURE_PIC_BRIDGE:
                return new CapturePicBridge();
            case CUT_IMAGE_BRIDGE:
                return new CutImageBridge();
            // Literal label: "SCCWebImageCapture" builds WebImageCaptureBridge and has no
            // constant; "SCCGetWebData" further down follows the same pattern.
            case "SCCWebImageCapture":
                return new WebImageCaptureBridge();
            case MODULE_HANDLER:
                return new ModuleHandlerBridge();
            case ALERT_BRIDGE:
                return new AlertBridge();
            case DOWNLOAD_H5_HANDLER:
                return new DownLoadH5Bridge();
            case GPS_BRIDGE:
                return new GPSBridge();
            case JOCKEY_EXIST_BRIDGE:
                return new JockeyExistBridge();
            case JOCKEY_VERSION_BRIDGE:
                return new JockeyVersionBridge();
            case MAP_BRIDGE:
                return new MapBridge();
            case SET_WEBVIEW_TAG:
                return new SetWebViewTagBridge();
            case SET_JARVIS_H5_POP_GESTURE_RECOGNIZER:
                return new JarvisH5PopGestureRecognizerBridge();
            // StackManager is returned as a Bridge, so it must implement Bridge despite its name.
            case STACK_MANAGER:
                return new StackManager();
            case H5_SHARE_BRIDGE:
                return new H5ShareBridge();
            case H5_SINGLE_SHARE_BRIDGE:
                return new H5SingleShareBridge();
            case CHANGE_TITLE_BAR_STYLE:
                return new ChangeTitleBarStyleBridge();
            case CHANGE_WEBVIEW_TITLE_BRIDGE:
                return new ChangeWebViewTitleBridge();
            case H5_MORE_BRIDGE:
                return new H5MoreBridge();
            case DELETE_BUTTON:
                return new DeleteTitleButtonBridge();
            case SET_CLOSE_BAR_BRIDGE:
                return new SetCloseBarBridge();
            case SET_LEFT_BAR_BRIDGE:
                return new SetLeftBarBridge();
            case SET_RIGHT_BAR_BRIDGE:
                return new SetRightBarBridge();
            case SET_RIGHT_SUB_BAR_BRIDGE:
                return new SetRightSubBarBridge();
            case SET_WEBVIEW_TITLE_BRIDGE:
                return new SetWebViewTitleBridge();
            case UPDATE_BUTTON:
                return new UpdateTitleButtonBridge();
            // Case order does not affect which class is chosen, because all labels are distinct; a
            // new name can be added anywhere in the switch.
            case USER_BRIDGE:
                return new UserBridge();
            case GET_WEB_VC_DATA_BRIDGE:
                return new GetWebVCDataBridge();
            case GET_LOCAL_BUNDLE_BRIDGE:
                return new GetLocalBundleBridge();
            case OPEN_VC_BRIDGE:
                return new OpenVCBridge();
            case PUSH_WEB_VC_BRIDGE:
                return new PushWebVCBridge();
            case POP_AND_PUSH_VC_BRIDGE:
                return new PopAndPushVCBridge();
            case TRIGGERLE_WEB_VC_CALLBACK_BRIDGE:
                return new TriggleWebVCCallbackBridge();
            case SET_WEBVIEW_REFRESH_ENABLE_BRIDGE:
                return new SetRefreshBridge();
            case CHANGE_ORIENTATION_BRIDGE:
                return new ChangeOrientationBridge();
            // From here on the keys are written inline, so changing one means editing the label
            // itself, and a new literal equal to an existing constant value would fail
            // compilation.
            case "JarvisWebviewCallbackBridge":
                return new JarvisWebviewCallbackBridge();
            case "ControlWebVCBridge":
                return new ControlWebVCBridge();
            case "WebNetworkNotify":
                return new WebNetworkNotifyBridge();
            // getAppState builds AppStatusBridge; the key and the class name differ.
            case "getAppState":
                return new AppStatusBridge();
            case "SCCGetWebData":
                return new SCCGetWebDataBridge();
            case "DecodeDataBridge":
                return new DecodeDataBridge();
            case "SetJarvisWebViewBackground":
                return new SetJarvisWebViewBackgroundBridge();
            // The three jarvis keys build the observer and notification bridges from the event
            // package.
            case "jarvisAddObservers":
                return new JarvisAddObserversBridge();
            case "jarvisRemoveObservers":
                return new JarvisRemoveObserversBridge();
            case "jarvisPostNotifications":
                return new JarvisPostNotificationsBridge();
            // Unknown or misspelled names yield null rather than an exception; e.g. "alertbridge"
            // returns null because matching is case-sensitive.
            default:
                return null;
        }
    }
}
