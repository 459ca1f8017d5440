/*
 * Plain data holder for a shop that getShopByPhone returns.
 */
package com.lanvitor.apps.roadc.activity.mine.data;

public class ShopDTO {

    public String shopCode;
    public String shopName;
    public String phone;
}
