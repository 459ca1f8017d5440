/*
 * Enum singleton over a static Stack of tracked pages; toList returns a copy in push order, oldest
 * first.
 */
package com.lanvitor.library.pagetrackplugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

enum PageTrackStack {
    INSTANCE;
    private static Stack<PageTrackVO> stack = new Stack<>();

    public List<PageTrackVO> toList() {

        return new ArrayList<>(stack);
    }

    public PageTrackVO push(PageTrackVO vo) {

        return stack.push(vo);
    }

    public void clean() {

        stack.clear();
    }
}
