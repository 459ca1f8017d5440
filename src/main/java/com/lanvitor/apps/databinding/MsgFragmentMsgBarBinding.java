/*
 * Gives typed access to the msg_fragment_msg_bar layout. Its FrameLayout root is exposed twice, as
 * getRoot() and as areaBtnMsg, and one TextView with id tv_msg_count is found by bind. inflate
 * builds the tree from the resource and hands the root to bind, which throws NullPointerException
 * naming tv_msg_count if that view is missing.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class MsgFragmentMsgBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, because bind assigns the root view itself rather than looking
   * this one up by id.
   */
  @NonNull
  public final FrameLayout areaBtnMsg;

  @NonNull
  public final TextView tvMsgCount;

  private MsgFragmentMsgBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout areaBtnMsg,
      @NonNull TextView tvMsgCount) {
    this.rootView = rootView;
    this.areaBtnMsg = areaBtnMsg;
    this.tvMsgCount = tvMsgCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentMsgBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFragmentMsgBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the FrameLayout root rather than parent; parent, when
    // given, is still used for layout params.
    View root = inflater.inflate(R.layout.msg_fragment_msg_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentMsgBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    missingId: {
      // No lookup is made for this field: the root is cast and reused, so a non-FrameLayout root
      // throws ClassCastException here, before tv_msg_count is checked.
      FrameLayout areaBtnMsg = (FrameLayout) rootView;

      id = R.id.tv_msg_count;
      TextView tvMsgCount = rootView.findViewById(id);
      if (tvMsgCount == null) {
        break missingId;
      }

      // areaBtnMsg and the first argument are the same object, so getRoot() and areaBtnMsg return
      // one view.
      return new MsgFragmentMsgBarBinding((FrameLayout) rootView, areaBtnMsg, tvMsgCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
