/*
 * Declares no members, so an instance holds no data at all.
 */
package com.lanvitor.apps.roadc.bean.live;

public class FixedPublishTimeBean {
}
