/*
 * Binds msg_include_msg_tv_time, whose layout is one TextView acting as both the root and tvTime.
 * bind validates and casts that single view without any ID lookup.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class MsgIncludeMsgTvTimeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTime;

  private MsgIncludeMsgTvTimeBinding(@NonNull TextView rootView, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgIncludeMsgTvTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgIncludeMsgTvTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_include_msg_tv_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgIncludeMsgTvTimeBinding bind(@NonNull View rootView) {
    // Guards at run time against a null root, which @NonNull alone does not prevent; the exception
    // message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTime is just the root cast to TextView, so any other root type throws ClassCastException
    // rather than the missing-ID error used by the multi-view bindings.
    TextView tvTime = (TextView) rootView;

    return new MsgIncludeMsgTvTimeBinding((TextView) rootView, tvTime);
  }
}
