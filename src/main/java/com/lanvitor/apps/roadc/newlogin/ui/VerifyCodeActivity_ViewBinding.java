/*
 * Connects VerifyCodeActivity's annotated fields to views found under a root view, and routes
 * clicks on the send-code button to target.onClick through a debouncing listener. The constructors
 * do the binding, and unbind reverses it: it nulls every bound field and detaches the listener.
 * The lookups use ButterKnife's required-view helpers, whose description strings name the field
 * that is missing or of the wrong type.
 */
package com.lanvitor.apps.roadc.newlogin.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.newlogin.ui.segment.VerifyCodeEditText;
import com.lanvitor.segment.titlebar.TitleBar;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a later unbind then throws.
     */
    private VerifyCodeActivity target;

    /**
     * Holds the send-code button so unbind can remove the click listener it set.
     */
    private View view2131298867;

    /**
     * Uses the window's decor view as the root, so the content view must be set first;
     * VerifyCodeActivity calls setContentView before binding.
     */
    public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        // The button is looked up once as a plain View, then cast for the field and kept for the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_btn_send_captcha, "field 'mTvBtnSendCaptcha' and method 'onClick'");
        target.mTvBtnSendCaptcha = Utils.castView(view, R.id.tv_btn_send_captcha, "field 'mTvBtnSendCaptcha'", TextView.class);
        view2131298867 = view;
        // The debouncing listener filters clicks that arrive in quick succession, and each
        // accepted click reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", VerifyCodeEditText.class);
        target.mLlVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'mLlVoice'", LinearLayout.class);
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    }

    @Override
    public void unbind() {
        VerifyCodeActivity target = this.target;
        // A second unbind is rejected here, because the first unbind cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvPhone = null;
        target.mTvBtnSendCaptcha = null;
        target.mEtVerifyCode = null;
        target.mLlVoice = null;
        target.mTvCountDown = null;

        // Detaches the listener so the button no longer holds a path back to the activity.
        view2131298867.setOnClickListener(null);
        view2131298867 = null;
    }
}
