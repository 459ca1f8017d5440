package com.lanvitor.android.sdk.mobstat.lib.entry;

/**
 * One page view: its attributes as a JSON object string and the user it belongs to.
 */
public class PageEntry {

    protected String attributes;
    protected String userTag;

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public String getUserTag() {
        return userTag;
    }
}
