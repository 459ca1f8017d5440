/*
 * Only declares an empty nested ListBean, and neither class holds data.
 */
package com.lanvitor.apps.roadc.bean.live;

public class MyLiveTagBean {
    public static class ListBean {
    }
}
