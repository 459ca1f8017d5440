/*
 * Hosts the used-car list web page inside a child web view fragment, with a loading view over it
 * until the page finishes or fails. onCreateView either creates the child with its URL and
 * navigation arguments or, after a restore, finds the existing child by tag, then posts the web
 * view setup for later. Page callbacks show and hide the loading view, and onSupportVisible and
 * refreshCompleteToH5 send named events into the page through the child's jockey. mJarvis must be
 * assigned in onCreateView before any other member uses it.
 */
package com.lanvitor.apps.roadc.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanvitor.android.jarvis.webview.core.JarvisWebviewFragment
import com.lanvitor.android.jarvis.webview.core.widget.webview.callback.JarvisWebviewPageCallback
import com.lanvitor.apps.roadc.R
import com.lanvitor.apps.roadc.utils.HostHelper
import com.lanvitor.apps.roadc.utils.MobUtils
import com.lanvitor.apps.destiny.utils.StatusBarUtil
import com.lanvitor.segment.LoadDataView
import java.util.HashMap
import me.yokeyword.fragmentation.SupportFragment

class ScarFragment : SupportFragment() {
    companion object {
        val TAG = "ScarFragment"
    }

    private lateinit var mJarvis: JarvisWebviewFragment
    private lateinit var contentView: FrameLayout
    private lateinit var mLoadView: LoadDataView

    /**
     * display view
     */
    private lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_car, container, false)
        // Only a fresh creation adds the child, because on a restore the child fragment manager
        // has already recreated it, and adding it again would give two web views.
        if (savedInstanceState == null) {
            mJarvis = JarvisWebviewFragment()
            val bundle = Bundle()
            bundle.apply {
                putString("argument_url", HostHelper.INSTANCE.getH5Host() + "/pages/used-car/list")
                putSerializable("argument_nav", nav)
            }
            mJarvis.arguments = bundle
            // commitNow adds the child synchronously, so it is attached before onCreateView
            // returns.
            childFragmentManager
                    .beginTransaction()
                    .add(R.id.fl_content, mJarvis, JarvisWebviewFragment::class.java.name)
                    .commitNow()
        } else {
            // Finds the child by the same class-name tag used when adding it; the cast throws if
            // no fragment has that tag.
            mJarvis = childFragmentManager.findFragmentByTag(JarvisWebviewFragment::class.java.name) as (JarvisWebviewFragment)
        }
        mLoadView = rootView.findViewById(R.id.load_view)
        contentView = rootView.findViewById(R.id.fl_content)
        mLoadView.showLoding()
        initViews()
        // Setup is posted so that it runs on a later pass of the main thread, after onCreateView
        // has returned.
        mLoadView.post { initJarvis() }
        return rootView
    }

    private fun initViews() {
        mLoadView.setLoadingGif(R.drawable.gif_wind_loading)
    }

    fun refreshCompleteToH5() {
        mJarvis.jockey.send("tower-webview-refresh", mJarvis.webView)
    }

    private fun initJarvis() {
        // The top padding equals the status bar height, which keeps page content below the status
        // bar, since the navigation arguments ask for translucent mode.
        contentView.setPadding(0, StatusBarUtil.getStatusBarHeight(activity), 0, 0)
        initJarvisAppBar()
        mJarvis.webView.addPageCallback(object : JarvisWebviewPageCallback {
            override fun onPageStarted(url: String?) {
                // The loading view shows again on every page start, including reloads, and is
                // hidden on either finish or error.
                mLoadView.visibility = View.VISIBLE

            }

            override fun onPageProgress(progress: Int) {
            }

            override fun onPageTitle(title: String?) {
            }

            override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
                mLoadView.hide()
            }

            override fun onPageFinished(url: String?) {
                mLoadView.hide()
            }

        })
    }

    private fun initJarvisAppBar() {
        // Turns off the child's navigation bar and its pull-to-refresh.
        mJarvis.navigationInstruction.updateNavigationConfig(hashMapOf<String, Any>("enable" to (false)))
        mJarvis.setRefreshEnable(false)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time this fragment becomes visible, the page gets the WillAppearAction event and an
        // analytics event is logged.
        mJarvis.jockey.send("WillAppearAction", mJarvis.webView)
        MobUtils.getInstance().onEvent(context, "ROOT_NAVIGATION_USEDCAR_CLICK")
    }

    /**
     * Builds a new map on every read; because it is a HashMap it is Serializable, so it can go
     * into the Bundle with putSerializable.
     */
    private val nav: HashMap<String, Any>
        get() {
            val nav = HashMap<String, Any>()
            nav["enable"] = false
            nav["translucentMode"] = true
            nav["statusBarStyle"] = "light"
            nav["bgColor"] = "#FF571A"
            return nav
        }
}
