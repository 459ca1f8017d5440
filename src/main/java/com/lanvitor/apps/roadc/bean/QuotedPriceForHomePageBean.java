package com.lanvitor.apps.roadc.bean;

/**
 * No caller reads a field of this answer.
 */
public class QuotedPriceForHomePageBean {
}
