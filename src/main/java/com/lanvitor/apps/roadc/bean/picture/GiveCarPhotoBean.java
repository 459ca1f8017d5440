/*
 * Declares no members, so an instance carries no data at all.
 */
package com.lanvitor.apps.roadc.bean.picture;

public class GiveCarPhotoBean {
}
