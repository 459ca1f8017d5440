/*
 * On each broadcast it checks connectivity. When the network is up, the spm switch in SpfSpm is on
 * and the saved result is not finished, it asks BDAppInfo to fetch spm info again.
 */
package com.lanvitor.anroid.sdk.bdappinfo.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanvitor.anroid.sdk.bdappinfo.BDAppInfo;
import com.lanvitor.anroid.sdk.bdappinfo.model.SpmDAO;
import com.lanvitor.anroid.sdk.bdappinfo.utils.NetUtils;

public class NetStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isNetAvailable = NetUtils.checkNet(context);

        if (isNetAvailable) {
            SpmDAO localSpm = SpfSpm.getInstance().getSpm();
            if (!localSpm.isFinished && SpfSpm.getInstance().isOpenSpmConfig()) {
                // 有网，且未进行统计
                BDAppInfo.INSTANCE.getSpmInfo(context);
            }
        }

    }
}
