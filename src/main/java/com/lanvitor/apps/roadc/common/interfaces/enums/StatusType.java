package com.lanvitor.apps.roadc.common.interfaces.enums;

/**
 * Whether an expandable item is open or closed.
 */
public enum StatusType {
    EXPANDED,
    COLLAPSED
}
