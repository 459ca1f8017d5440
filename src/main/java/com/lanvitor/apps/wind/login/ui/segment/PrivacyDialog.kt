/*
 * Shows a privacy consent dialog that cannot be cancelled, whose message links to the privacy
 * policy and service agreement pages through the router. Accepting clears the AppSession
 * show-privacy flag and closes the dialog. Rejecting calls Global's onTerminate instead. Back
 * presses and outside touches leave the dialog open.
 */
package com.lanvitor.apps.wind.login.ui.segment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.lanvitor.android.router.core.Router
import com.lanvitor.apps.R
import com.lanvitor.apps.destiny.sdk.appsession.AppSession
import com.lanvitor.apps.destiny.utils.kt.dp
import com.lanvitor.apps.roadc.Global

class PrivacyDialog(context: Context) : Dialog(context, R.style.CustomLoadingDialog) {
    init {
        setContentView(R.layout.layout_privacy_dialog)
        // setCanceledOnTouchOutside(true) also turns cancelable on, but the later
        // setCancelable(false) turns it back off, so a touch outside does not close the dialog.
        setCanceledOnTouchOutside(true)
        window?.attributes?.alpha = 1f
        window?.attributes?.width = context.dp(240)
        //Here setting the dialog cancelable to false
        setCancelable(false)
        //隐私政策相关
        val preToPrivacyStr = "欢迎使用换个车！在您使用前请阅读并同意《隐私政策》和《服务协议》"
        var string = SpannableString(preToPrivacyStr)
        var clickToPrivacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Router.start(context, "dzx://page/privacyPolicy")
            }
        }
        var clickToService = object : ClickableSpan() {
            override fun onClick(widget: View) {
                Router.start(context, "dzx://page/servicePolicy")
            }
        }
        // Span ends are exclusive. In this 32-character message index 19 is the first 《 and 25 is
        // 和, so 19..25 covers 《隐私政策》 and 26..32 covers 《服务协议》. Editing the text means recounting
        // these indices.
        string.apply { setSpan(clickToPrivacy, 19, 25, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
        string.apply { setSpan(clickToService, 26, 32, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
        // The same color is applied over both link ranges so the links stand out from the rest of
        // the message.
        string.apply { setSpan(ForegroundColorSpan(Color.parseColor("#F01D24")), 19, 25, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
        string.apply { setSpan(ForegroundColorSpan(Color.parseColor("#F01D24")), 26, 32, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
        // Without LinkMovementMethod, the ClickableSpan onClick handlers would not receive taps.
        findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tv_content).text = string

        findViewById<TextView>(R.id.tv_reject).setOnClickListener {
            // The dialog is not dismissed here, and the show-privacy flag in AppSession is left as
            // it was.
            Global.getInstance().onTerminate()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The flag is cleared before dismissing.
            AppSession.getInstance().setIsShowPrivacy(false)
            this.dismiss()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed so the dialog stays open, as it is not cancelable.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowing) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun dismiss() {
        // Dismissing only while showing makes repeat calls do nothing.
        if (isShowing) {
            super.dismiss()
        }
    }
}
