/*
 * A page-view record for statistics whose fields can be read by name. allFields lists the seven
 * names and value maps each name to its field, so a caller can walk the record without knowing its
 * getters. attributes and userTag are inherited from PageEntry, and setUserId writes userTag.
 */
package com.lanvitor.android.sdk.sccroadmap.data;

import com.lanvitor.android.sdk.mobstat.lib.entry.PageEntry;

import java.util.Arrays;
import java.util.List;

/**
 * One page view: the page, the page before it, its type, when it was entered and how long it was
 * shown (ms), with the attributes and user of a PageEntry.
 */
public class Page extends PageEntry {

    /**
     * allFields answers the names in this order; a name added here needs a matching case in
     * value().
     */
    private static final List<String> FIELDS = Arrays.asList(
            "pageID", "prePageID", "pageType", "enterTime", "duration", "attributes", "userTag");

    private String pageID;
    private String prePageID;
    private int pageType;
    private long enterTime;
    private long duration;

    public String getPageID() {
        return pageID;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }

    public void setPrePageID(String prePageID) {
        this.prePageID = prePageID;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * The user id is stored in the inherited userTag, which value("userTag") and toString report.
     */
    public void setUserId(String userId) {
        this.userTag = userId;
    }

    /**
     * The names that value(String) answers for.
     */
    public List<String> allFields() {
        return FIELDS;
    }

    /**
     * pageType, enterTime and duration come back boxed, as Integer, Long and Long. A name that is
     * not in FIELDS answers null, the same as a string field that was never set.
     */
    public Object value(String field) {
        switch (field) {
            case "pageID":
                return pageID;
            case "prePageID":
                return prePageID;
            case "pageType":
                return pageType;
            case "enterTime":
                return enterTime;
            case "duration":
                return duration;
            case "attributes":
                return attributes;
            case "userTag":
                return userTag;
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        // attributes is printed without a name, as its own toString, after user.
        return "Page{pageID=" + pageID + ", prePageID=" + prePageID + ", pageType=" + pageType
                + ", enterTime=" + enterTime + ", duration=" + duration + ", user=" + userTag
                + ", " + attributes + "}";
    }
}
