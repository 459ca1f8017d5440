package com.lanvitor.android.jarvis.webview.connectors;

import com.lanvitor.android.jarvis.webview.bridge.JarvisWebviewJsBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * What the app hands the web view library at start: the user's token and its own bridges, which
 * take precedence over the library's bridges of the same name.
 */
public final class JarvisWebviewConfig {

    private static final JarvisWebviewConfig DEFAULT = new JarvisWebviewConfig();

    private final Map<String, JarvisWebviewJsBridge<?, ?>> mBridges = new HashMap<>();
    private TokenCallback tokenCallback;

    private JarvisWebviewConfig() {
    }

    public static JarvisWebviewConfig getDefault() {
        return DEFAULT;
    }

    /**
     * Null until the app sets it; the user bridges answer nothing before that.
     */
    public TokenCallback getTokenCallback() {
        return tokenCallback;
    }

    public void setTokenCallback(TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    public synchronized void addBridge(JarvisWebviewJsBridge<?, ?> bridge) {
        mBridges.put(bridge.nameOfBridge(), bridge);
    }

    public synchronized JarvisWebviewJsBridge<?, ?> getBridge(String name) {
        return mBridges.get(name);
    }

    public interface TokenCallback {
        String getToken();
    }
}
