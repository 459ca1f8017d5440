/*
 * Declares an empty type with no fields or methods.
 */
package com.lanvitor.apps.roadc.bean.article;

public class WorksVideoBean {
}
