/*
 * Lets an item report and replace its current StatusType value.
 */
package com.lanvitor.apps.roadc.common.interfaces;

import com.lanvitor.apps.roadc.common.interfaces.enums.StatusType;

public interface ExpandableStatusFix {
    //获得状态
    StatusType getStatus();

    //设置状态
    void setStatus(StatusType initialExpanded);
}
