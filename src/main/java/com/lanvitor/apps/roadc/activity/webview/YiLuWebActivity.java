/*
 * Shows a web page in a ProgressWebView and answers the JavaScript bridge calls that the page
 * makes through YiLuCommonBridgeApi: setting the title, sharing, device and login info, opening
 * native screens and closing. initData reads url, title and noneNavi from the Intent; initView
 * then uses them to set up the title bar, configure the view and load the page. Most bridge
 * methods answer the page at once with an empty string and then act. nativeToLogin instead keeps
 * its handler in _handler, and onMainThreadLoginSuccess completes it when an EventBus login event
 * arrives. Replies that carry data are wrapped by toJson.
 */
package com.lanvitor.apps.roadc.activity.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.apps.roadc.Global;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.dsbridge.CompletionHandler;
import com.lanvitor.apps.roadc.dsbridge.DUrlParse;
import com.lanvitor.apps.roadc.dsbridge.DWebView;
import com.lanvitor.apps.roadc.dsbridge.ProgressWebView;
import com.lanvitor.apps.roadc.dsbridge.YiLuCommonBridgeApi;
import com.lanvitor.apps.roadc.dsbridge.YiLuCommonBridgeApiInterface;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.networklib.utils.LogUtils;
import com.lanvitor.apps.roadc.onlineStore.ui.CouponPreviewActivity;
import com.lanvitor.apps.roadc.onlineStore.ui.OnlineStoreHomePageActivity;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.common.OnlyIdUtils;
import com.lanvitor.apps.roadc.utils.permission.PhoneUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YiLuWebActivity extends BaseActivity implements
    YiLuCommonBridgeApiInterface {

  private ProgressBar progressBar;
  private ProgressWebView mWebView;
  @Autowired
  public String url = "";
  @Autowired
  public String title = "";
  /**
   * A value of 1 hides the title bar, and any other value shows it. initData sets it and initView
   * reads it.
   */
  private int noneNavi;
  /**
   * Holds the bridge callback from nativeToLogin until onMainThreadLoginSuccess answers it. Null
   * means the page has not asked for a login.
   */
  private CompletionHandler<String> _handler;
  private CompletionHandler<String> handler;


  @Override
  public int getLayoutId() {
    return R.layout.activity_yiludwebview;
  }

  /**
   * Passes noneNavi 0, so the title bar shows unless the url itself carries a noneNavi parameter
   * (see initData).
   */
  public static void actionStart(Context context, String url, String title) {
    actionStart(context, url, title, 0);
  }

  public static void actionStart(Context context, String url, String title, int noneNavi) {
    Intent intent = new Intent(context, YiLuWebActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("noneNavi", noneNavi);
    intent.putExtra("title", title);
    // The flag is added in both branches. The non-Activity branch needs it, for example with an
    // application context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // From an Activity the page opens for a result under request code 1001, the same code that
    // toWebview uses.
    if (context instanceof Activity) {
      ((Activity) context).startActivityForResult(intent, 1001);
    } else {
      //不是activity,活着注入上下文的方式,启动intent需要携带  FLAG_ACTIVITY_NEW_TASK
      context.startActivity(intent);
    }
  }

  /**
   * Depends on initData having filled url, title and noneNavi. The settings are applied before
   * loadUrl so the first load already has JavaScript and DOM storage. The bridge object is then
   * registered with a null namespace.
   */
  @Override
  public void initView(View rootView) {
    StateAppBar.setStatusBarLightMode(this, 0xffffffff);//状态栏字体设置为深色
    if (noneNavi == 1) {
      titleLayout.setVisibility(View.GONE);
    } else {
      titleLayout.setVisibility(View.VISIBLE);
      // With an empty or null title the bar stays visible, but createTitleLayout is not called.
      if (!TextUtils.isEmpty(title)) {
        createTitleLayout(title);
      }
    }
    //设置web调试模式，发布请注销
    DWebView.setWebContentsDebuggingEnabled(true);
    progressBar = (ProgressBar) findViewById(R.id.progressBar);
    mWebView = (ProgressWebView) findViewById(R.id.webView_for_webview);
    configWebview();
    mWebView.loadUrl(url);
    mWebView.addJavascriptObject(new YiLuCommonBridgeApi(this), null);
  }

  @Override
  public void initListener() {

  }

  @Override
  protected boolean isRegisteredEventBus() {
    return true;
  }

  @Override
  public void initData() {
    if (getIntent() != null) {
      url = getIntent().getStringExtra("url");
      LogUtils.v("DaLong", "url:" + url);
      title = getIntent().getStringExtra("title");
      try {
        // This is a plain substring test, so the url-parameter branch runs whenever the text
        // noneNavi appears anywhere in the url.
        if (!TextUtils.isEmpty(url) && url.contains("noneNavi")) {
          Map map = DUrlParse.getUrlParams(url);
          if (map != null) {
            // If the parameter is absent or not a number, parseInt throws NumberFormatException.
            // The catch below swallows it, and noneNavi keeps its previous value (0 on first use).
            noneNavi = Integer.parseInt((String) map.get("noneNavi"));
          }
        } else {
          noneNavi = getIntent().getIntExtra("noneNavi", 0);
        }
      } catch (Exception ignored) {
        ignored.printStackTrace();
      }
    }
  }

  /**
   * 配置Webview
   */
  private void configWebview() {
    WebSettings settings = mWebView.getSettings();
    settings.setJavaScriptEnabled(true);//允许使用js
    settings.setUseWideViewPort(true);//这俩句 关系到网页放大放小并且居中
    settings.setLoadWithOverviewMode(true);
    settings.setDomStorageEnabled(true);
    settings.setTextZoom(100);//这个字体大小比例要是0-100之间，不能超过100
    // Only .apk and tel: links change navigation here. The other hooks log, and onPageStarted
    // shows the progress bar.
    mWebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {

      @Override
      public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int i, String s, String failingUrl) {
        super.onReceivedError(webView, i, s, failingUrl);
        LogUtils.i("加载错误", failingUrl);
      }

      @Override
      public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LogUtils.i("加载开始", url);
        if (progressBar != null) {
          progressBar.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtils.v("DaLong", "哈哈哈哈" + view.getTitle());
        LogUtils.i("加载结束", url);
      }

      /**
       * 处理apk下载和拨号链接
       */
      @Override
      public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
          // An http(s) url ending in apk goes to the system with ACTION_VIEW instead of loading in
          // the page. Returning true stops the view from navigating.
          if ((url.startsWith("http:") || url.startsWith("https:")) && url.endsWith("apk")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            return true;
          } else if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
            // Takes the text after the last colon, so "tel:123456" gives "123456", and passes it
            // as a one-element list.
            String subStr = url.substring(url.lastIndexOf(":") + 1);
            List<String> mPhoneList = new ArrayList<>();
            mPhoneList.add(subStr);
            PhoneUtils.toPhone(YiLuWebActivity.this, mPhoneList);
            return true;
          }
        }
        // Every other url, including an empty one, gets the default handling.
        return super.shouldOverrideUrlLoading(webView, url);
      }
    });

    //progressbar进度监听
    mWebView.setWebChromeClient(new WebChromeClient() {

      @Override
      public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int i) {
        super.onProgressChanged(webView, i);
        LogUtils.i("加载进度", i + "%");

        if (progressBar == null) return;
        progressBar.setProgress(i);
        // Only progress 100 is above 99, so the bar hides once loading completes. onPageStarted
        // shows it again on the next load.
        if (i > 99) {
          progressBar.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * The page gets its empty reply before parsing, so JavaScript is answered even if params is bad.
   * The title change goes through runOnUiThread because the bridge call is not assumed to run on
   * the UI thread.
   */
  @Override
  public void nativeSetTitle(Object params, CompletionHandler<String> handler) {
    try {
      handler.complete("");
      JSONObject json = JSONObject.parseObject((String) params);
      final String titleString = json.getString("title");
      YiLuWebActivity.this.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          createTitleLayout(titleString);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void nativeShareMiniProgram(Object params, CompletionHandler<String> handler) {
    // Replies at once. Parse errors and share errors are only printed, never reported to the page.
    handler.complete("");
    try {
      JSONObject json = JSONObject.parseObject((String) params);
      String appletId = json.getString("appletId");
      String sharePath = json.getString("share_path");

      String shareImg = json.getString("share_img");
      String shareImgSmall = json.getString("share_img_small");
      String shareUrl = json.getString("share_url");
      String programTitle = json.getString("programTitle");

      // URLDecoder fails on a null value, and the catch swallows the failure. So share_url,
      // share_path, programTitle and share_img must all be present, or nothing is shared.
      String share_url = URLDecoder.decode(shareUrl, "UTF-8");
      String userId = "";
      // appletId becomes the mini-program user name; without it an empty string is passed.
      if(!TextUtils.isEmpty(appletId)){
        userId = appletId;
      }
      String share_path = URLDecoder.decode(sharePath, "UTF-8");
      String share_title = URLDecoder.decode(programTitle, "UTF-8");
      String share_img = URLDecoder.decode(shareImg, "UTF-8");

      UMMin umMin = new UMMin(share_url);
      umMin.setThumb(new UMImage(YiLuWebActivity.this, share_img));
      umMin.setTitle(share_title);
      umMin.setPath(share_path);
      umMin.setUserName(userId);
      new ShareAction(YiLuWebActivity.this)
          .withMedia(umMin)
          .setPlatform(SHARE_MEDIA.WEIXIN)
          .setCallback(null)
          .share();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void nativeShareUrlLine(Object params, CompletionHandler<String> handler) {
    handler.complete("");

    try {
      JSONObject json = JSONObject.parseObject((String) params);
      String shareTitle = json.getString("title");
      String shareDescription = json.getString("description");
      String shareImg = json.getString("share_img");
      String shareUrl = json.getString("share_url");
      // getInteger returns an Integer, so a missing type unboxes null and throws. The outer catch
      // swallows it and nothing is shared.
      int type = json.getInteger("type");
      UMWeb web = new UMWeb(shareUrl);
      UMImage image = new UMImage(YiLuWebActivity.this, shareImg);
      web.setTitle(shareTitle);//标题
      web.setThumb(image);  //缩略图
      web.setDescription(shareDescription);//描述

      // A type of 1 shares to a WeChat chat and 2 to Moments. Any other value does nothing.
      switch (type) {
        case 1:
          //微信好友
          try {
            new ShareAction(YiLuWebActivity.this)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(null)
                .share();
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        case 2:
          //朋友圈
          try {
            new ShareAction(YiLuWebActivity.this)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(null)
                .share();
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        default:
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Unlike most bridge calls this reply carries data, wrapped by toJson. U holds the saved user
   * token, or an empty string when there is none.
   */
  @Override
  public void nativeDeviceInfo(Object params, CompletionHandler<String> handler) {

    Map<String, Object> map = new HashMap<>();
    map.put("appVersion", OnlyIdUtils.getAppVersion(Global.getInstance()));//app版本号
    map.put("deviceBrand", OnlyIdUtils.getDeviceBrand());//设备品牌
    map.put("systemModel", OnlyIdUtils.getSystemModel());//设备型号
    map.put("systemVersion", OnlyIdUtils.getSystemVersion());//系统版本号
    map.put("deviceOnlyId", OnlyIdUtils.getOnlyID(Global.getInstance()));//设备唯一标识
    String userToken = SPUtils.getInstance("USER").getString("USER_TOKEN");
    map.put("U", TextUtils.isEmpty(userToken) ? "" : userToken);
    map.put("deviceType", "2");//设备类型1、IOS 2、ANDROID
    map.put("fromType", "2");//来源类型1、IOS 2、ANDROID
    handler.complete(toJson(map));
  }

  /**
   * Opens another instance of this activity on params.src without a title. getIntValue gives 0
   * when noneNavi is absent, and a noneNavi parameter inside src still takes priority in the new
   * page's initData.
   */
  @Override
  public void toWebview(Object params, CompletionHandler<String> handler) {
    handler.complete("");
    try {
      JSONObject jsonObject = JSONObject.parseObject((String) params);
      int noneNavi = jsonObject.getIntValue("noneNavi");
      Intent innerIntent = new Intent(this, YiLuWebActivity.class);
      innerIntent.putExtra("url", jsonObject.getString("src"));
      innerIntent.putExtra("noneNavi", noneNavi);
      startActivityForResult(innerIntent, 1001);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void nativeGoBack(Object params, CompletionHandler<String> handler) {
    handler.complete("");
    try {
      finish();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void toCollecteUsageInfoJson(Object params, CompletionHandler<String> handler) {
    handler.complete("");
    try {
      // params is a JSON string whose "params" field is itself a JSON string of an object. An
      // empty object records the event without attributes.
      JSONObject jsonObject = JSONObject.parseObject((String) params);
      String eventId = jsonObject.getString("eventId");
      String hashMapString = jsonObject.getString("params");
      // If "params" is missing, this returns null and isEmpty throws. The catch swallows that, so
      // no event is recorded.
      Map<String, String> eventsMap = JSONObject.parseObject(hashMapString, Map.class);
      if (eventsMap.isEmpty())
        YiLuEvent.onEvent(eventId);
      else
        YiLuEvent.onEvent(eventId, eventsMap);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The login state comes from Global's token, while phone and token come from the USER
   * preferences. Both must be non-empty to be sent; otherwise data holds only isLogin.
   */
  @Override
  public void nativeIsToLogin(Object params, CompletionHandler<String> handler) {
    try {
      Map<String, Object> map = new HashMap<>();
      if (!TextUtils.isEmpty(Global.getInstance().getUSER_TOKEN())) {
        map.put("isLogin", "1");
        String mobile = SPUtils.getInstance("USER").getString("USER_PHONE");
        String techKey = SPUtils.getInstance("USER").getString("USER_TOKEN");
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(techKey)) {
          map.put("phone", mobile);
          map.put("token", techKey);
        }
      } else {
        map.put("isLogin", "0");
      }
      String json = toJson(map);
      System.out.println("-----" + json);
      handler.complete(json);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Does not complete now; onMainThreadLoginSuccess answers after login. A second call before then
   * replaces the saved handler.
   */
  @Override
  public void nativeToLogin(Object params, CompletionHandler<String> handler) {
    _handler = handler;
    RouterHelper.startLogin(this, null);
  }

  /**
   * key picks the native screen. webShop and dynamic both open the store home page and differ only
   * in indexType, couponInfo opens the coupon preview, and unknown keys do nothing.
   */
  @Override
  public void keyGoToNativePage(Object params, CompletionHandler<String> handler) {
    handler.complete("");
    JSONObject json = JSONObject.parseObject((String) params);
    String key = json.getString("key");
    if ("webShop".equals(key)) {
      Intent intent = new Intent(this, OnlineStoreHomePageActivity.class);
      JSONObject query = json.getJSONObject("query");
      // buid is passed on as uid; without it the store page gets no uid extra.
      if (query.containsKey("buid")) {
        intent.putExtra("uid", query.getString("buid"));
      }
      intent.putExtra("indexType", "home");
      startActivity(intent);
    } else if ("dynamic".equals(key)) {
      Intent intent = new Intent(this, OnlineStoreHomePageActivity.class);
      JSONObject query = json.getJSONObject("query");
      if (query.containsKey("buid")) {
        intent.putExtra("uid", query.getString("buid"));
      }
      intent.putExtra("indexType", "dynamic");
      startActivity(intent);
    } else if ("couponInfo".equals(key)) {
      JSONObject jsonObject = json.getJSONObject("query");
      String brokerBuid = jsonObject.getString("brokerBuid");
      // Appending "" turns a missing couponId into the text "null".
      CouponPreviewActivity.goTo(this, jsonObject.getString("couponId") + "", brokerBuid);
    }
  }

  /**
   * Builds the reply shape the page reads: code 0, an empty message, and data holding the given
   * map. For example, a map with isLogin "0" becomes an object with code 0, message "" and data
   * {isLogin: "0"}.
   */
  private String toJson(Map<String, Object> map) {
    Map<String, Object> response = new HashMap<>();
    response.put("code", 0);
    response.put("message", "");
    response.put("data", map);
    return JSON.toJSONString(response);
  }


  /**
   * Runs on the main thread for each EventMessage, but only code 1 with flag mes_success counts as
   * a login success. data carries phone and token only when both are saved, and is empty
   * otherwise.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMainThreadLoginSuccess(EventMessage message) {
    if (message.getCode() == 1 && TextUtils.equals(message.getFlag(), "mes_success")) {
      Map<String, Object> map = new HashMap<>();
      String mobile = SPUtils.getInstance("USER").getString("USER_PHONE");
      String techKey = SPUtils.getInstance("USER").getString("USER_TOKEN");
      if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(techKey)) {
        map.put("phone", mobile);
        map.put("token", techKey);
      }
      String json = toJson(map);
      // 只有网页发起过登录请求时才有回调
      if (_handler != null) {
        _handler.complete(json);
      }
    }
  }
}
