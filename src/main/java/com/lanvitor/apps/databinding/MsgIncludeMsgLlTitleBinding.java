/*
 * Binds msg_include_msg_ll_title, a LinearLayout root also exposed as llTitle. The root holds two
 * TextViews, tvTitle and tvViceTitle. bind casts the root first, then finds the two text views in
 * order, and throws naming whichever ID is missing first.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class MsgIncludeMsgLlTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViceTitle;

  private MsgIncludeMsgLlTitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitle, @NonNull TextView tvTitle, @NonNull TextView tvViceTitle) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.tvTitle = tvTitle;
    this.tvViceTitle = tvViceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgIncludeMsgLlTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgIncludeMsgLlTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when attachToParent is false; attaching with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.msg_include_msg_ll_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgIncludeMsgLlTitleBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Every break exits to the error code after this block; only full success reaches the
    // constructor.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before tv_title is even checked.
      LinearLayout llTitle = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after tv_title was found, so a layout missing both text views reports
      // tv_title.
      id = R.id.tv_vice_title;
      TextView tvViceTitle = rootView.findViewById(R.id.tv_vice_title);
      if (tvViceTitle == null) {
        break missingId;
      }

      // The same root object fills both the private rootView and the public llTitle.
      return new MsgIncludeMsgLlTitleBinding((LinearLayout) rootView, llTitle, tvTitle, tvViceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
