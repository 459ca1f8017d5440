/*
 * Shows an article page from the app's bundled HTML assets in an X5 web view and lets script on
 * that page trigger native actions. initData builds the page address from aid and type, and
 * initView loads it. initView also routes progress and error callbacks through interWebListener
 * and registers named bridge handlers. Each handler parses the JSON string it is given, then dials
 * a phone, opens a picker, price inquiry, image viewer, car detail, sign-up popup or store page.
 * The lifecycle overrides switch JavaScript on and off and tear the web view down.
 */
package com.lanvitor.apps.roadc.activity.webview;

import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.XPopup;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.utils.AskPriceActivityActionStartUtils;
import com.lanvitor.apps.roadc.utils.SkipToActivityUitls;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.permission.PhoneUtils;
import com.lanvitor.apps.roadc.utils.x5.InterWebListener;
import com.lanvitor.apps.roadc.utils.x5.WebProgress;
import com.lanvitor.apps.roadc.utils.x5.X5WebChromeClient;
import com.lanvitor.apps.roadc.utils.x5.X5WebView;
import com.lanvitor.apps.roadc.view.bocaiwebview.WVJBWebView;
import com.lanvitor.apps.roadc.view.popup.web.ActivityBaoMingPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityWebViewActivity extends BaseActivity {
    /**
     * Built once in initData and loaded in initView; reLoadNetWorkData reloads whatever page is
     * currently shown rather than rereading this value.
     */
    private String url;
    private X5WebView mWebView;
    private WebProgress progressBar;
    private X5WebChromeClient x5WebChromeClient;
    /**
     * Filled from Intent extras by the ARouter injector. aid and type go into the page address and
     * sellerId into car detail navigation; each is null when its extra was not supplied.
     */
    String aid;
    String type;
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
        // The status layout goes back to content as soon as the reload is issued, without waiting
        // for the page to finish.
        if (mWebView != null) {
            mWebView.reload();
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
        }
    }

    @Override
    public void initData() {
        // aid and type stay null when their extras were missing; how such entries appear in the
        // address is left to HtmlUtils.getHtmlUrl.
        Map<String, String> map = new HashMap<>();
        map.put("aid",aid);
        map.put("type",type);
        url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html", map);
    }

    /**
     * One instance is shared by the chrome client and the view client in initView, so progress and
     * error reports from both reach the same bar and status layout.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void hindProgressBar() {
            progressBar.setVisibility(View.GONE);
        }
        @Override
        public void showErrorView(int type) {
            // Only error code 1001 switches to the network-error view; any other code is ignored
            // and the page stays as it is.
            if (type == 1001) {
                statusLayoutManager.showNetWorkError();
            }
        }
        @Override
        public void startProgress(int newProgress) {
            progressBar.setProgress(newProgress);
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
                    // optString yields an empty string when "phone" is missing, so the list always
                    // holds exactly one entry.
                    phone.add(obj.optString("phone"));
                    PhoneUtils.toPhone(ActivityWebViewActivity.this, phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.registerHandler("toPs", new WVJBWebView.WVJBHandler<String, String>() {

            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject obj = new JSONObject(data);
                    String id = obj.optString("id");
                    // This local shadows the type field, so skipToChoose gets the value sent by
                    // the page, not the launch extra.
                    String type = obj.optString("type");
                    SkipToActivityUitls.skipToChoose(ActivityWebViewActivity.this, id + "", type);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.registerHandler("toGetMinPrice", new WVJBWebView.WVJBHandler<String, String>() {

            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject obj = new JSONObject(data);
                    String id = obj.optString("id");
                    AskPriceActivityActionStartUtils.fromSaleArticlePage(id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.registerHandler("yiluWebCheckImage", new WVJBWebView.WVJBHandler<String, String>() {

            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject obj = new JSONObject(data);
                    int index = obj.optInt("index");
                    JSONArray array = obj.optJSONArray("imgArr");
                    //创建一个集合来存储数据
                    ArrayList<Object> images = new ArrayList<>();
                    // Copies each entry of imgArr as a string into the list the photo viewer
                    // takes. A JSONException from getString skips the viewer entirely.
                    for (int i = 0; i < array.length(); i++) {
                        images.add(array.getString(i));
                    }
                    DialogUtils.showPhotoViewDialog(ActivityWebViewActivity.this, null, index, images);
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
                    String id = obj.optString("id");
                    // The item id comes from the page, while sellerId comes from this activity's
                    // launch extras.
                    ARouter.getInstance().build("/baojia/carpricedetail")
                            .withString("id",id)
                            .withString("sellerId",sellerId)
                            .navigation();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.registerHandler("toBaoMing", new WVJBWebView.WVJBHandler<String, String>() {

            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject obj = new JSONObject(data);
                    // These locals shadow the aid field; the popup receives the aid and phone sent
                    // by the page, each an empty string when absent.
                    String aid = obj.optString("aid");
                    String phone = obj.optString("phone");
                    new XPopup.Builder(ActivityWebViewActivity.this).hasStatusBarShadow(true)
                            .asCustom(new ActivityBaoMingPopupView(ActivityWebViewActivity.this,aid,phone)).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.registerHandler("toJinDian", new WVJBWebView.WVJBHandler<String, String>() {

            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject obj = new JSONObject(data);
                    String uid = obj.optString("mendianid");
                    int is_yilu_vip = obj.optInt("is_yilu_vip");
                    String yilu_uid = obj.optString("buid");
                    // When is_yilu_vip is 1, the online store home opens keyed by "buid" with a
                    // slide-up transition. Any other value, including 0 when the key is missing,
                    // opens the business page keyed by "mendianid". For example
                    // {"is_yilu_vip":0,"mendianid":"12"} navigates to /baojia/business with uid
                    // "12".
                    if (is_yilu_vip == 1) {
                        ARouter.getInstance().build("/online/store/home").withString("uid", yilu_uid)
                                .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/baojia/business").withString("uid", uid)
                                .navigation();
                    }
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
        progressBar = findViewById(R.id.progress);
        createTitleLayout("");
        // Expects url to hold the address set in initData; the listeners below are attached after
        // the load call is issued.
        mWebView.loadUrl(url);
        System.out.println("url=" + url);
        // Kept in a field because onKeyDown and onDestroy need it for full-screen custom views and
        // video cleanup.
        x5WebChromeClient = mWebView.getX5WebChromeClient();
        x5WebChromeClient.setWebListener(interWebListener);
        mWebView.getX5WebViewClient().setWebListener(interWebListener);

        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }

        // Registered last, once mWebView has been found, since every handler registration
        // dereferences it.
        initWebViewBridge();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves a full-screen custom view, then steps back in web history. Only when
        // neither applies does the default back handling run; returning true consumes the key.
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
            // Releases the video view and detaches the web view from its parent before destroy(),
            // then nulls the field so the resume and stop overrides skip it. Any exception is
            // logged so super.onDestroy still runs.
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
        if (mWebView != null) {
            // JavaScript is disabled in onStop and re-enabled here, so page script runs only
            // between onResume and onStop; the bridge handlers stay registered the whole time.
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
