package com.lanvitor.apps.roadc.bean;

/**
 * Adds a series, a model, two prices and a picture to the fields of CarDetailBean.ActivityBean.
 * id, uid and user_phone have only getters. Every other field can also be set.
 */
public class AdvisoryBean extends CarDetailBean.ActivityBean {

    private String id;
    private String uid;
    private String psid;
    private String psname;
    private String mid;
    private String mname;
    /**
     * Read-only here, like id and uid: no setter exists in this class.
     */
    private String user_phone;
    /**
     * Both prices are kept as strings, so any arithmetic needs parsing first.
     */
    private String price;
    private String market_price;
    /**
     * The same psid-to-leadPic fields appear in the model items of the ask-price model beans,
     * which also carry an infoid.
     */
    private String leadPic;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getPsid() {
        return psid;
    }

    public void setPsid(String psid) {
        this.psid = psid;
    }

    public String getPsname() {
        return psname;
    }

    public void setPsname(String psname) {
        this.psname = psname;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getLeadPic() {
        return leadPic;
    }

    public void setLeadPic(String leadPic) {
        this.leadPic = leadPic;
    }
}
