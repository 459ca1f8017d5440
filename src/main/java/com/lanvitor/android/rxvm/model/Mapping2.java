/*
 * Single-conversion contract like Mapping, exposed under the method name transform2.
 */
package com.lanvitor.android.rxvm.model;

public interface Mapping2<T> {
    T transform2();
}
