/*
 * Shows a store's introduction page from bundled HTML assets inside an X5WebView and links page
 * actions to native screens. setArguments reads uid, saller and fromType and builds url once:
 * fromType "0" picks personal.html and any other value picks index.html, with uid passed in a map
 * and saller appended when non-empty. initView lays out the title bar, loads that url with caching
 * off, feeds load progress to the progress bar and registers the bridge handlers. Their JSON
 * payloads lead to a phone lookup, routed screens or a map screen. JavaScript runs only between
 * onResume and onStop, and an EventBus message can reload url with an extra suffix.
 */
package com.lanvitor.apps.roadc.fragment.homepage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.goclouds.mediaplaylib.utils.DensityUtil;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseFragment;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.roadc.utils.html.HtmlUtils;
import com.lanvitor.apps.roadc.utils.permission.PhoneUtils;
import com.lanvitor.apps.roadc.utils.x5.InterWebListener;
import com.lanvitor.apps.roadc.utils.x5.WebProgress;
import com.lanvitor.apps.roadc.utils.x5.X5WebChromeClient;
import com.lanvitor.apps.roadc.utils.x5.X5WebView;
import com.lanvitor.apps.roadc.view.bocaiwebview.WVJBWebView;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessStoreFragment extends BaseFragment {

    private String uid;
    private String saller;
    private String fromType;

    private X5WebView mWebView;
    private Activity activity;
    private WebProgress progress;
    private X5WebChromeClient x5WebChromeClient;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; any other context fails this cast.
        activity = (Activity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the status bar turns white in light mode, and
        // nothing happens if onAttach has not yet stored the activity.
        if (isVisibleToUser) {
            if (activity != null) {
                StateAppBar.setStatusBarColor(activity, ContextCompat.getColor(activity,R.color.white));
                StatusBarUtils.StatusBarLightMode(activity);
            }
        }
    }

    /**
     * These arguments go through the overridden setArguments below, which is what computes url.
     */
    public static BusinessStoreFragment getInstance(String uid,String saller,String fromType) {
        BusinessStoreFragment fragment = new BusinessStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("saller", saller);
        bundle.putString("fromType",fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_webview;
    }

    @Override
    public void setArguments(Bundle args) {
        // Also computes url, so arguments must be set before initView loads the page; fromType
        // must be non-null here because equals is called on it.
        super.setArguments(args);
        if (args != null) {
            uid = args.getString("uid");
            saller = args.getString("saller");
            fromType = args.getString("fromType");
        }

        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);

        // saller is concatenated after the value returned by HtmlUtils.getHtmlUrl rather than
        // added to the map.
        if (!TextUtils.isEmpty(saller)) {
            if (fromType.equals("0")) {
                url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/shop/personal.html", map)+saller;
            }else {
                url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/shop/index.html", map)+saller;
            }
        } else {
            if (fromType.equals("0")) {
                url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/shop/personal.html", map);
            }else {
                url = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/shop/index.html", map);
            }
        }

        LogUtils.i("TAG",url);
    }

    /**
     * Page address built in setArguments and reused as the base for reloads in
     * onMainThreadPsSuccess.
     */
    private String url;

    @Override
    public void initData() {

    }

    @Override
    public void initView(View root) {
        TextView title_tv = root.findViewById(R.id.title_tv);
        title_tv.setText("门店介绍");
        //设置沉浸式状态栏
        View titleLayout = root.findViewById(R.id.title_layout);
        int stateBarHeight = SysUtils.getStateBarHeight(activity);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        // Top margin for the title bar is the status-bar height plus 8 px, or 52 dp converted by
        // DensityUtil when the height reads as 0; for example, a 63 px status bar gives a 71 px
        // margin.
        if (stateBarHeight == 0) {
            stateBarHeight = DensityUtil.dip2px(activity, 52);
        }else {
            stateBarHeight += 8;
        }
        layoutParams.setMargins(0, stateBarHeight, 0, 0);
        titleLayout.setLayoutParams(layoutParams);
        mWebView = root.findViewById(R.id.mBocaiWebView);
        progress = root.findViewById(R.id.progress);
        progress.show();
        progress.setColor(getResources().getColor(R.color.progress));
        // LOAD_NO_CACHE makes each load fetch the page afresh instead of reading the web cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        long timeStamp = new Date().getTime();
        mWebView.loadUrl(url);
        // The progress listener is set on the view's own chrome client so that load progress
        // reaches the progress bar.
        x5WebChromeClient = mWebView.getX5WebChromeClient();
        x5WebChromeClient.setWebListener(interWebListener);

        initWebViewBridge();

        root.findViewById(R.id.shape_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button forwards to the listener set through setOnCallBackListener and
                // does nothing when none is set.
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack();
                }
            }
        });
        root.findViewById(R.id.closed_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button finishes the host activity, not just this fragment.
                activity.finish();
            }
        });

    }

    /**
     * Only stores the field; url was already built from saller in setArguments, so the page being
     * shown is unchanged.
     */
    public void setSaller(String saller) {
        this.saller = saller;
    }

    /**
     * Passes X5WebChromeClient progress events to the WebProgress bar; error reports are ignored.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void showErrorView(int type) {

        }
        @Override
        public void hindProgressBar() {
            progress.hide();
        }
        @Override
        public void startProgress(int newProgress) {
            progress.setWebProgress(newProgress);
        }
    };

    @JavascriptInterface
    private void initWebViewBridge(){

        // Each handler parses data as a JSON object; malformed JSON is caught and printed, and
        // none of these handlers replies through jsCallback.
        mWebView.registerHandler("toPhone", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject object = new JSONObject(data);
                    String sellerid = object.optString("sellerid");
                    // The phone lookup receives the host as a FragmentActivity, so the host must
                    // be one; sellerid is "" when the key is absent.
                    PhoneUtils.getPhone((FragmentActivity) activity,"15",sellerid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        mWebView.registerHandler("toPersonal", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject object = new JSONObject(data);
                    String sellerid = object.optString("sellerid");
                    String mendianid = object.optString("mendianid");

                    // The page's mendianid is passed to the route as uid, and sellerid as
                    // sellerId.
                    ARouter.getInstance().build("/baojia/sale").withString("sellerId", sellerid).withString("uid", mendianid)
                            .withTransition(R.anim.slide_in_bottom, R.anim.hold).navigation(activity);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mWebView.registerHandler("toDianPu", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject object = new JSONObject(data);
                    String mendianid = object.optString("mendianid");
                    int is_yilu_vip = object.optInt("is_yilu_vip");
                    String buid = object.optString("buid");
                    // optInt yields 0 when is_yilu_vip is missing, so only an explicit 1 opens the
                    // online store with buid; any other value opens the business page with
                    // mendianid.
                    if (is_yilu_vip == 1) {
                        ARouter.getInstance().build("/online/store/home").withString("uid", buid).withTransition(R.anim.slide_in_bottom, R.anim.hold).navigation();
                    } else {
                        ARouter.getInstance().build("/baojia/business").withString("uid", mendianid).navigation();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mWebView.registerHandler("clickToMap", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject o = new JSONObject(data);
                    // Fields come from a nested location object; if it is absent, or its location
                    // string is empty, no map screen opens.
                    JSONObject jsonObject = o.optJSONObject("location");
                    String location = null;
                    String title = "";
                    String address = "";
                    if (jsonObject != null) {
                        location = jsonObject.optString("location");
                        address = jsonObject.optString("u_address");
                        title = jsonObject.optString("title");
                    }
                    if (!TextUtils.isEmpty(location)) {
                        ARouter.getInstance().build("/index/location").withString("shopName", title)
                                .withString("address", address)
                                .withString("location", location).navigation();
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
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            // JavaScript is switched on at each resume and off in onStop, so page scripts and
            // bridge calls run only between those two callbacks.
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if (mWebView != null) {
            mWebView.getSettings().setJavaScriptEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Loading stops before the view is destroyed, and the field is then cleared so that
            // onResume, onStop and the EventBus handler skip it.
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    /**
     * The listener type comes from QuotedPriceForHomePageFragment, and only the share button calls
     * it.
     */
    private QuotedPriceForHomePageFragment.OnCallBackListener onCallBackListener;

    public QuotedPriceForHomePageFragment.OnCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(QuotedPriceForHomePageFragment.OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        if (message != null) {
            // Only messages with code 8 reload the page, and only while the web view exists. The
            // event must be a String; it is appended to url, and because url never changes, any
            // earlier suffix is replaced.
            if (message.getCode() == 8 && mWebView != null) {
                String event = (String) message.getEvent();
                mWebView.loadUrl(url+event);
            }
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Returning true asks the base class for EventBus registration, which
        // onMainThreadPsSuccess needs in order to receive messages.
        return true;
    }

}
