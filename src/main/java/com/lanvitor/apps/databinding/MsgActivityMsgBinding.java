/*
 * Wraps the msg_activity_msg layout, whose binding holds only its FrameLayout root and no child
 * views. bind therefore does no lookups; it only rejects a null root and casts the root to
 * FrameLayout.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class MsgActivityMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MsgActivityMsgBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgActivityMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgActivityMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_activity_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgActivityMsgBinding bind(@NonNull View rootView) {
    // Stands in for the usual child lookups: without it a null root would pass the cast below,
    // because casting null never fails, and would be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root of msg_activity_msg is not a FrameLayout.
    return new MsgActivityMsgBinding((FrameLayout) rootView);
  }
}
