/*
 * Shows a store introduction page in an X5 web view and bridges its JavaScript calls to native
 * phone, routing and map screens. The URL comes from the arguments set by getInstance. initView
 * loads the URL with a progress bar fed by the chrome client listener, then registers the bridge
 * handlers. JavaScript is switched on in onResume and off in onStop. An EventBus message with code
 * 8 reloads the page with a suffix appended, and the share button forwards to a listener that the
 * host sets.
 */
package com.lanvitor.apps.roadc.onlineStore.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;
import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.goclouds.mediaplaylib.utils.DensityUtil;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseFragment;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.event.YiLuEvent;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.roadc.utils.permission.PhoneUtils;
import com.lanvitor.apps.roadc.utils.x5.InterWebListener;
import com.lanvitor.apps.roadc.utils.x5.WebProgress;
import com.lanvitor.apps.roadc.utils.x5.X5WebChromeClient;
import com.lanvitor.apps.roadc.utils.x5.X5WebView;
import com.lanvitor.apps.roadc.view.bocaiwebview.WVJBWebView;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description：门店介绍
 */
public class StoreInfoFragment extends BaseFragment {
    private String uid;
    /**
     * Base page address, fixed once arguments are set; the code-8 event appends its payload to
     * this value, not to the page currently loaded.
     */
    private String url;
    private X5WebView mWebView;
    private WebProgress progress;
    private X5WebChromeClient x5WebChromeClient;
    /**
     * Called when the share button is pressed; TabPageFragment sets it to open its share dialog,
     * and a null value makes the click do nothing.
     */
    private QuotedPriceFragment.OnCallBackListener onCallBackListener;
    /**
     * Captured in onAttach and used for status bar styling, sizing, routing and finishing; it is
     * null until the fragment is attached.
     */
    private Activity activity;

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YiLuEvent.onEvent("YILU_APP_C_MDJS_P");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Restyles the status bar only when the tab becomes visible and the fragment is attached,
        // because the calls need the Activity.
        if (isVisibleToUser && activity != null){
            StateAppBar.setStatusBarColor(activity,
                    ContextCompat.getColor(activity, R.color.white));
            StatusBarUtils.StatusBarLightMode(activity);
        }
    }

    /**
     * Puts uid and url into the arguments; the setArguments override below copies them into fields
     * at once, so they are usable before onCreate.
     */
    public static StoreInfoFragment getInstance(String uid, String url) {
        StoreInfoFragment fragment = new StoreInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        // A null bundle leaves uid and url unchanged, so url stays null.
        if (args != null) {
            uid = args.getString("uid");
            url = args.getString("url");
        }
        LogUtils.i("TAG",url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_webview;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.title_tv)).setText("门店介绍");
        View v = view.findViewById(R.id.title_layout);
        int panddingTop = SysUtils.getStateBarHeight(activity);
        // The cast requires the title layout's parent to give it margin-capable layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        // The top margin clears the status bar: with no reported height it falls back to 52dp,
        // otherwise it adds 8 pixels, so a 63 px status bar gives a 71 px margin.
        if (panddingTop == 0) {
            panddingTop = DensityUtil.dip2px(activity, 52f);
        } else {
            panddingTop = panddingTop + 8;
        }
        layoutParams.setMargins(0, panddingTop, 0, 0);
        v.setLayoutParams(layoutParams);

        mWebView = view.findViewById(R.id.mBocaiWebView);
        progress = view.findViewById(R.id.progress);
        progress.show();
        progress.setColor(getResources().getColor(R.color.progress));
        // 2: load without cache
        mWebView.getSettings().setCacheMode(2);
        mWebView.loadUrl(url);
        // The chrome client's listener drives the progress bar, so it is attached only after
        // progress has been looked up, because the listener dereferences that field.
        x5WebChromeClient = mWebView.getX5WebChromeClient();
        x5WebChromeClient.setWebListener(interWebListener);
        initWebViewBridge();

        view.findViewById(R.id.shape_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack();
                }
            }
        });
        view.findViewById(R.id.closed_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the whole hosting activity, not just this tab.
                activity.finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @JavascriptInterface
    private void initWebViewBridge() {
        // Each handler parses the JSON string sent by the page. A parse failure is only printed,
        // and no handler answers through the response callback.
        mWebView.registerHandler("toPhone", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> jsCallback) {
                try {
                    JSONObject object = new JSONObject(data);
                    String sellerid = object.optString("sellerid");
                    // The cast requires a FragmentActivity host; the seller id is empty when the
                    // key is absent, because optString returns an empty string.
                    PhoneUtils.getPhone((FragmentActivity) activity, "15", sellerid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.registerHandler("toPersonal", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    JSONObject object = new JSONObject(data);
                    String sellerid = object.optString("sellerid");
                    String mendianid = object.optString("mendianid");
                    // The store id from the page is passed under the "uid" extra, and the seller
                    // id under "sellerId".
                    ARouter.getInstance().build("/baojia/sale").withString("sellerId", sellerid).withString("uid", mendianid).withTransition(R.anim.slide_in_bottom, R.anim.hold).navigation(activity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.registerHandler("toDianPu", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    JSONObject object = new JSONObject(data);
                    String uid = object.optString("mendianid");
                    int is_yilu = object.optInt("is_yilu_vip");
                    String buid = object.optString("buid");
                    // A missing or non-numeric is_yilu_vip reads as 0 and takes the else branch;
                    // only exactly 1 opens the online store route with buid.
                    if (is_yilu == 1) {
                        ARouter.getInstance().build("/online/store/home").withString("uid", buid).withTransition(R.anim.slide_in_bottom, R.anim.hold).navigation();
                    } else {
                        ARouter.getInstance().build("/baojia/business").withString("uid", uid).navigation();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        mWebView.registerHandler("clickToMap", new WVJBWebView.WVJBHandler<String, String>() {
            @Override
            public void handler(String data, WVJBWebView.WVJBResponseCallback<String> callback) {
                try {
                    JSONObject object = new JSONObject(data);
                    JSONObject jsonObject = object.optJSONObject("location");
                    // location stays null when the page sends no location object, so the isEmpty
                    // check below skips navigation; an object without a location key gives an
                    // empty string and is skipped as well.
                    String location = null;
                    String u_address = "";
                    String title = "";
                    if (jsonObject != null) {
                        location = jsonObject.optString("location");
                        u_address = jsonObject.optString("u_address");
                        title = jsonObject.optString("title");
                    }
                    if (!TextUtils.isEmpty(location)) {
                        ARouter.getInstance().build("/index/location")
                                .withString("shopName", title)
                                .withString("address", u_address)
                                .withString("location", location).navigation();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirrors page loading into the progress view: the percentage updates the bar and the hide
     * callback removes it, while error callbacks are ignored.
     */
    private InterWebListener interWebListener = new InterWebListener() {
        @Override
        public void showErrorView(int type) {

        }

        @Override
        public void startProgress(int newProgress) {
            progress.setWebProgress(newProgress);
        }

        @Override
        public void hindProgressBar() {
            progress.hide();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // JavaScript is re-enabled on each resume because onStop turns it off; the null check
        // covers a resume before the view was built.
        if (mWebView != null)
            mWebView.getSettings().setJavaScriptEnabled(true);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Disabled while the fragment is stopped; onResume turns it back on.
        if (mWebView != null)
            mWebView.getSettings().setJavaScriptEnabled(false);
    }

    public QuotedPriceFragment.OnCallBackListener getOnCallBackListener() {
        return onCallBackListener;
    }

    public void setOnCallBackListener(QuotedPriceFragment.OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage msg) {
        if (msg != null) {
            // Code 8 carries a String payload that is appended to the base URL. TabPageFragment
            // posts "#saller", so the page reloads as url plus "#saller". mWebView must already
            // exist, so the event is expected after initView.
            if (msg.getCode() == 8) {
                String uid = (String) msg.getEvent();
                mWebView.loadUrl(url + uid);
            }
        }
    }
}
