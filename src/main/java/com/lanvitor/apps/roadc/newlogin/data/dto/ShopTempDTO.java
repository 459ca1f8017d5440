/*
 * Plain data holder for a shop's name, code and address.
 */
package com.lanvitor.apps.roadc.newlogin.data.dto;

public class ShopTempDTO {

    public String shopName;
    public String shopCode;
    public String address;

}
