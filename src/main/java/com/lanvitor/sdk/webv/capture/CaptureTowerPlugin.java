package com.lanvitor.sdk.webv.capture;

/**
 * Screen captures of tower web pages. The app starts no capture, so a page's host has nothing to
 * release when it calls onDestroy.
 */
public final class CaptureTowerPlugin {

    private CaptureTowerPlugin() {
    }

    public static void onDestroy() {
    }
}
