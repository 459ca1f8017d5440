package com.lanvitor.apps.roadc.bean;

import java.io.Serializable;

public class ComparePbBean implements Serializable {

    private String pbid;
    private String name;
    private String img;

    public String getPbid() {
        return pbid;
    }

    public void setPbid(String pbid) {
        this.pbid = pbid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
