/*
 * Hosts a basic web view fragment that loads the URL passed in the intent, under a custom title
 * bar and inside a pull-to-refresh layout. onCreate finds the views, reads the intent extras,
 * registers the page bridges and then calls initData, which loads only when the network check
 * passes and otherwise shows a network error that offers a retry. The page's "setRefreshEnable"
 * bridge call and the page-load callbacks share mRefreshEnable and mRefreshPage. Together they
 * decide whether pulling is allowed and whether a pull reloads the page or posts a "refresh"
 * bridge call. Pulling is allowed only while the web view is scrolled to the top.
 */
package com.lanvitor.apps.roadc.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.lanvitor.android.sdk.sdkbase.SdkSupportActivity;
import com.lanvitor.android.webview.Tower;
import com.lanvitor.android.webview.helper.Callback;
import com.lanvitor.android.webview.helper.utils.MapUtil;
import com.lanvitor.apps.destiny.utils.NetUtil;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.web.bridge.ui.LoadImageBridgeImp;
import com.lanvitor.apps.roadc.web.bridge.ui.SetCloseBarBridgeImp;
import com.lanvitor.apps.roadc.web.bridge.ui.SetLeftBarBridgeImp;
import com.lanvitor.apps.roadc.web.bridge.ui.SetRightBarBridgeImp;
import com.lanvitor.apps.roadc.web.bridge.ui.SetRightSubBarBridgeImp;
import com.lanvitor.apps.roadc.web.bridge.ui.SetWebViewTitleBridgeImpl;
import com.lanvitor.fengche.android.sdk.basicwebview.BasicWebViewFragment;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.LogicBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.bridge.ui.PageBridge;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicWebViewTitleBar;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.SimpleTitleBarOnClickListener;
import com.lanvitor.sdk.webv.capture.CaptureTowerPlugin;
import com.lanvitor.segment.DestinyRefreshLayout;
import com.lanvitor.segment.LoadDataView;
import com.lanvitor.towerwebview.callback.OnScrollListener;

import in.srain.cube.views.ptr2.PtrDefaultHandler;
import in.srain.cube.views.ptr2.PtrFrameLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

public class OtherWebviewActivity extends SdkSupportActivity {
    /**
     * Key for the page URL, written by newIntent and read back in onCreate.
     */
    protected static final String EXTRA_URL = "url";

    private BasicWebViewTitleBar mBasicWebViewTitleBar;

    LoadDataView mLoadView;

    /**
     * Stays true until the page sends a nonzero refreshPage, so by default a pull reloads the
     * whole page.
     */
    private boolean mRefreshPage = true;//刷新是调用jsBridge还是hybird的reload

    DestinyRefreshLayout mRefreshLayout;

    View mRootView;

    /**
     * Set only by the setRefreshEnable bridge when show == 1, and cleared again at every
     * onPageStarted.
     */
    private boolean mRefreshEnable = false;

    /**
     * Lets onPageFinished hide the load view only after a load it has seen start.
     */
    private boolean mLoadStarted = false;

    private BasicWebViewFragment mBasicWebViewFragment;
    private CompositeDisposable mScreenShotDisposables = new CompositeDisposable();

    private static final String TAG = OtherWebviewActivity.class.getSimpleName();

