/*
 * Gives typed access to the login_direct_custom_wx_view layout: inflate creates the tree from that
 * resource, and bind checks that the single ImageView with id iv_wx exists before wrapping it with
 * the RelativeLayout root. A missing iv_wx makes bind throw NullPointerException naming that id.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class LoginDirectCustomWxViewBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top view must be that class or bind
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWx;

  private LoginDirectCustomWxViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWx) {
    this.rootView = rootView;
    this.ivWx = ivWx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDirectCustomWxViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDirectCustomWxViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; attaching is done by the addView
    // call below instead.
    View root = inflater.inflate(R.layout.login_direct_custom_wx_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDirectCustomWxViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    // With a single lookup, a break here can only mean iv_wx was not found under rootView.
    missingId: {
      id = R.id.iv_wx;
      ImageView ivWx = rootView.findViewById(id);
      if (ivWx == null) {
        break missingId;
      }

      // The root is cast only after iv_wx has been found, so a missing child is reported before a
      // wrong root class.
      return new LoginDirectCustomWxViewBinding((RelativeLayout) rootView, ivWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
