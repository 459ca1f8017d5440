/*
 * Declares an empty class with no fields or methods.
 */
package com.lanvitor.apps.roadc.bean.index;

public class IndexCateListBean {
}
