package com.lanvitor.android.jarvis.webview.bridge;

import com.lanvitor.android.jarvis.webview.bridge.model.JarvisWebviewData;
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment;

import java.util.Map;

/**
 * Handles one of the private protocols that the module bridge intercepts.
 */
public abstract class JarvisWebviewSystemsHandler {

    public abstract void dealEvent(JarvisWebviewFragment fragment, JarvisWebviewData<Map, Map> data);
}
