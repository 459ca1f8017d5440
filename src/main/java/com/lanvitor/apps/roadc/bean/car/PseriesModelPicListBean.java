/*
 * Holds one picture as a pic string and a bigPic string.
 */
package com.lanvitor.apps.roadc.bean.car;

public class PseriesModelPicListBean {
    private String pic;
    private String bigPic;

    public String getPic() {
        return pic;
    }

    public String getBigPic() {
        return bigPic;
    }
}
