/*
 * Lists broadcast platforms. Each entry gives a platform id and name, an icon, a live text and a
 * QR-code URL.
 */
package com.lanvitor.apps.roadc.bean.live;

import java.io.Serializable;
import java.util.List;

public class LiveTabBean {
    private List<LiveTabDetailBean> list;

    public List<LiveTabDetailBean> getList() {
        return list;
    }

    /**
     * Must stay Serializable because LiveListBean, which is Serializable, holds a list of these
     * entries.
     */
    public static class LiveTabDetailBean implements Serializable {
        private String platform_name;
        private String icon;
        private String live_text;
        private String live_qrcode_url;
        /**
         * The platform id is a String, like every other field in this entry.
         */
        private String platform_id;

        public String getPlatform_name() {
            return platform_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getLive_text() {
            return live_text;
        }

        public String getLive_qrcode_url() {
            return live_qrcode_url;
        }

        public String getPlatform_id() {
            return platform_id;
        }
    }
}
