/*
 * Plain data holder for one ticket detail record: nineteen String fields, each reached through a
 * getter and setter that copy the reference with no validation, conversion or defaults, so any
 * field never set stays null.
 */
package com.lanvitor.apps.roadc.bean.ticket;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so Java derives the version ID from the class
 * shape, and adding, removing or renaming a field changes the serialized form.
 */
public class TicketDetailBeanNew implements Serializable {
    private String id;
    private String pcLogo;
    private String title;
    private String pcId;
    private String shopName;
    private String face;
    /**
     * Amounts such as this and cash_total are stored as text, so callers must parse them before
     * doing arithmetic, and must handle null or a malformed number.
     */
    private String helpAmt;
    /**
     * The snake_case fields keep their underscores in the accessor names (getCoupon_no,
     * setUser_name), so renaming a field here also renames the methods callers use.
     */
    private String coupon_no;
    private String pic_coupon_no;
    private String helpStatus;
    /**
     * helpNum and minHelpNum are both Strings, so comparing them as text gives wrong answers:
     * "10".compareTo("9") is negative. Parse both as integers before checking one against the
     * other.
     */
    private String helpNum;
    private String minHelpNum;
    private String user_name;
    private String card_number;
    private String idcard_number;
    private String cash_total;
    /**
     * The status and its description are separate fields, and nothing here keeps them in step.
     * Setting one leaves the other unchanged.
     */
    private String audit_status;
    private String audit_status_desc;
    /**
     * The time is kept as a raw string with no format enforced, so any ordering or date math needs
     * parsing first.
     */
    private String apply_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPcLogo() {
        return pcLogo;
    }

    public void setPcLogo(String pcLogo) {
        this.pcLogo = pcLogo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPcId() {
        return pcId;
    }

    public void setPcId(String pcId) {
        this.pcId = pcId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getHelpAmt() {
        return helpAmt;
    }

    public void setHelpAmt(String helpAmt) {
        this.helpAmt = helpAmt;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }

    public String getPic_coupon_no() {
        return pic_coupon_no;
    }

    public void setPic_coupon_no(String pic_coupon_no) {
        this.pic_coupon_no = pic_coupon_no;
    }

    public String getHelpStatus() {
        return helpStatus;
    }

    public void setHelpStatus(String helpStatus) {
        this.helpStatus = helpStatus;
    }

    public String getHelpNum() {
        return helpNum;
    }

    public void setHelpNum(String helpNum) {
        this.helpNum = helpNum;
    }

    public String getMinHelpNum() {
        return minHelpNum;
    }

    public void setMinHelpNum(String minHelpNum) {
        this.minHelpNum = minHelpNum;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getIdcard_number() {
        return idcard_number;
    }

    public void setIdcard_number(String idcard_number) {
        this.idcard_number = idcard_number;
    }

    public String getCash_total() {
        return cash_total;
    }

    public void setCash_total(String cash_total) {
        this.cash_total = cash_total;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public String getAudit_status_desc() {
        return audit_status_desc;
    }

    public void setAudit_status_desc(String audit_status_desc) {
        this.audit_status_desc = audit_status_desc;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }
}
