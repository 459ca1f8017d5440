/*
 * Connects LoginPhoneActivity's annotated fields to views looked up by id under a source view,
 * which is the window's decor view when only the activity is given, as ButterKnife.bind does in
 * onCreate. The three button views are kept in fields and get debounced listeners that forward to
 * the activity's onClick. unbind nulls every bound field and detaches those listeners, and it
 * throws if called a second time.
 */
package com.lanvitor.apps.roadc.newlogin.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.segment.titlebar.TitleBar;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhoneActivity target;

  /**
   * Kept so unbind can remove the click listeners set in the constructor.
   */
  private View view7f090147;

  private View view7f090154;

  private View view7f090137;

  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if a view id is absent or has the wrong type, so a layout change
    // shows up at bind time rather than as a later null.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // For clickable views, the view is found once, cast into the field and reused for the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view7f090147 = view;
    // Debounced so rapid repeated taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUserTip = Utils.findRequiredViewAsType(source, R.id.tv_user_tip, "field 'mTvUserTip'", TextView.class);
    target.mTvBindTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'mTvBindTip'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mPrivacyCheckBox = Utils.findRequiredViewAsType(source, R.id.privacy_checkbox, "field 'mPrivacyCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_wx, "field 'btnWx' and method 'onClick'");
    target.btnWx = Utils.castView(view, R.id.btn_wx, "field 'btnWx'", ImageView.class);
    view7f090154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_authlogin, "field 'btnAuthlogin' and method 'onClick'");
    target.btnAuthlogin = Utils.castView(view, R.id.btn_authlogin, "field 'btnAuthlogin'", ImageView.class);
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.lLOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'lLOther'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginPhoneActivity target = this.target;
    // Clearing target first makes a second unbind call throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mEtPhone = null;
    target.mLlContent = null;
    target.mBtnNext = null;
    target.mTvUserTip = null;
    target.mTvBindTip = null;
    target.mTvMore = null;
    target.mPrivacyCheckBox = null;
    target.btnWx = null;
    target.btnAuthlogin = null;
    target.tvOther = null;
    target.lLOther = null;

    // The listeners capture the activity, so removing them stops these views from holding it.
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
    view7f090154.setOnClickListener(null);
    view7f090154 = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
  }
}