    /**
     * Comes from the "__RouterId__" extra; Bundle.getInt returns 0 when the key is absent.
     */
    private int mRequestCode;
    private String mUrl;
    public static Intent newIntent(Context context, String url, int pageId) {
        Intent intent = new Intent(context, OtherWebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra("__RouterId__", pageId);
        // NEW_TASK lets this intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires this before any WebView is created, so it must precede
        // setContentView, which inflates the fragment's web view; it lets the whole document be
        // drawn rather than only the visible part.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.activity_otherweb);
        // Must run before the title, bridge and load steps below, because they all use the title
        // bar, fragment and load view it looks up.
        initView();
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        Log.d("webview -->", "loading url = " + mUrl);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            mRequestCode = bundle.getInt("__RouterId__");
        }
        setTitleByIntent(getIntent());
        initUIBridge();
        onAddUIComponent();
        // Retry reruns initData, so the network is checked again before loading.
        mLoadView.setOnRetryListener(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        initData();
    }

    /**
     * Reads the "title" extra from getIntent() rather than the parameter; a missing or empty title
     * leaves the title bar's own title in place.
     */
    private void setTitleByIntent(Intent intent) {
        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title))
        mBasicWebViewTitleBar.changeTitle(title);
    }

    private void initView() {
        mBasicWebViewTitleBar = findViewById(R.id.activity_webv_titlebar);
        // The fragment is declared in the layout, so it exists once setContentView has run.
        mBasicWebViewFragment = (BasicWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.basic_webview);
        final View content = LayoutInflater.from(this).inflate(R.layout.webview_titlebar, null);
        mBasicWebViewTitleBar.setCustomTitleBar(content);
        mBasicWebViewTitleBar.setOnTitleBarOnClickListener(new SimpleTitleBarOnClickListener() {
            @Override
            public void onClickBack() {
                mBasicWebViewFragment.onBackPressedSupport();
            }
        });

        mRootView = findViewById(R.id.activity_webv_container);
        mLoadView = findViewById(R.id.activity_webv_load_view);
        mRefreshLayout = findViewById(R.id.activity_webv_refresh);
        mRefreshLayout.setIsReduceSensitive(true);
        // Pulling starts disabled and is only turned on by the page through the setRefreshEnable
        // bridge.
        mRefreshLayout.setCanMove(false);
        mRefreshLayout.hideHintTitle();
        mBasicWebViewFragment.bindUIBridge(mBasicWebViewTitleBar);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After a reload, the spinner is ended by onPageFinished (when the flag is set
                // again) or by onPageError; in bridge mode it ends when the page answers the
                // "refresh" call.
                if (mRefreshPage) {
                    mBasicWebViewFragment.reload();
                } else {
                    mBasicWebViewFragment.postBridge("refresh", new Callback<Object>() {
                        @Override
                        public void call(Tower<Object, Object> data) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.refreshComplete();
                            }
                        }
                    });
                }
            }
        });
        // Deferred onto the UI queue, so the scroll listener is attached after onCreate has
        // finished setting things up.
        mBasicWebViewTitleBar.post(new Runnable() {
            @Override
            public void run() {

                mBasicWebViewFragment.getTowerWebView(OtherWebviewActivity.this).setOnScrollListener(new OnScrollListener() {
                    @Override
                    public void onScroll(int l, int t, int oldl, int oldt) {
                        // For example, at t = 0 a pull is allowed; after scrolling to t = 120 it
                        // is blocked until the page is back at the top.
                        if (mRefreshEnable) {
                            mRefreshLayout.setCanMove(t == 0);
                        }
                    }
                });
            }
        });
    }


    private void initUIBridge() {
        mBasicWebViewFragment.subscribeBridge(new LogicBridge<Map>() {

            @Override
            public Callback<Map> bridgeCallback() {
                return new Callback<Map>() {
                    @Override
                    public void call(Tower<Map, Object> data) {
                        // optInt falls back to 0, so a missing "show" disables pulling. For
                        // example {show: 1, refreshPage: 1} enables pulling and makes each pull
                        // post the "refresh" bridge.
                        int show = MapUtil.optInt(data.getData(), "show", 0);
                        mRefreshEnable = show == 1;
                        // Also checks the current scroll, so enabling while scrolled down still
                        // blocks a pull until the page returns to the top.
                        mRefreshLayout.setCanMove(mRefreshEnable && mBasicWebViewFragment.getTowerWebView(OtherWebviewActivity.this).getScrollY() == 0);
                        int refreshPage = MapUtil.optInt(data.getData(), "refreshPage", 0);
                        // A missing or 0 refreshPage keeps pulls reloading the whole page.
                        mRefreshPage = refreshPage == 0;
                    }
                };
            }

            @Override
            public String nameOfBridge() {
                return "setRefreshEnable";
            }
        });

    }

    private void onAddUIComponent() {
        // 注册子进度条
        mBasicWebViewFragment.subscribeBridge(new PageBridge() {
            @Override
            public void onPageError(ProgressBar progressBar, String url, int errorCode, String description) {
                progressBar.setVisibility(View.GONE);
                // onPageStarted cleared mRefreshEnable, and an error page never sets it again, so
                // a pull's reload that fails ends here whatever the flag says.
                mRefreshLayout.refreshComplete();
            }

            @Override
            public void onPageFinished(ProgressBar progressBar, String url) {
                // After the first finished load the field is set to null, so later page loads no
                // longer show or hide the load view.
                LoadDataView loadDataView = getLoadView();

                if (mLoadStarted && loadDataView != null && loadDataView.isVisiable()) {
                    loadDataView.hide();
                    setLoadView(null);
                    mLoadStarted = false;
                }
                progressBar.setVisibility(View.GONE);
                // onPageStarted cleared the flag, so the spinner is ended here only if the page
                // turned pulling back on before it finished loading.
                if (mRefreshEnable) {
                    mRefreshLayout.refreshComplete();
                }
            }

            @Override
            public void onPageProgress(ProgressBar progressBar, int progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onPageStarted(ProgressBar progressBar, String url) {
                // Each new page load shows the load view if it is still held, and blocks pulling
                // until the page enables it again.
                mLoadStarted = true;
                LoadDataView loadDataView = getLoadView();
                if (loadDataView != null) {
                    loadDataView.setVisibility(View.VISIBLE);
                }
                progressBar.setVisibility(View.VISIBLE);
                mRefreshEnable = false;
                mRefreshLayout.setCanMove(false);
            }
        });
        mBasicWebViewFragment.subscribeBridge(new LoadImageBridgeImp());
        mBasicWebViewFragment.subscribeBridge(new SetCloseBarBridgeImp());
        // isMainPage returns false here; a subclass can override it to change what the left bar
        // bridge is built with.
        mBasicWebViewFragment.subscribeBridge(new SetLeftBarBridgeImp(isMainPage()));
        mBasicWebViewFragment.subscribeBridge(new SetRightBarBridgeImp(this));
        mBasicWebViewFragment.subscribeBridge(new SetRightSubBarBridgeImp(this));
        mBasicWebViewFragment.subscribeBridge(new SetWebViewTitleBridgeImpl());
    }
    protected boolean isMainPage() {
        return false;
    }

    private void initData() {
        // With no network nothing is loaded; the error view's retry leads back here.
        if (NetUtil.checkNet(this)) {
            mBasicWebViewFragment.loadUrl(mUrl);
        } else {
            mLoadView.showNetError();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether the activity closes is up to the
        // fragment's back delegate.
        mBasicWebViewFragment.getBackDelegate().onBackPressed();
    }
    /**
     * Returns the class's simple name before the fragment is found, and "" when the fragment
     * reports no loaded URL.
     */
    public String getUrl(){
        if (mBasicWebViewFragment == null) {
            return getClass().getSimpleName();
        }
        String url = mBasicWebViewFragment.getLoadUrl(this);
        return url == null ? "" : url;
    }

    public LoadDataView getLoadView() {
        return mLoadView;
    }

    public void setLoadView(LoadDataView loadDataView) {
        this.mLoadView = loadDataView;
    }

    @Override
    protected void onDestroy() {
        // Disposes the screenshot subscriptions only once, then lets the capture plugin release
        // its state before the activity is torn down.
        if(mScreenShotDisposables != null && !mScreenShotDisposables.isDisposed()){
            mScreenShotDisposables.dispose();
        }
        CaptureTowerPlugin.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
