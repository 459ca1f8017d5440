/*
 * Has no fields, so it carries nothing beyond its type.
 */
package com.lanvitor.apps.roadc.onlineStore.bean;

public class HeadGiveCarResultBean {
}
