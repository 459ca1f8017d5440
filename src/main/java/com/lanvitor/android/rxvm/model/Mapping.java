/*
 * Lets a network data type convert itself into a UI value.
 */
package com.lanvitor.android.rxvm.model;

/**
 * 用于转换网络数据成对应UI实体
 */
public interface Mapping<T> {
    T transform();
}
