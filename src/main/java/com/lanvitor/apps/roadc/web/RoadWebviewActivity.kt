/*
 * Shows a web page inside a JarvisWebviewFragment placed in fl_content and configured from the
 * launching intent's extras. A LoadDataView overlay becomes visible when a page starts and is
 * hidden when it finishes or fails. Its retry button reloads only when the network is reachable.
 * onCreate must run initJarvisWebviewFragment before initView, because the callback posted in
 * initView reads mJarvis. The "__RouterId__" extra ties the page to a Router callback, which is
 * notified with "pageBack" on back press and removed in onDestroy.
 */
package com.lanvitor.apps.roadc.web

import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment
import com.lanvitor.android.jarvis.webview.core.widget.webview.callback.JarvisWebviewPageCallback
import com.lanvitor.android.router.core.Router
import com.lanvitor.android.sdk.sdkbase.SdkSupportActivity
import com.lanvitor.apps.destiny.utils.DensityUtil
import com.lanvitor.apps.destiny.utils.NetUtil
import com.lanvitor.apps.destiny.utils.StatusBarUtil
import com.lanvitor.apps.roadc.R
import com.lanvitor.commonlibs.appupdate.utils.YiLuStatusBarHelper
import com.lanvitor.segment.LoadDataView
import java.net.URLEncoder

class RoadWebviewActivity : SdkSupportActivity() {
    private val mNav: HashMap<String, Any> = HashMap()

    /**
     * Set only in initJarvisWebviewFragment; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mJarvis: JarvisWebviewFragment;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        YiLuStatusBarHelper.translucent(this, 0)
        YiLuStatusBarHelper.setStatusBarLightMode(this)
        setContentView(R.layout.activity_webview)
        initJarvisWebviewFragment(savedInstanceState)
        initView()
    }

    private fun initView() {
        var lp = findViewById<LoadDataView>(com.lanvitor.apps.R.id.load_view).layoutParams as FrameLayout.LayoutParams
        // The top margin keeps the loading overlay below a 48dp band plus the translucent status
        // bar; e.g. density 3 with a 72px status bar gives 144 + 72 = 216px. The margin is changed
        // directly on the existing params object.
        lp.topMargin = DensityUtil.dip2px(this, 48f) + StatusBarUtil.getStatusBarHeight(this);
        // Attach page callbacks once the view is laid out and the webview is available
        findViewById<LoadDataView>(com.lanvitor.apps.R.id.load_view).post(
            object : Runnable {
                override fun run() {
                    mJarvis.webView.addPageCallback(object : JarvisWebviewPageCallback {
                        override fun onPageStarted(url: String?) {
                            // Every page start, including reloads from the retry button, shows the
                            // overlay again.
                            findViewById<LoadDataView>(com.lanvitor.apps.R.id.load_view).visibility = View.VISIBLE
                        }

                        override fun onPageProgress(progress: Int) {

                        }

                        override fun onPageError(
                            errorCode: Int,
                            description: String?,
                            failingUrl: String?
                        ) {
                            // Errors hide the overlay just as a finished load does, so a failed
                            // page is not left covered by the spinner.
                            findViewById<LoadDataView>(com.lanvitor.apps.R.id.load_view).hide()
                        }

                        override fun onPageTitle(title: String?) {
                        }

                        override fun onPageFinished(url: String?) {
                            findViewById<LoadDataView>(com.lanvitor.apps.R.id.load_view).hide()
                        }
                    })
                }
            }
        )
        // This only checks the network once at creation; later loss of connectivity is handled
        // only through the retry listener.
        if (!NetUtil.checkNet(this)) {
            findViewById<LoadDataView>(com.lanvitor.apps.R.id.load_view).showNetError()
        }
        findViewById<LoadDataView>(com.lanvitor.apps.R.id.load_view).setLoadingGif(R.drawable.gif_wind_loading)
        findViewById<LoadDataView>(com.lanvitor.apps.R.id.load_view).setOnRetryListener(object : LoadDataView.OnRetryClickListener {
            override fun onClick(v: View?) {
                // Retry rechecks connectivity, and only reloads the fragment when the network is
                // available; otherwise it shows the network error again.
                if (NetUtil.checkNet(this@RoadWebviewActivity)) {
                    mJarvis.reload()
                } else {
                    findViewById<LoadDataView>(com.lanvitor.apps.R.id.load_view).showNetError()
                }

            }
        })
    }

    private fun initJarvisWebviewFragment(savedInstanceState: Bundle?) {
        // Missing string extras come back as null and are passed through as they are; a missing
        // "__RouterId__" yields the -1 sentinel used elsewhere to mean no callback.
        var url = intent.getStringExtra("url")
        var nav = intent.getSerializableExtra("nav") as HashMap<String, Any>?
        var bundleName = intent.getStringExtra("bundleName")
        var routerId = intent.getIntExtra("__RouterId__", -1)
        var refreshEnable = intent.getBooleanExtra("refreshEnable", false)
        var refreshProtocol = intent.getStringExtra("refreshProtocol")
        var autoPlay = intent.getBooleanExtra("autoPlay", false)


        // A fresh start creates and adds the fragment; after recreation the fragment manager has
        // already restored it, so it is looked up by its class-name tag instead of adding a
        // duplicate.
        if (savedInstanceState == null) {

            mJarvis = JarvisWebviewFragment.newInstance(
                url,
                intent.getStringExtra("Tower_EXTRA_URL"),
                nav,
                bundleName,
                refreshEnable,
                refreshProtocol,
                autoPlay,
                routerId
            )
            val transaction = supportFragmentManager.beginTransaction()
            // commitNow attaches the fragment synchronously, so it is in place before initView
            // runs in the same onCreate.
            transaction.add(
                R.id.fl_content,
                mJarvis,
                JarvisWebviewFragment::class.java.name
            ).commitNow()


        } else {
            mJarvis =
                supportFragmentManager.findFragmentByTag(JarvisWebviewFragment::class.java.name) as JarvisWebviewFragment
        }


    }

    private fun initJarvisAppBar() {


        mJarvis.navigationInstruction.updateNavigationConfig(mNav)
        mJarvis.refreshEnable = false
    }


    fun getJarvisFragment(): JarvisWebviewFragment {
        return mJarvis
    }


    public  fun getUrl(): String {
        return URLEncoder.encode(intent.getStringExtra("url"), "utf-8");
    }

    override fun onCreateContextMenu(
        menu: ContextMenu?,
        v: View?,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The context menu content is delegated to WebViewHelper, using the fragment's webview
        // cast to the platform WebView.
        WebViewHelper.onCreateContextMenu(this, mJarvis.webView as WebView, menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        var routerId = intent.getIntExtra("__RouterId__", -1)
        // -1 means no Router callback was registered for this page, so there is nothing to remove.
        if (routerId != -1) {
            Router.removeCallback(routerId)
        }
    }


    override  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onBackPressed() {
        // super.onBackPressed is not called; the fragment's native back handling decides what back
        // does. Afterwards the Router callback, if any, is told the user pressed back.
        mJarvis.onClickBackNative()
        var routerId = intent.getIntExtra("__RouterId__", -1)
        if (routerId != -1) {
            Router.invokeCallback(
                routerId, mapOf(Pair("type", "pageBack"))
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
