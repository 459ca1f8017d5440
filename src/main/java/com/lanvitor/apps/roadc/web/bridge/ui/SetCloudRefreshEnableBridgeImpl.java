/*
 * Lets page script switch pull-to-refresh on or off, and set a refresh-page flag kept in a boolean
 * array shared with whoever created this bridge.
 */
package com.lanvitor.apps.roadc.web.bridge.ui;

import com.lanvitor.android.webview.Tower;
import com.lanvitor.android.webview.helper.Callback;
import com.lanvitor.android.webview.helper.utils.MapUtil;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.LogicBridge;
import com.lanvitor.segment.DestinyRefreshLayout;

import java.util.Map;

public class SetCloudRefreshEnableBridgeImpl implements LogicBridge {

    private boolean[] mRefreshPage;
    private DestinyRefreshLayout mRefreshLayout;

    public SetCloudRefreshEnableBridgeImpl(boolean[] mRefreshPage, DestinyRefreshLayout refreshLayout) {
        this.mRefreshPage = mRefreshPage;
        mRefreshLayout = refreshLayout;
    }

    @Override
    public Callback bridgeCallback() {
        return new Callback<Map>() {
            @Override
            public void call(Tower<Map, Object> tower) {
                String show = MapUtil.optString(tower.getData(), "show", "0");
                int anInt = MapUtil.optInt(tower.getData(), "refreshPage", 0);
                // A refreshPage of 0, or a missing one since 0 is the default, writes true; any
                // other number, such as 1, writes false.
                mRefreshPage[0] = anInt == 0 ? true : false;
                // Only the exact string "1" enables the layout; a missing show falls back to "0"
                // and disables it.
                mRefreshLayout.setEnabled("1".equals(show));
            }
        };
    }

    @Override
    public String nameOfBridge() {
        return "setRefreshEnable";
    }
}
