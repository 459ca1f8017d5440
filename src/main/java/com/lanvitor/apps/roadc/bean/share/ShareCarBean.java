/*
 * An empty class with no fields or methods; it carries no data.
 */
package com.lanvitor.apps.roadc.bean.share;

public class ShareCarBean {
}
