package com.lanvitor.fengche.lib.base.model.dict;

/**
 * Kinds of dictionary entries; the name is stored as DictModel's type.
 */
public enum DictType {
    CAR_USE_TYPE
}
