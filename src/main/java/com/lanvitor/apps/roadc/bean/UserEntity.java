/*
 * Holds one user's letter, nick, icon URL and pbid, which only the constructor sets, plus name1
 * and province fields that only setters fill. Implements IndexableEntity, so the same letter that
 * getLetter returns is also the value offered for indexing.
 */
package com.lanvitor.apps.roadc.bean;

import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableEntity;

public class UserEntity implements IndexableEntity {

    private String letter;
    private String nick;
    private String iconUrl;
    private String pbid;
    private String name1;
    private String province_id;
    private String province_name;

    public UserEntity(String letter, String nick, String iconUrl, String pbid) {
        this.letter = letter;
        this.nick = nick;
        this.iconUrl = iconUrl;
        this.pbid = pbid;
    }

    public String getLetter() {
        return letter;
    }

    public String getNick() {
        return nick;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPbid() {
        return pbid;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    /**
     * Returns the constructor's letter unchanged. A null letter passed in comes back as null, and
     * the letter cannot change later because it has no setter.
     */
    @Override
    public String getFieldIndexBy() {
        return letter;
    }
}
