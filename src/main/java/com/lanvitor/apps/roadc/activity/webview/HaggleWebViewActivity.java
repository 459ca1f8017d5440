/*
 * Loads a page given by the "url" Intent extra into an X5 web view and exposes two bridge handlers
 * to its script. One dials a phone number; the other opens a car price detail screen tagged with
 * this activity's sellerId. initData reads url and sellerId. initView shows the progress bar,
 * loads the page, attaches interWebListener to both web clients and registers the handlers. Back,
 * resume, stop and destroy handling mirror the other web view screens in this package.
 */
package com.lanvitor.apps.roadc.activity.webview;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.utils.permission.PhoneUtils;
import com.lanvitor.apps.roadc.utils.x5.InterWebListener;
import com.lanvitor.apps.roadc.utils.x5.WebProgress;
import com.lanvitor.apps.roadc.utils.x5.X5WebChromeClient;
import com.lanvitor.apps.roadc.utils.x5.X5WebView;
import com.lanvitor.apps.roadc.view.bocaiwebview.WVJBWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HaggleWebViewActivity extends BaseActivity {
    private String url;
    private X5WebView mWebView;
    private WebProgress progress;
    private X5WebChromeClient x5WebChromeClient;
    /**
     * Set by the ARouter injector and again in initData from the same "sellerId" extra; null when
     * that extra is absent.
     */
    String sellerId;
    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity;
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        if (mWebView != null) {
            mWebView.reload();
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
        }
    }

    @Override
    public void initData() {
        // With a null Intent, url stays null and sellerId keeps whatever the injector assigned.
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            sellerId = intent.getStringExtra("sellerId");
        }
    }

    /**
     * Shared by both web clients in initView; hides and advances the progress bar, and only error
     * code 1001 shows the network-error view.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            progress.hide();
        }
        @Override
        public void showErrorView(int type) {
            if (type == 1001) {
                statusLayoutManager.showNetWorkError();
            }
        }
        @Override
        public void startProgress(int newProgress) {
            progress.setWebProgress(newProgress);
        }
    };

    @JavascriptInterface
    public void initWebViewBridge() {
        mWebView.registerHandler("toPhone", new WVJBWebView.WVJBHandler<String, String>() {

            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject obj = new JSONObject(data);
                    List<String> phone = new ArrayList<>();
                    // A missing "phone" becomes an empty string, so the list always holds one
                    // entry.
                    phone.add(obj.optString("phone"));
                    PhoneUtils.toPhone(HaggleWebViewActivity.this,phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.registerHandler("toCarDetail", new WVJBWebView.WVJBHandler<String, String>() {

            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject obj = new JSONObject(data);
                    System.out.println(obj);
                    String id = obj.optString("id");
                    // Pairs the id sent by the page with the sellerId this activity was launched
                    // with, e.g. {"id":"7"} opens /baojia/carpricedetail with id "7" and the
                    // launch sellerId.
                    ARouter.getInstance().build("/baojia/carpricedetail")
                            .withString("id",id)
                            .withString("sellerId",sellerId)
                            .navigation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        mWebView = findViewById(R.id.web_view);
        progress = findViewById(R.id.progress);
        // Shown and tinted before loadUrl, so progress callbacks arriving during the first load
        // update a visible bar.
        progress.show();
        progress.setColor(getResources().getColor(R.color.progress));
        createTitleLayout("");
        mWebView.loadUrl(url);
        x5WebChromeClient = mWebView.getX5WebChromeClient();
        x5WebChromeClient.setWebListener(interWebListener);
        mWebView.getX5WebViewClient().setWebListener(interWebListener);

        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }

        initWebViewBridge();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A full-screen custom view is closed before web history is used; the default back
        // handling runs only when neither applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5WebChromeClient != null && x5WebChromeClient.inCustomView()) {
                x5WebChromeClient.hideCustomView();
                return true;
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        try {
            // Detaches the web view from its parent before destroy() and nulls the field;
            // exceptions are logged so super.onDestroy is always reached.
            if (x5WebChromeClient != null) {
                x5WebChromeClient.removeVideoView();
            }
            if (mWebView != null) {
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            Log.e("X5WebViewActivity", e.getMessage());
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-enables JavaScript turned off in onStop, so page script runs only while the activity
        // is between resume and stop.
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(false);
        }
    }

}
