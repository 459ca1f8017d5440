/*
 * Only nests the Serializable TagsBean, a single tag name, which LiveListBean uses for its tag
 * list.
 */
package com.lanvitor.apps.roadc.bean.live;

import java.io.Serializable;

public class LiveTagListBean {
    public static class ListBean {
        public static class TagsBean implements Serializable {
            private String tagName;

            public String getTagName() {
                return tagName;
            }
        }
    }
}
