/*
 * Keeps captured events in memory for the whole process in push order, and hands out newest-first
 * copies for display.
 */
package com.lanvitor.android.appcenter.trackplugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

enum TrackStack {
    INSTANCE;
    private Stack<TrackVO> stack = new Stack<>();

    public void clean() {
        stack.clear();
    }

    public void put(TrackVO trackVO) {
        stack.push(trackVO);
    }

    public List<TrackVO> getAllInList() {
        // Copies the stack, then reverses the copy, so pushes of A, B, C come back as [C, B, A].
        ArrayList<TrackVO> list = new ArrayList<>(stack);
        Collections.reverse(list);
        return list;
    }

}
