/*
 * Carries a udid and, through DataChecker's verify hook, asserts that it is not empty, reporting
 * it under the label getUdid.
 */
package com.lanvitor.anroid.sdk.bdappinfo.model;

import com.lanvitor.android.dataexceptionuploader.FieldEmptyAssert;
import com.lanvitor.android.rxvm2.DataChecker;

public class SpmTO extends DataChecker {

    private String udid;
    public SpmTO(String udid){
        this.udid = udid;
    }

     @Override
    public void verify() {
         assertValue(new FieldEmptyAssert("getUdid",udid));
    }




}
