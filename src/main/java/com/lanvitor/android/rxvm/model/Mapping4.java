/*
 * Single-conversion contract like Mapping, exposed under the method name transform4.
 */
package com.lanvitor.android.rxvm.model;

public interface Mapping4<T> {
    T transform4();
}
