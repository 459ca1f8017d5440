/*
 * A WebView subclass that sets itself up on construction, decides where each navigation goes (the
 * page, a caller-supplied listener or another app) and passes page events on to registered
 * IPageCallback objects. Both constructors run init, which applies settings and installs the
 * chrome client, then hands the inner WebViewClient to a Jockey instance for this view. Navigation
 * requests pass through shouldOverrideUrlLoading, whose checks run in a fixed order. Page start,
 * finish, error, title and progress events are forwarded to every registered callback. File
 * choosing is a two-step exchange: the chrome client stores the page's callback and asks
 * chooseFileListener to start a picker, and the host must later pass the result to
 * onActivityResult.
 */
package com.lanvitor.towerwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jockey.Jockey;
import com.jockey.JockeyImpl;
import com.lanvitor.towerwebview.callback.IPageCallback;
import com.lanvitor.towerwebview.callback.OnScrollListener;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p/>
 * Usage:
 * TowerWebView mWebView = (TowerWebView) rootView.findViewById(...);
 * mWebView.setOnShouldOverrideUrlLoadingListener(new OnShouldOverrideUrlLoadingListener() {
 *  public boolean intercept(WebView view, String url) {
 *      if (url.startsWith("xxxxx")) {
 *          return true; // 自己处理 link，拦截跳转
 *      }
 *      return false;
 *  }
 * });
 * <p>
 * 容器（Activity / Fragment）需在 onActivityResult 中调用 {@link #onActivityResult(int, int, Intent)}
 */
public class TowerWebView extends WebView {

    private static final String TAG = TowerWebView.class.getSimpleName();

    /**
     * Request code handed to chooseFileListener; onActivityResult delivers a picked file only when
     * the host passes this same code back.
     */
    private static final int CHOOSE_FILE_INTENT = 10087;

    private Context mContext;
    private OnShouldOverrideUrlLoadingListener mOnShouldOverrideUrlLoadingListener;
    private OnScrollListener mOnScrollListener;
    private Jockey mJockey;

    /**
     * Dispatch targets for page events; the for-each loops that notify them iterate this ArrayList
     * directly, so a callback must not add or remove callbacks while it is being notified, or the
     * iteration throws ConcurrentModificationException.
     */
    private List<IPageCallback> mPageCallbackList = new ArrayList<>();

    /**
     * Public and set by direct assignment; when non-null, shouldInterceptRequest returns its
     * answer in place of the default one.
     */
    public RequestIntercept requestIntercept;
    public onChooseFileListener chooseFileListener;

    public TowerWebView(Context context) {
        super(context);
        init(context);
    }

    public TowerWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TowerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after field initializers, so mJockeyWebClient and mJockeyWebChromeClient already exist
     * here; settings and the chrome client are applied before the web client is passed to Jockey.
     */
    private void init(Context ctx) {
        mContext = ctx;
        initSetting();
        initJockey();
    }

    public void setOnShouldOverrideUrlLoadingListener(
            OnShouldOverrideUrlLoadingListener onOverrideLoad) {
        mOnShouldOverrideUrlLoadingListener = onOverrideLoad;
    }

    public void setOnScrollListener(OnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    public void setChooseFileListener(onChooseFileListener chooseFileListener) {
        this.chooseFileListener = chooseFileListener;
    }

    public Jockey getJockey() {
        return mJockey;
    }

    /**
     * Null is ignored, but duplicates are not filtered, so a callback added twice is notified
     * twice and removePageCallback drops one occurrence per call.
     */
    public void addPageCallback(IPageCallback mPageCallback) {
        if (mPageCallback != null) {
            mPageCallbackList.add(mPageCallback);
        }
    }

    public void removePageCallback(IPageCallback mPageCallback) {
        if (mPageCallback != null) {
            mPageCallbackList.remove(mPageCallback);
        }
    }

    /**
     * The WebViewClient is given to Jockey rather than set on the view here; configure(this) then
     * binds that Jockey to this WebView.
     */
    private void initJockey() {
        mJockey = JockeyImpl.getDefault();
        mJockey.setWebViewClient(mJockeyWebClient);
        mJockey.configure(this);
    }

    private void initSetting() {
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        WebSettings settings = getSettings();
        // Webview JS native communication
        settings.setJavaScriptEnabled(true);
        // Lets page script open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否允许访问文件
        settings.setAllowFileAccess(true);
        // DB storage API support
        settings.setDatabaseEnabled(true);
        // DOM Storage
        settings.setDomStorageEnabled(true);

        //设置支持缩放
        settings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        //设置此属性，可任意比例缩放
        settings.setUseWideViewPort(true);
        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        // From API 21 an HTTPS page may not load HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Pages loaded from file URLs may not read other file URLs or other origins; on releases
        // below API 16 the platform defaults stay in force.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //是否可以访问 file 协议的文件
            settings.setAllowFileAccessFromFileURLs(false);
            //是否可以提供跨域访问
            settings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            //是否可以访问 content 协议的资源
            settings.setAllowContentAccess(true);
        }

        setWebChromeClient(mJockeyWebChromeClient);

        requestFocus();
    }

    /**
     * Inner client handed to Jockey in initJockey; each callback reads the outer view's listener
     * fields at call time, so listeners set after construction still take effect.
     */
    private WebViewClient mJockeyWebClient = new WebViewClient() {

        // The default WebViewClient behaviour cancels the load on any certificate error.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages with invalid SSL certificates
            super.onReceivedSslError(view, handler, error);
        }

        // Returning true stops the WebView from loading the URL itself, and false lets it load.
        // The checks run in order: the Jockey scheme, then the caller's listener, then non-HTTP
        // schemes versus HTTP(S).
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Jockey scheme URLs return false before the caller's listener or any Intent handling
            // sees them.
            if (Util.isJockeySchemeUri(url)) {
                // 是 Jockey 的内部协议
                return false;
            }

            // 由调用方拦截
            if (mOnShouldOverrideUrlLoadingListener != null
                    && mOnShouldOverrideUrlLoadingListener.intercept(view, url)) {
                return true;
            }

            boolean result;
            // Any URL that Util.isHttp rejects goes to another app. result starts as true and is
            // reset to false if parsing or startActivity throws, which leaves the WebView to load
            // the URL.
            if (!Util.isHttp(url)) { // 非 http 或者 https 协议
                // 不是 Http 的协议，交给其他 app 处理
                result = true;
                TowerWebViewLogUtil.d("startActivity:" + url);

                try {
                    Intent intent;
                    // URLs accepted by Util.isIntentSchemeUri, and on API 22+ those accepted by
                    // Util.isAppSchemeUri, are parsed into full Intents and narrowed by
                    // restrictToBrowsable; any other scheme becomes a plain ACTION_VIEW on the
                    // parsed Uri.
                    if (Util.isIntentSchemeUri(url)) {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        restrictToBrowsable(intent);
                    } else if (Util.isAppSchemeUri(url) && Build.VERSION.SDK_INT >= Build.VERSION_CODES
                            .LOLLIPOP_MR1) {
                        intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
                        restrictToBrowsable(intent);
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    }
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    result = false;
                    TowerWebViewLogUtil.d("startActivity failed:" + url);
                }
            } else {
                if (url.contains("platformapi") && url.contains("startapp")) {
                    try {
                        String[] aliPayArr = url.split("scheme=");
                        if (aliPayArr.length > 1) {
                            // The single-argument URLDecoder.decode uses the platform default
                            // charset. Everything after the first "scheme=", up to any later
                            // "scheme=", is decoded, including later query parameters.
                            String aliPay = URLDecoder.decode(aliPayArr[1]);
                            if (aliPay.startsWith("alipays")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(aliPay));
                                mContext.startActivity(intent);
                                result = true;
                            } else result = false;
                        } else result = false;
                    } catch (Exception e) {
                        result = false;
                        e.printStackTrace();
                    }
                } else {
                    // 处理 Http Get 协议
                    result = false; // webView.loadUrl
                    TowerWebViewLogUtil.d("Url: " + url);
                    // Ordinary HTTP(S) links load in the WebView, except URLs ending in ".apk",
                    // which go to an external ACTION_VIEW; if that launch throws, result stays
                    // false and the WebView loads the URL instead.
                    if (url.endsWith(".apk")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            mContext.startActivity(intent);
                            result = true;
                        } catch (Exception e) {
                            TowerWebViewLogUtil.d("startActivity failed:" + url);
                        }
                    }
                }
            }
            return result;
        }


        // Callbacks are notified only after the default handling in super has run.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (safeCheck())
                for (IPageCallback callback : mPageCallbackList) {
                    callback.onPageFinished(url);
                }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (safeCheck())
                for (IPageCallback callback : mPageCallbackList) {
                    callback.onPageStarted(url);
                }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            TowerWebViewLogUtil.d("errorCode: " + errorCode + "   description: " + description + "   failingUrl: " + failingUrl);
            // Loading is halted before the error is passed on to the callbacks.
            stopLoading();
            if (safeCheck())
                for (IPageCallback callback : mPageCallbackList) {
                    callback.onPageError(errorCode, description, failingUrl);
                }
        }

        // The WebView calls this on a background thread, not the UI thread, so
        // requestIntercept.intercept must be callable from there; a null response lets the WebView
        // fetch the URL normally.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (requestIntercept != null) {
                return requestIntercept.intercept(view, url);
            }

            return super.shouldInterceptRequest(view, url);
        }
    };

    // 文件选择的回调
    private ValueCallback<Uri> mUploadManager;
    /**
     * Pending chooser callback for API 21+, held until onActivityResult answers it or a newer
     * chooser request replaces it.
     */
    private ValueCallback<Uri[]> mUploadManagerL;

    private WebChromeClient mJockeyWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (title == null || ("http://" + title).equals(view.getUrl()) || title.equals(view.getUrl())) {
                title = "";
            }

            if (safeCheck())
                for (IPageCallback callback : mPageCallbackList) {
                    callback.onPageTitle(title);
                }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (safeCheck())
                for (IPageCallback callback : mPageCallbackList) {
                    callback.onPageProgress(newProgress);
                }
        }

        // Returning true marks the message as handled; only non-empty messages are logged under
        // TAG.
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            String logMsg = consoleMessage.message();
            if (!TextUtils.isEmpty(logMsg)) {
                Log.d(TAG, "ConsoleMessage: " + logMsg);
            }
            return true;
        }

        // Android 5.0 以下
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            // Stores the single-Uri callback for onActivityResult; acceptType and capture are not
            // used.
            mUploadManager = uploadMsg;
            startChooseFileIntent();
        }

        // Android 5.0 以上
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning false without a listener tells the WebView that no chooser is shown, and
            // the callback is not stored.
            if (chooseFileListener == null) {
                return false;
            }
            // make sure there is no existing message
            if (mUploadManagerL != null) {
                // Answering the earlier callback with null ends that request as cancelled before
                // it is replaced.
                mUploadManagerL.onReceiveValue(null);
            }
            mUploadManagerL = filePathCallback;
            startChooseFileIntent();
            return true;
        }

    };

    /**
     * Does nothing when no listener is set. The listener is expected to launch a picker with the
     * given request code, and the host routes the result to onActivityResult.
     */
    private void startChooseFileIntent() {
        if (chooseFileListener != null) {
            chooseFileListener.onChooseFile(CHOOSE_FILE_INTENT);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Which callback is answered depends on the running API level: 21+ answers the Uri[]
        // callback, and older releases answer the single-Uri one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == CHOOSE_FILE_INTENT) {
                if (mUploadManagerL == null) {
                    return;
                }

                // A cancelled pick, a non-OK result or an Intent without a data string leaves the
                // answer null; a picked file becomes a one-element array. The callback is cleared
                // afterwards, so a later result with the same code is ignored.
                Uri[] results = null;
                // Check that the response is a good one
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getDataString() != null) {
                        results = new Uri[]{Uri.parse(data.getDataString())};
                    }
                }
                mUploadManagerL.onReceiveValue(results);
                mUploadManagerL = null;
            }
        } else {
            if (requestCode == CHOOSE_FILE_INTENT) {
                if (mUploadManager == null) {
                    return;
                }

                Uri result = null;
                // Check that the response is a good one
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        result = data.getData();
                    }
                }
                mUploadManager.onReceiveValue(result);
                mUploadManager = null;
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int old_l, int old_t) {
        super.onScrollChanged(l, t, old_l, old_t);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, old_l, old_t);
        }
    }

    /**
     * Callbacks are cleared after the WebView is destroyed, so this view keeps no references to
     * them.
     */
    @Override
    public void destroy() {
        super.destroy();
        mPageCallbackList.clear();
    }

    /**
     * Implemented by the host to launch a file picker with the given request code.
     */
    public interface onChooseFileListener {
        void onChooseFile(int requestCode);
    }

    public interface RequestIntercept {
        WebResourceResponse intercept(WebView view, String url);
    }

    /**
     * Adds CATEGORY_BROWSABLE and clears any explicit component and selector. The parsed Intent
     * then resolves only by implicit matching against activities that accept the browsable
     * category.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            intent.setSelector(null);
        }
    }

    /**
     * True only when at least one callback is registered; otherwise every dispatch loop is
     * skipped.
     */
    private boolean safeCheck() {
        if (mPageCallbackList != null && mPageCallbackList.size() > 0) {
            return true;
        }
        return false;
    }
}
