/*
 * Callbacks a view implements to receive failure outcomes, each given an error message.
 */
package com.lanvitor.apps.roadc.networklib.common;

public interface ILoginView{
    void onSingleLoginView(String errorMessage);

    void onNoLogin(String errorMessage);

    void onAnOtherFailure(String errorMessage);

    void onUserDisable(String errorMessage);
}
