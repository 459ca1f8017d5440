/*
 * Receives the four values l, t, oldl and oldt for each scroll change.
 */
package com.lanvitor.towerwebview.callback;

public interface OnScrollListener {
    void onScroll(int l, int t, int oldl, int oldt);
}
