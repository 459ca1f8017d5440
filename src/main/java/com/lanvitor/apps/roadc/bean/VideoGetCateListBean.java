/*
 * Wraps a list of categories, each a name and code pair. No setter exists, so getCateList returns
 * null unless code outside this class fills the field.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

public class VideoGetCateListBean {

    private List<CateListBean> cateList;

    public List<CateListBean> getCateList() {
        return cateList;
    }

    public static class CateListBean {

        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
