/*
 * Wraps the msg_activity_type_msg layout, exposing only its FrameLayout root. inflate creates the
 * tree and bind stores it, with no child views checked or kept.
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

public final class MsgActivityTypeMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MsgActivityTypeMsgBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgActivityTypeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgActivityTypeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_activity_type_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgActivityTypeMsgBinding bind(@NonNull View rootView) {
    // A null root is rejected here by name; otherwise the cast below would let null through, since
    // casting null succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the layout's top view is a FrameLayout.
    return new MsgActivityTypeMsgBinding((FrameLayout) rootView);
  }
}
