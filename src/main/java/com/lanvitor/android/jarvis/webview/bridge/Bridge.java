package com.lanvitor.android.jarvis.webview.bridge;

/**
 * A native handler that a web page calls by its name.
 */
public interface Bridge {

    String nameOfBridge();
}
