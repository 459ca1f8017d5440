/*
 * Holds one ticket's details: id, title, face, pcLogo, shopName and valid, all strings with no
 * setters, so they are filled by reflection or stay null.
 */
package com.lanvitor.apps.roadc.bean.ticket;

public class TicketDetailBean {
    private String id;
    private String title;
    private String face;
    private String pcLogo;
    private String shopName;
    /**
     * valid is kept as text, not parsed into a date or flag.
     */
    private String valid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFace() {
        return face;
    }

    public String getPcLogo() {
        return pcLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public String getValid() {
        return valid;
    }
}
