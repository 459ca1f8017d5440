/*
 * Wraps a View together with its on-screen bounds. reset reads the view's screen location and size
 * into rect, and the constructor copies that first result into originRect so later resets can be
 * compared against it. getParentElement lazily wraps the parent view. Equality and hashing follow
 * the wrapped view, so two Elements for the same View are equal.
 */
package com.lanvitor.plugincenter.nativeueplugin.base;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;

/**
 * Responsible for calculating all events such as View's positioning, width, and height, and is the container of View.
 * All View information is queried through this class, not directly from View.
 *
 */
public class Element {
    private Rect originRect = new Rect();
    /**
     * Holds the current bounds, refreshed by each reset call, while originRect keeps the values
     * from construction.
     */
    private Rect rect = new Rect();
    private int[] location = new int[2];
    private View view;
    private Element parentElement;

    public Element(View view) {
        this.view = view;
        reset();
        originRect.set(rect.left, rect.top, rect.right, rect.bottom);
    }

    public View getView() {
        return view;
    }

    public Rect getRect() {
        return rect;
    }

    public Rect getOriginRect() {
        return originRect;
    }

    public void reset() {
        view.getLocationOnScreen(location);

        int w = view.getWidth();
        int h = view.getHeight();
        int l = location[0];
        int r = l + w;
        int t = location[1];
        // Example: location (100, 250) and size 200x80 give rect (100, 250, 300, 330); on KitKat
        // and earlier the top and bottom move up by the status bar height.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            t -= DimenUtil.getStatusBarHeight();
        }
        int b = t + h;

        rect.set(l, t, r, b);
    }

    public Element getParentElement() {
        // Cached after the first success, but a parent that is not a View, as at the root, yields
        // null and is looked up again on the next call.
        if (parentElement == null) {
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
                parentElement = new Element(((View) parent));
            }
        }

        return parentElement;
    }

    public int getArea() {
        // Uses the view's current size directly rather than rect, so it does not depend on reset
        // having run.
        return view.getWidth() * view.getHeight();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Element element = (Element) o;

        return view != null ? view.equals(element.view) : element.view == null;
    }

    @Override
    public int hashCode() {
        return view != null ? view.hashCode() : 0;
    }
}
