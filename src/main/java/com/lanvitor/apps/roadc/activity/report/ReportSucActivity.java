/*
 * Shows a report-success screen whose window is 72% of the screen width and which closes when the
 * confirm button is tapped. Example: a 1080-pixel-wide screen gives 1080 × 0.72 = 777.6, cast down
 * to 777 pixels.
 */
package com.lanvitor.apps.roadc.activity.report;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

public class ReportSucActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (getWindow() != null && getWindow().getAttributes() != null) {
            // The width is written into the window attributes before super.onCreate and
            // setContentView run.
            getWindow().getAttributes().width = (int) (SysUtils.getScreenWidth(this) * 0.72f);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_suc_layout);
        initListener();
    }

    protected Boolean isShowTitle() {
        return false;
    }

    public void initListener() {
        findViewById(R.id.determine_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without returning a result to the caller.
                finish();
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    public void initData() {

    }

    public void initView(View mContentView) {

    }
}
