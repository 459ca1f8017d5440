/*
 * Contract for saving an SpmDAO and for building the current SpmInfo.
 */
package com.lanvitor.anroid.sdk.bdappinfo.utils;

import com.lanvitor.anroid.sdk.bdappinfo.model.SpmDAO;
import com.lanvitor.anroid.sdk.bdappinfo.model.SpmInfo;

public interface ISpm {

    void putSpm(SpmDAO spmDAO);

    SpmInfo initSpmInfo();
}
