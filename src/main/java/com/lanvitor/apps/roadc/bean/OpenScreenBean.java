/*
 * Wraps one open-screen ad: its id and image address, plus a local path and a file name that,
 * unlike the other two, can be set from code.
 */
package com.lanvitor.apps.roadc.bean;

import java.io.Serializable;

public class OpenScreenBean {

    private OpenScreenAdBean openScreenAd;

    public OpenScreenAdBean getOpenScreenAd() {
        return openScreenAd;
    }

    /**
     * Serializable on its own even though the outer bean is not; a static nested class does not
     * pull its outer class into serialization.
     */
    public static class OpenScreenAdBean implements Serializable {

        private String aid;
        private String imgsrc;
        private String localPath;
        private String localFileName;

        public String getAid() {
            return aid;
        }

        public String getImgsrc() {
            return imgsrc;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getLocalFileName() {
            return localFileName;
        }

        public void setLocalFileName(String localFileName) {
            this.localFileName = localFileName;
        }
    }
}
