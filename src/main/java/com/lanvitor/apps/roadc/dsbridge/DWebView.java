package com.lanvitor.apps.roadc.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A web view whose page can call methods of native objects. addJavascriptObject registers an
 * object under a namespace ("" or null for none); the page calls
 * window._dsbridge.call("namespace.method", '{"data": args, "_dscbstub": "callbackName"}').
 * Only methods marked @JavascriptInterface are reachable. A method (Object, CompletionHandler)
 * answers later through the handler, which calls window[callbackName](value) in the page; a method
 * (Object) answers at once, as the JSON {"code": 0, "data": value}. An unknown method answers
 * {"code": -1}.
 */
public class DWebView extends WebView {

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /**
     * The one object the page sees.
     */
    public class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return callNative(methodName, argStr);
        }
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
        }
    }

    private String callNative(String methodName, String argStr) {
        String namespace = "";
        String name = methodName == null ? "" : methodName;
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            namespace = name.substring(0, dot);
            name = name.substring(dot + 1);
        }
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        Object data = null;
        String callback = null;
        try {
            JSONObject args = new JSONObject(argStr == null ? "{}" : argStr);
            Object value = args.opt("data");
            // The natives read their arguments as JSON text.
            data = value == null || value == JSONObject.NULL ? null : String.valueOf(value);
            callback = args.optString("_dscbstub", null);
        } catch (Exception e) {
            data = argStr;
        }
        if (target != null) {
            try {
                Method async = target.getClass().getMethod(name, Object.class, CompletionHandler.class);
                if (async.isAnnotationPresent(JavascriptInterface.class)) {
                    async.invoke(target, data, new PageCallback(callback));
                    return result(0, null);
                }
            } catch (NoSuchMethodException ignored) {
                // Not asynchronous: try the synchronous form.
            } catch (Exception e) {
                return result(-1, String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
            try {
                Method sync = target.getClass().getMethod(name, Object.class);
                if (sync.isAnnotationPresent(JavascriptInterface.class)) {
                    return result(0, sync.invoke(target, data));
                }
            } catch (Exception ignored) {
                // Falls through to the unknown-method answer.
            }
        }
        return result(-1, "no such method: " + methodName);
    }

    private static String result(int code, Object data) {
        try {
            JSONObject ret = new JSONObject();
            ret.put("code", code);
            ret.put("data", data == null ? "" : data);
            return ret.toString();
        } catch (Exception e) {
            return "{\"code\":" + code + "}";
        }
    }

    /**
     * Hands a native answer to the page's callback on the main thread.
     */
    private class PageCallback implements CompletionHandler<Object> {
        private final String callback;

        PageCallback(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            if (callback == null || callback.isEmpty()) {
                return;
            }
            String value = JSONObject.quote(retValue == null ? "" : String.valueOf(retValue));
            String name = JSONObject.quote(callback);
            final String script = "try{window[" + name + "](" + value + ");delete window["
                    + name + "];}catch(e){}";
            post(() -> evaluateJavascript(script, null));
        }
    }
}
