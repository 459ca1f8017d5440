package com.lanvitor.apps.roadc.bean;

/**
 * A model as one dealer prices it (the car price page, /baojia/carpricedetail).
 */
public class CarDetailBean {
    private String mid;
    private String mname;
    private String psname;
    private String leadPic;
    private String price;
    private String guide_price;
    private String shopCode;
    private String shopName;
    private String shopAddress;

    public String getMid() {
        return mid;
    }

    public String getMname() {
        return mname;
    }

    public String getPsname() {
        return psname;
    }

    public String getLeadPic() {
        return leadPic;
    }

    public String getPrice() {
        return price;
    }

    public String getGuide_price() {
        return guide_price;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    /** The car of the ask-price form: AskPriceActivityPresenterImpl hands the form's AdvisoryBean on as one. */
    public static class ActivityBean {
    }
}
