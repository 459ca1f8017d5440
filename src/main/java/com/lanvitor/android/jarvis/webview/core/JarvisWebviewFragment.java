/*
 * Hosts a TowerWebView page under an AppBar inside a pull-to-refresh layout, set up entirely from
 * the Bundle that newInstance builds. onViewCreated wires the views: nav arguments reach the bar
 * through NavigationInstruction, page callbacks drive the bar's progress and title and end
 * refreshes, and a Jockey handler routes page calls to onBridgeEvent. That method finds a bridge,
 * triggers it, and answer sends the result back on the main thread. Each instance joins
 * JarvisWebviewManager in onCreate and leaves it in onDestroy. onDestroyView drops the observers
 * and destroys the web view, after which the methods that check mWebView do nothing.
 */
package com.lanvitor.android.jarvis.webview.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonParseException;
import com.jockey.Jockey;
import com.jockey.JockeyHandler;
import com.lanvitor.android.jarvis.webview.bridge.Bridge;
import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;
import com.lanvitor.android.jarvis.webview.bridge.callback.JsToNativeCallBack;
import com.lanvitor.android.jarvis.webview.bridge.factory.BridgeFactory;
import com.lanvitor.android.jarvis.webview.bridge.factory.H5BridgeFactory;
import com.lanvitor.android.jarvis.webview.connectors.JarvisWebviewConfig;
import com.lanvitor.android.jarvis.webview.connectors.NavigationInstruction;
import com.lanvitor.android.jarvis.webview.core.event.JarvisEventStation;
import com.lanvitor.android.jarvis.webview.core.widget.webview.callback.JarvisWebviewPageCallback;
import com.lanvitor.android.jarvis.webview.navigation.AppBar;
import com.lanvitor.android.jarvis.webview.navigation.R;
import com.lanvitor.android.jarvis.webview.util.GsonUtil;
import com.lanvitor.android.jarvis.webview.util.LogUtil;
import com.lanvitor.android.router.core.RouteIntent;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.segment.DestinyRefreshLayout;
import com.lanvitor.towerwebview.TowerWebView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import in.srain.cube.views.ptr2.PtrDefaultHandler;
import in.srain.cube.views.ptr2.PtrFrameLayout;

/**
 * A web page with its navigation bar and pull-to-refresh.
 * <p>
 * The page calls a bridge by sending the Jockey event {@link #BRIDGE_EVENT} with
 * {bridge: name, data: {...}, callbackId: any}; the answer comes back as the Jockey event
 * {@link #BRIDGE_CALLBACK_EVENT} with {bridge, callbackId, data}. Bridges the app adds to
 * JarvisWebviewConfig come before the library's own.
 */
public class JarvisWebviewFragment extends Fragment {

    private static final String TAG = "JarvisWebviewFragment";

    /**
     * These strings are the contract with page scripts; renaming either one cuts pages off from
     * calling bridges or from hearing their answers.
     */
    public static final String BRIDGE_EVENT = "JarvisBridge";
    public static final String BRIDGE_CALLBACK_EVENT = "JarvisBridgeCallback";

    /**
     * Bundle keys that newInstance writes and that onCreate, onViewCreated and getBundleName read
     * back.
     */
    private static final String ARGUMENT_URL = "argument_url";
    private static final String ARGUMENT_NAV = "argument_nav";
    private static final String ARGUMENT_EXTRA_URL = "argument_extra_url";
    private static final String ARGUMENT_BUNDLE_NAME = "argument_bundle_name";
    private static final String ARGUMENT_REFRESH_ENABLE = "argument_refresh_enable";
    private static final String ARGUMENT_REFRESH_PROTOCOL = "argument_refresh_protocol";
    private static final String ARGUMENT_AUTO_PLAY = "argument_auto_play";
    private static final String ARGUMENT_ROUTER_ID = "argument_router_id";
    /**
     * The data that the opener handed the page, as JSON in the activity's intent.
     */
    private static final String EXTRA_H5_DATA = "Tower_h5_data";

    /**
     * Consulted once for each bridge event whose name the app config lacks.
     */
    private final BridgeFactory mBridgeFactory = new H5BridgeFactory();
    /**
     * Within this class, only onCreate adds to it, with the opener's id; getRouterCallBackList
     * hands out this list itself, not a copy.
     */
    private final List<Integer> mRouterCallBackList = new ArrayList<>();
    /**
     * Keeps the one observer registered per event name, so removeObserver can unregister that same
     * instance.
     */
    private final Map<String, JarvisEventStation.Observer> mObservers = new HashMap<>();

