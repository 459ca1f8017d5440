/*
 * Contract for an object that turns itself into a T.
 */
package com.lanvitor.android.rxvm2.model;

public interface Mapping<T> {
    T transform();
}
