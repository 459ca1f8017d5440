package com.lanvitor.apps.roadc.base;

/**
 * Lets a child screen switch the home tab button between its "back to top" and its normal face.
 */
public interface SendListener {

    void changeToTop();

    void changeToIndex();
}
