package com.lanvitor.fengche.lib.base.model.dict;

/**
 * One dictionary entry: a code and its display name, of a DictType, at position dindex.
 */
public class DictModel {

    private int id;
    private String type;
    private String code;
    private String name;
    private int dindex;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDindex(int dindex) {
        this.dindex = dindex;
    }
}
