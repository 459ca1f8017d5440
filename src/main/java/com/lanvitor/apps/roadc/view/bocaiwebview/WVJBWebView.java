/*
 * Carries JSON messages both ways between native code and the loaded page. Outgoing calls and
 * answers pass through send(), which queues them in pendingMessages while a page is loading and
 * otherwise hands them to the page through dispatch(). onPageLoaded() injects BRIDGE_JS and then
 * flushes the queue in order. Text arriving from the page through WVJBInterface.notice is posted
 * to the main thread and parsed by receive(), which either completes a stored native callback or
 * runs a registered handler with a responder. BridgeWebViewClient wraps whatever client is set and
 * drives the queue from page start and finish.
 */
package com.lanvitor.apps.roadc.view.bocaiwebview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A web view with a JavaScript bridge: the page calls native handlers registered with
 * registerHandler, and native code calls the page's handlers with callHandler; either side may
 * answer through a callback.
 * <p>
 * Messages are JSON objects: a call {handlerName, data, callbackId} or an answer {responseId,
 * responseData}. The page sends them with WVJBInterface.notice(json); native code delivers them to
 * WebViewJavascriptBridge._handleMessageFromNative(json), which the view adds to every page it
 * loads (with registerHandler and callHandler for the page's own code, and the document event
 * "WebViewJavascriptBridgeReady"). Calls made before that are sent once the page has loaded.
 */
public class WVJBWebView extends WebView {

    /**
     * Installs window.WebViewJavascriptBridge in the page. The early return keeps the handlers and
     * callbacks of a page that already has the bridge, so injecting it again is harmless. Page
     * callbacks get the ids js_0, js_1 and so on, and a call with no page handler is still
     * answered, without data, when the native side asked for an answer.
     */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0;"
            + "function send(msg){WVJBInterface.notice(JSON.stringify(msg));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,callback){var msg={handlerName:name,data:data};"
            + "if(callback){var id='js_'+(uid++);callbacks[id]=callback;msg.callbackId=id;}send(msg);},"
            + "_handleMessageFromNative:function(json){var msg=JSON.parse(json);"
            + "if(msg.responseId){var cb=callbacks[msg.responseId];delete callbacks[msg.responseId];"
            + "if(cb){cb(msg.responseData);}return;}"
            + "var handler=handlers[msg.handlerName];var respond=function(data){"
            + "if(msg.callbackId){send({responseId:msg.callbackId,responseData:data});}};"
            + "if(handler){handler(msg.data,respond);}else{respond();}}};"
            + "var ready=document.createEvent('Events');ready.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(ready);"
            + "})();";

