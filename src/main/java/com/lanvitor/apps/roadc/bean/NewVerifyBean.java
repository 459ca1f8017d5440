/*
 * The outer class has no fields of its own and only scopes LBean, which holds an int plus url,
 * appkey, scene and token strings, all read-only.
 */
package com.lanvitor.apps.roadc.bean;

public class NewVerifyBean {

    public static class LBean {

        private int t;
        private String url;
        private String appkey;
        private String scene;
        private String token;

        public int getT() {
            return t;
        }

        public String getUrl() {
            return url;
        }

        public String getAppkey() {
            return appkey;
        }

        public String getScene() {
            return scene;
        }

        public String getToken() {
            return token;
        }
    }
}
