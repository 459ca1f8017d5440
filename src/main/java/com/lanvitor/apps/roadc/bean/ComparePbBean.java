/*
 * Serializable item with pbid, name and img that plugs into the indexable list; getFieldIndexBy
 * returns name, so name is the field the index works from.
 */
package com.lanvitor.apps.roadc.bean;

import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableEntity;

import java.io.Serializable;

public class ComparePbBean implements Serializable, IndexableEntity {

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

    /**
     * Returns null when name was never set, so the index then has no value for this entry.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }
}
