/*
 * Entry point for incoming scheme links. It reads the link's "data" query parameter and starts the
 * splash route when no MainActivity is on the tracked activity stack. It then opens the "data"
 * value as a route after 1500 ms, passes the whole URI to DistributionARouterActivityUtils and
 * finishes at once.
 */
package com.lanvitor.apps.roadc.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.lanvitor.android.router.core.Router;
import com.lanvitor.apps.roadc.utils.DistributionARouterActivityUtils;
import com.lanvitor.apps.roadc.utils.activity.ActivityManageUtils;

/**
 * Scheme过滤
 */
public class SchemeFilterActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = this.getIntent().getData();
        Log.i("TAG", "uri:" + uri);
        final String queryParameter = uri.getQueryParameter("data");
        Log.i("TAG", "queryParameter:" + queryParameter);
        if (!(ActivityManageUtils.getInstance().getStackSize() > 0 && ActivityManageUtils.getInstance().hasActivity("MainActivity"))) {
            Router.start(this, "road://open/splash");
        }
        if (queryParameter != null) {
            // The Handler is bound to this thread's looper, and finishing the activity does not
            // cancel the delayed post, so the route still opens; any exception from Router.start
            // is caught and printed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Router.start(SchemeFilterActivity.this, queryParameter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1500);
        }
        // Runs on every link, whether or not a "data" parameter was present.
        DistributionARouterActivityUtils.distribution(uri, this);
        finish();
    }
}
