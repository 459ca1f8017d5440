/*
 * A mutable pair of an int type code and a name, both of which can be set after construction,
 * unlike most beans here.
 */
package com.lanvitor.apps.roadc.bean.choose;

public class TagBean {
    private int type;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
