/*
 * Exposes the views of the activity_bind_verify layout as final fields, all under a root
 * LinearLayout. These are a title TextView, a TitleBar, two EditTexts for phone and password, a
 * RelativeLayout, a sign-in TextView and a TimerButton. The layout is either created through
 * inflate or wrapped from an existing tree with bind. Either path ends in bind, which checks all
 * seven IDs in order and constructs the binding only if every one is found.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;
import com.lanvitor.apps.roadc.view.textview.TimerButton;
import com.lanvitor.segment.titlebar.TitleBar;

public final class ActivityBindVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindActivityTitle;

  @NonNull
  public final TitleBar loginActivityCodeTitlebar;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final RelativeLayout loginPwdCodeLayer;

  @NonNull
  public final TextView loginSignIn;

  @NonNull
  public final TimerButton loginTimerBtn;

  /**
   * Private so that only bind can create an instance, which keeps every field non-null as the
   * annotations declare.
   */
  private ActivityBindVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindActivityTitle, @NonNull TitleBar loginActivityCodeTitlebar,
      @NonNull EditText loginPassword, @NonNull EditText loginPhone,
      @NonNull RelativeLayout loginPwdCodeLayer, @NonNull TextView loginSignIn,
      @NonNull TimerButton loginTimerBtn) {
    this.rootView = rootView;
    this.bindActivityTitle = bindActivityTitle;
    this.loginActivityCodeTitlebar = loginActivityCodeTitlebar;
    this.loginPassword = loginPassword;
    this.loginPhone = loginPhone;
    this.loginPwdCodeLayer = loginPwdCodeLayer;
    this.loginSignIn = loginSignIn;
    this.loginTimerBtn = loginTimerBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params suited to
    // that parent, while the parent's children stay unchanged until addView.
    View root = inflater.inflate(R.layout.activity_bind_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindVerifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If any findViewById returns null, control jumps past the return at the end of this block,
    // carrying the ID of the first view not found.
    missingId: {
      id = R.id.bind_activity_title;
      TextView bindActivityTitle = rootView.findViewById(id);
      if (bindActivityTitle == null) {
        break missingId;
      }

      id = R.id.login_activity_code_titlebar;
      TitleBar loginActivityCodeTitlebar = rootView.findViewById(id);
      if (loginActivityCodeTitlebar == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_phone;
      EditText loginPhone = rootView.findViewById(id);
      if (loginPhone == null) {
        break missingId;
      }

      id = R.id.login_pwd_code_layer;
      RelativeLayout loginPwdCodeLayer = rootView.findViewById(id);
      if (loginPwdCodeLayer == null) {
        break missingId;
      }

      id = R.id.login_sign_in;
      TextView loginSignIn = rootView.findViewById(id);
      if (loginSignIn == null) {
        break missingId;
      }

      id = R.id.login_timer_btn;
      // The element with this ID must be a TimerButton for the lookup's implicit cast to succeed.
      TimerButton loginTimerBtn = rootView.findViewById(id);
      if (loginTimerBtn == null) {
        break missingId;
      }

      return new ActivityBindVerifyBinding((LinearLayout) rootView, bindActivityTitle,
          loginActivityCodeTitlebar, loginPassword, loginPhone, loginPwdCodeLayer, loginSignIn,
          loginTimerBtn);
    }
    // A NullPointerException is thrown with the resource name of that ID, so a layout lacking one
    // of the seven views fails here at binding time rather than later at first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
