/*
 * Contract for an object offering a fourth conversion to T.
 */
package com.lanvitor.android.rxvm2.model;

public interface Mapping4<T> {
    T transform4();
}
