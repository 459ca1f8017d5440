/*
 * Runs a web-based human check and returns its result to the caller. initView opens the page with
 * appkey, scene and token added as query parameters and registers the safetyCheck bridge handler.
 * When the page calls that handler with JSON, the activity finishes with RESULT_OK and three
 * extras.
 */
package com.lanvitor.apps.roadc.activity.webview;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.utils.x5.X5WebView;
import com.lanvitor.apps.roadc.view.bocaiwebview.WVJBWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全验证 (/my/safetyweb): the human check's page (url, told the check's appkey, scene and token).
 * When the page answers through its bridge (safetyCheck), the check's token, session id and sig go
 * back to the caller with RESULT_OK.
 */
public class SafetyWebActivity extends BaseActivity {
    private X5WebView mWebView;
    private String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("安全验证");
        Intent intent = getIntent();
        // Kept so that the token given to the page is the one returned with the result.
        token = intent.getStringExtra("token");
        mWebView = findViewById(R.id.web_view);
        mWebView.loadUrl(Uri.parse(intent.getStringExtra("url")).buildUpon()
                .appendQueryParameter("appkey", intent.getStringExtra("appkey"))
                .appendQueryParameter("scene", intent.getStringExtra("scene"))
                .appendQueryParameter("token", token).build().toString());
        mWebView.registerHandler("safetyCheck", new WVJBWebView.WVJBHandler<String, String>() {

            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                // Reads sessionid and sig from the page's JSON, where optString gives an empty
                // string for a missing key. The JS callback is never answered.
                try {
                    JSONObject obj = new JSONObject(data);
                    Intent result = new Intent();
                    result.putExtra("token_params_safety_check", token);
                    result.putExtra("sessionid_params_safety_check", obj.optString("sessionid"));
                    result.putExtra("sig_params_safety_check", obj.optString("sig"));
                    setResult(RESULT_OK, result);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
