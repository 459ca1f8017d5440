/*
 * Callback that CharHelper's input filter runs for each rejected character.
 */
package com.lanvitor.apps.destiny.sdk.appsession.helper;

public interface HintCallBack {
    void action();
}
