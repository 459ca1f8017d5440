/*
 * Startup screen that marks the app status, makes the status bar translucent with light-mode
 * icons, then either starts a location request or stores a fixed default city string and code.
 * Which of the two happens depends on IntimacyUtils.isAgree(). In both cases it routes to
 * "/common/home" and finishes itself.
 */
package com.lanvitor.apps.roadc.activity;

import android.os.Bundle;

import com.lanvitor.apps.roadc.utils.IntimacyUtils;
import com.lanvitor.apps.roadc.utils.appstatus.AppStatusManageUtils;
import com.lanvitor.apps.roadc.utils.location.LocationHelper;
import com.lanvitor.apps.roadc.utils.location.LocationPrefrencesUtlis;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.commonlibs.appupdate.utils.YiLuStatusBarHelper;

import me.yokeyword.fragmentation.SupportActivity;

public class SplashActivity extends SupportActivity {

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStatusManageUtils.getInstance().setAppStatus(2);

        YiLuStatusBarHelper.translucent(this, 0);
        YiLuStatusBarHelper.setStatusBarLightMode(this);

        super.onCreate(savedInstanceState);
        if(IntimacyUtils.isAgree()) {
            // The listener's complete() is empty, and goActivity() runs right after, so navigation
            // never waits for the location result.
            LocationHelper.getInstance().
                    location(this, true, new LocationHelper.LocationReportCompleteListener() {
                        @Override
                        public void complete() {

                        }
                    });
        }else{
            LocationPrefrencesUtlis.setChooseAddressStr(this,"北京");
            LocationPrefrencesUtlis.setCityCode(this,"00002");
        }
        goActivity();
    }


    private void goActivity() {
        // finish() removes the splash from the back stack, so pressing back on the home route does
        // not return here.
        ARouterUtils.navigation("/common/home");
        finish();


    }

}