    /**
     * Moves bridge calls from the background thread onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a handler name to its native handler; registering the same name again replaces the
     * earlier handler.
     */
    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    /**
     * Callbacks waiting for the page's answer, keyed by the callbackId that was sent; each stays
     * until its answer arrives and is then removed.
     */
    private final Map<String, WVJBResponseCallback> responseCallbacks = new HashMap<>();
    /**
     * Non-null while the current page has no bridge yet, and messages sent then wait here in
     * order. It starts non-null, so calls made before the first load are kept; null means messages
     * go straight to the page.
     */
    private List<String> pendingMessages = new ArrayList<>();
    /**
     * Counter for callback ids; it is pre-incremented, so the first id is java_cb_1.
     */
    private long uniqueId;

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Both the bridge script and the page's calls need JavaScript.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JavascriptBridge(), "WVJBInterface");
        // This goes through the override below, so the bridge is installed on every page load even
        // if no caller sets a client.
        setWebViewClient(new WebViewClient());
    }

    /**
     * The client is wrapped so that the bridge is added to each page when it has loaded.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Every client set here, including later replacements, is wrapped, and the wrapper
        // forwards to it.
        super.setWebViewClient(new BridgeWebViewClient(client));
    }

    public <T, R> void registerHandler(String handlerName, WVJBHandler<T, R> handler) {
        // A null name or handler is ignored.
        if (handlerName != null && handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public <T> void callHandler(String handlerName, Object data, WVJBResponseCallback<T> responseCallback) {
        try {
            JSONObject message = new JSONObject();
            message.put("handlerName", handlerName);
            // JSONObject.put with a null value removes the key, so the page then sees data as
            // undefined.
            message.put("data", data);
            if (responseCallback != null) {
                // Example: the first call with a callback sends callbackId java_cb_1 and keeps the
                // callback under that id.
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
            send(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void send(JSONObject message) {
        String json = message.toString();
        if (pendingMessages != null) {
            pendingMessages.add(json);
        } else {
            dispatch(json);
        }
    }

    private void dispatch(String json) {
        // JSONObject.quote turns the JSON text into a JavaScript string literal with its quotes
        // escaped, which _handleMessageFromNative parses back with JSON.parse; {"a":1} becomes
        // "{\"a\":1}".
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(json) + ");", null);
    }

    @SuppressWarnings("unchecked")
    private void receive(String json) {
        try {
            JSONObject message = new JSONObject(json);
            // optString with a null default returns null when the key is absent, which tells
            // answers apart from calls; an answer whose id is not waiting is ignored.
            String responseId = message.optString("responseId", null);
            if (responseId != null) {
                WVJBResponseCallback callback = responseCallbacks.remove(responseId);
                if (callback != null) {
                    callback.onResult(value(message, "responseData"));
                }
                return;
            }
            final String callbackId = message.optString("callbackId", null);
            // The responder handed to the handler sends an answer only if the page supplied a
            // callbackId, and it goes through send(), so it waits in the queue if a new page is
            // loading.
            WVJBResponseCallback<Object> respond = data -> {
                if (callbackId == null) {
                    return;
                }
                try {
                    JSONObject answer = new JSONObject();
                    answer.put("responseId", callbackId);
                    answer.put("responseData", data);
                    send(answer);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            };
            // With no handler for the name the call is answered at once without data, so a waiting
            // page callback still runs.
            WVJBHandler handler = handlers.get(message.optString("handlerName"));
            if (handler != null) {
                // The handler receives the data as value() returns it: a String or null.
                handler.handler(value(message, "data"), respond);
            } else {
                respond.onResult(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A string value as it is, an object or array as its JSON text, and null when absent.
     */
    private static String value(JSONObject message, String key) {
        // opt returns null for a missing key and JSONObject.NULL for a JSON null, and both give
        // null. Other values give their text: a data of {"a":1} gives the string {"a":1}, and the
        // number 5 gives "5".
        Object value = message.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        return value.toString();
    }

    private void onPageLoaded() {
        // Injected on every finish; the script's own guard keeps a bridge that is already there.
        evaluateJavascript(BRIDGE_JS, null);
        List<String> messages = pendingMessages;
        // Cleared before the flush, so anything sent from here on goes straight to the page;
        // queued messages go out in the order they were sent.
        pendingMessages = null;
        if (messages != null) {
            for (String json : messages) {
                dispatch(json);
            }
        }
    }

    /**
     * A native handler of the page's calls; it may answer through the callback.
     */
    public interface WVJBHandler<T, R> {
        void handler(T data, WVJBResponseCallback<R> callback);
    }

    /**
     * Receives the answer of the other side.
     */
    public interface WVJBResponseCallback<T> {
        void onResult(T data);
    }

    /**
     * The object the page reaches as WVJBInterface; its calls come on a background thread.
     */
    public final class JavascriptBridge {
        @JavascriptInterface
        public void notice(final String json) {
            // Posted to the main looper, so receive(), the maps it touches and the handlers it
            // runs all run on the main thread.
            mainHandler.post(() -> receive(json));
        }
    }

    private class BridgeWebViewClient extends WebViewClient {
        /**
         * The caller's client, to which every overridden callback is passed on.
         */
        private final WebViewClient client;

        BridgeWebViewClient(WebViewClient client) {
            this.client = client;
        }

        /**
         * This and the callbacks below, apart from page start and finish, only pass through to the
         * wrapped client and return its results unchanged.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Calls made from now on wait for the new page's bridge.
            if (pendingMessages == null) {
                // An existing queue is kept, so messages still waiting from an earlier load carry
                // over to this one.
                pendingMessages = new ArrayList<>();
            }
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The bridge is installed and the queue flushed before the wrapped client hears of the
            // finish, so calls it makes there go straight to the page.
            onPageLoaded();
            client.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(view, request, error);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            client.onLoadResource(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return client.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return client.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            client.onReceivedHttpError(view, request, response);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            client.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            client.onReceivedClientCertRequest(view, request);
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            client.onReceivedLoginRequest(view, realm, account, args);
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            client.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            client.onFormResubmission(view, dontResend, resend);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            client.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return client.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            client.onUnhandledKeyEvent(view, event);
        }
    }
}
