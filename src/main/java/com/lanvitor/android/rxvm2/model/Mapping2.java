/*
 * Contract for an object offering a second conversion to T.
 */
package com.lanvitor.android.rxvm2.model;

public interface Mapping2<T> {
    T transform2();
}