    private TowerWebView mWebView;
    private AppBar mAppBar;
    private DestinyRefreshLayout mRefreshLayout;
    private NavigationInstruction mNavigationInstruction;
    /**
     * Kept apart from the layout, so setRefreshEnable can be called before the view exists;
     * onViewCreated applies it.
     */
    private boolean mRefreshEnable;
    /**
     * True by default: back steps through the page history until something turns this off.
     */
    private boolean mH5PopGestureEnable = true;
    private String mWebViewTag;
    /**
     * A one-shot listener; onActivityResultCompleted clears it before calling it.
     */
    private JsToNativeCallBack<String> mActivityResultListener;

    /**
     * @param url      the page; extraUrl is loaded when it is empty
     * @param routerId the router callback of the opener, -1 for none
     */
    public static JarvisWebviewFragment newInstance(String url, String extraUrl, HashMap<String, Object> nav,
                                                    String bundleName, boolean refreshEnable, String refreshProtocol,
                                                    boolean autoPlay, int routerId) {
        // Everything goes into the arguments, so the framework can recreate the fragment with the
        // same setup.
        Bundle args = new Bundle();
        args.putString(ARGUMENT_URL, url);
        args.putString(ARGUMENT_EXTRA_URL, extraUrl);
        args.putSerializable(ARGUMENT_NAV, nav);
        args.putString(ARGUMENT_BUNDLE_NAME, bundleName);
        args.putBoolean(ARGUMENT_REFRESH_ENABLE, refreshEnable);
        args.putString(ARGUMENT_REFRESH_PROTOCOL, refreshProtocol);
        args.putBoolean(ARGUMENT_AUTO_PLAY, autoPlay);
        args.putInt(ARGUMENT_ROUTER_ID, routerId);
        JarvisWebviewFragment fragment = new JarvisWebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = arguments();
        mRefreshEnable = args.getBoolean(ARGUMENT_REFRESH_ENABLE);
        // The default of -1 matches newInstance's value for no callback, so an absent key and an
        // explicit -1 both add nothing.
        int routerId = args.getInt(ARGUMENT_ROUTER_ID, -1);
        if (routerId != -1) {
            mRouterCallBackList.add(routerId);
        }
        // Joins here and leaves in onDestroy, so the manager's list covers the fragment's whole
        // life, not only the life of its view.
        JarvisWebviewManager.add(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.jarvis_webview_fragment, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = arguments();
        // The views must be found first; NavigationInstruction keeps this bar for its lifetime,
        // and everything below uses these fields.
        mAppBar = view.findViewById(R.id.jarvis_webview_app_bar);
        mRefreshLayout = view.findViewById(R.id.jarvis_webview_refresh);
        mWebView = view.findViewById(R.id.jarvis_webview_web_view);
        mNavigationInstruction = new NavigationInstruction(mAppBar);
        // JarvisWebviewManager's default clicks act on the page only when their extraData is a
        // JarvisWebviewFragment.
        mAppBar.putExtraRouterContext(this);
        Serializable nav = args.getSerializable(ARGUMENT_NAV);
        // Only a Map is applied, and the unchecked cast relies on string keys, which newInstance's
        // HashMap<String, Object> supplies; a null or absent nav leaves the bar's own defaults.
        if (nav instanceof Map) {
            mNavigationInstruction.updateNavigationConfig((Map<String, Object>) nav);
        }

        // Read once into a final local for the handler; later changes to the arguments have no
        // effect on it.
        final String refreshProtocol = args.getString(ARGUMENT_REFRESH_PROTOCOL);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a protocol, a pull reloads the page and the spinner waits for
                // onPageFinished or onPageError; with one, the page gets that event name and the
                // spinner stops at once.
                if (TextUtils.isEmpty(refreshProtocol)) {
                    // completed when the page has loaded again
                    mWebView.reload();
                } else {
                    // the page refreshes its own data
                    getJockey().send(refreshProtocol, mWebView);
                    mRefreshLayout.refreshComplete();
                }
            }
        });
        // Applies the flag read in onCreate, now that the layout exists.
        setRefreshEnable(mRefreshEnable);

        // autoPlay true lets media start without a user gesture; false keeps the gesture
        // requirement.
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(!args.getBoolean(ARGUMENT_AUTO_PLAY));
        // Both the finish and the error callbacks end the refresh, so a reload started by a pull
        // stops its spinner either way.
        mWebView.addPageCallback(new JarvisWebviewPageCallback() {
            @Override
            public void onPageStarted(String url) {
                mAppBar.showProgress();
            }

            @Override
            public void onPageFinished(String url) {
                mAppBar.hideProgress();
                mRefreshLayout.refreshComplete();
            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {
                mAppBar.hideProgress();
                mRefreshLayout.refreshComplete();
            }

            @Override
            public void onPageTitle(String title) {
                // Empty titles are skipped, so the bar keeps its current text.
                if (!TextUtils.isEmpty(title)) {
                    mNavigationInstruction.setTitle(title);
                }
            }

            @Override
            public void onPageProgress(int progress) {
                mAppBar.setProgress(progress);
            }
        });
        // A file input on the page opens a system chooser for any openable type; the request code
        // comes back through onActivityResult to the web view.
        mWebView.setChooseFileListener(new TowerWebView.onChooseFileListener() {
            @Override
            public void onChooseFile(int requestCode) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
                startActivityForResult(Intent.createChooser(intent, null), requestCode);
            }
        });
        // Registered before loadUrl, so bridge calls made during the first load reach
        // onBridgeEvent.
        getJockey().on(BRIDGE_EVENT, new JockeyHandler() {
            @Override
            public void perform(Map<Object, Object> payload) {
                onBridgeEvent(payload);
            }
        });

        // extraUrl is used only when url is empty; when both are empty nothing loads, but the push
        // is still logged with a null url.
        String url = args.getString(ARGUMENT_URL);
        if (TextUtils.isEmpty(url)) {
            url = args.getString(ARGUMENT_EXTRA_URL);
        }
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        // The fragment's hashCode serves as the call id for the page push; onDestroyView logs the
        // matching pop with no id.
        hybridLog("push", url, null, hashCode(), true);
    }

    private Bundle arguments() {
        // An empty Bundle takes the place of missing arguments, so each read falls back to its
        // default: null strings, false, or the given default such as -1.
        return getArguments() == null ? new Bundle() : getArguments();
    }

    /**
     * A missing or unknown bridge name is logged and dropped without answering, so the page's
     * callback for that call never fires.
     */
    private void onBridgeEvent(Map<Object, Object> payload) {
        // Any non-null name is turned into its string form before the lookup.
        final String name = payload.get("bridge") == null ? null : String.valueOf(payload.get("bridge"));
        // The callbackId goes back to the page untouched, whatever its type, so the page can match
        // each answer to its request.
        final Object callbackId = payload.get("callbackId");
        JarvisWebviewJsBridge<?, ?> bridge = name == null ? null : JarvisWebviewConfig.getDefault().getBridge(name);
        if (bridge == null && name != null) {
            // A factory result that is not a JarvisWebviewJsBridge is discarded, since only that
            // type offers trigger.
            Bridge created = mBridgeFactory.createBridge(name);
            bridge = created instanceof JarvisWebviewJsBridge ? (JarvisWebviewJsBridge<?, ?>) created : null;
        }
        if (bridge == null) {
            LogUtil.instance().e(TAG, "no bridge named " + name);
            return;
        }
        hybridLog("push", name, payload.get("data"), callbackId, false);
        // Only JsonParseException is caught: the bridge's failure is logged and the page gets no
        // answer, while any other exception propagates out of the Jockey handler.
        try {
            // The bridge receives this fragment, the current page url and the raw data; its
            // callback may run on any thread, which answer handles.
            bridge.trigger(this, mWebView.getUrl(), payload.get("data"), new JsToNativeCallBack<Object>() {
                @Override
                public void callBack(Object result) {
                    hybridLog("callBack", name, result, callbackId, null);
                    answer(name, callbackId, result);
                }
            });
        } catch (JsonParseException e) {
            LogUtil.instance().e(TAG, name + " got data it can't read: " + e.getMessage());
        }
    }

    /**
     * Tells the hybrid log (the router's hybridLog module: a debug build's plugin) of the page, as
     * a container call, and of its bridge calls and their answers; without the plugin it keeps none.
     */
    private static void hybridLog(String method, String protocol, Object data, Object callId, Boolean containerCall) {
        // containerCall is true for the page push, false for a bridge call, and null for answers
        // and the pop.
        Map<String, Object> params = new HashMap<>();
        params.put("source", "H5");
        // String.valueOf turns a null id into the text "null" rather than leaving the key out.
        params.put("callId", String.valueOf(callId));
        params.put("protocol", protocol);
        // Data goes over as JSON text built with the shared Gson.
        params.put("params", data == null ? null : GsonUtil.getGson().toJson(data));
        params.put("containerCall", containerCall);
        Router.parse(RouteIntent.createWithParams("hybridLog", method, params)).call(null, null);
    }

    /**
     * Sends a bridge's answer to the page, on the main thread.
     */
    private void answer(String name, Object callbackId, Object result) {
        // Copied into a final local, so a posted send keeps the same view even if onDestroyView
        // later nulls the field.
        final TowerWebView webView = mWebView;
        if (webView == null) {
            return;
        }
        final Map<String, Object> message = new HashMap<>();
        message.put("bridge", name);
        message.put("callbackId", callbackId);
        message.put("data", result);
        // On the main thread the message is sent directly; a bridge answering from another thread
        // has the send posted to the view's queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.getJockey().send(BRIDGE_CALLBACK_EVENT, webView, message);
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.getJockey().send(BRIDGE_CALLBACK_EVENT, webView, message);
                }
            });
        }
    }

    public TowerWebView getWebView() {
        return mWebView;
    }

    public Jockey getJockey() {
        // Null before onViewCreated and after onDestroyView, so callers must check for it.
        return mWebView == null ? null : mWebView.getJockey();
    }

    public NavigationInstruction getNavigationInstruction() {
        return mNavigationInstruction;
    }

    /**
     * The router callbacks of the page's opener.
     */
    public List<Integer> getRouterCallBackList() {
        return mRouterCallBackList;
    }

    public boolean getRefreshEnable() {
        return mRefreshEnable;
    }

    /**
     * Can be called before the view exists; the flag is kept and onViewCreated applies it.
     */
    public void setRefreshEnable(boolean refreshEnable) {
        mRefreshEnable = refreshEnable;
        if (mRefreshLayout != null) {
            mRefreshLayout.setCanMove(refreshEnable);
        }
    }

    /**
     * With it off, going back leaves the page at once instead of stepping back through its
     * history.
     */
    public void setH5PopGestureEnable(boolean enable) {
        mH5PopGestureEnable = enable;
    }

    public String getWebViewTag() {
        return mWebViewTag;
    }

    public void setWebViewTag(String tag) {
        mWebViewTag = tag;
    }

    public String getBundleName() {
        return arguments().getString(ARGUMENT_BUNDLE_NAME);
    }

    /**
     * The data that the opener handed this page, as JSON, or null.
     */
    public String getH5Data() {
        Activity activity = getActivity();
        // Read from the hosting activity's intent rather than the arguments, so every fragment in
        // that activity sees the same data.
        return activity == null ? null : activity.getIntent().getStringExtra(EXTRA_H5_DATA);
    }

    public void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * The back key or button: a step back in the page's history, or else the activity closes.
     */
    public void onClickBackNative() {
        // A null view, a turned-off gesture or an empty history each lead straight to finishing
        // the activity.
        if (mWebView != null && mH5PopGestureEnable && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Waits for the result of a page that this one opens; the listener is called once.
     */
    public void setOnActivityResultCompletedListener(JsToNativeCallBack<String> listener) {
        // A second call before any result replaces the first listener, which is then never called.
        mActivityResultListener = listener;
    }

    /**
     * A page that this one opened hands back its result.
     */
    public void onActivityResultCompleted(String result) {
        // Cleared before the call, so a repeated result, or a listener that sets a new one, cannot
        // fire the old listener again.
        JsToNativeCallBack<String> listener = mActivityResultListener;
        mActivityResultListener = null;
        if (listener != null) {
            listener.callBack(result);
        }
    }

    /**
     * The page gets the events posted to JarvisEventStation under this name, as Jockey events of
     * the same name.
     */
    public void addObserver(String name) {
        // A name that is already observed is ignored, so each event reaches the page once per
        // registration.
        if (mObservers.containsKey(name)) {
            return;
        }
        JarvisEventStation.Observer observer = new JarvisEventStation.Observer() {
            @Override
            public void onEvent(String event, Map<String, Object> data) {
                if (mWebView != null) {
                    getJockey().send(event, mWebView, data);
                }
            }
        };
        mObservers.put(name, observer);
        JarvisEventStation.getInstance().registerObserver(name, observer);
    }

    public void removeObserver(String name) {
        // Removing a name that was never observed does nothing.
        JarvisEventStation.Observer observer = mObservers.remove(name);
        if (observer != null) {
            JarvisEventStation.getInstance().unregisterObserver(name, observer);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the lifecycle so the web view pauses and resumes along with the fragment.
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the web view complete a file choice started from the chooser above.
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        // The pop is logged first, pairing with the push logged in onViewCreated.
        hybridLog("pop", null, null, null, null);
        // Iterates over a copy because removeObserver deletes from mObservers.
        for (String name : new ArrayList<>(mObservers.keySet())) {
            removeObserver(name);
        }
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // The view is detached before destroy, and the field is then nulled, so the null
            // checks elsewhere skip the dead view.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Leaves the manager's list only here, so the list can still hold fragments whose views
        // are already gone.
        JarvisWebviewManager.remove(this);
        super.onDestroy();
    }
}
