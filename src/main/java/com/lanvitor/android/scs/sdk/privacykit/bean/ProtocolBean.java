/*
 * Holds one protocol entry, a name and a url, read through getters.
 */
package com.lanvitor.android.scs.sdk.privacykit.bean;

public class ProtocolBean {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
