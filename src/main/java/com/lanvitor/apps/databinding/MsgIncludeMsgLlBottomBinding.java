/*
 * Binds msg_include_msg_ll_bottom, a LinearLayout root that is also exposed as llBottom. The root
 * holds a plain View named line and a TextView named tvBottom. bind checks line first, then casts
 * the root, then looks up tvBottom, and throws naming the first absent ID.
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

public final class MsgIncludeMsgLlBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvBottom;

  private MsgIncludeMsgLlBottomBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull LinearLayout llBottom, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.line = line;
    this.llBottom = llBottom;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgIncludeMsgLlBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgIncludeMsgLlBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens in the explicit addView step
    // that follows.
    View root = inflater.inflate(R.layout.msg_include_msg_ll_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgIncludeMsgLlBottomBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.line;
      // Typed as View, so any kind of view carrying this ID satisfies the lookup.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      // llBottom needs no lookup because it is the root itself, so it can never be reported
      // missing. A non-LinearLayout root still throws ClassCastException at this cast.
      LinearLayout llBottom = (LinearLayout) rootView;

      // If this lookup fails, id has just been switched to R.id.tv_bottom, so the error names that
      // ID and not line.
      id = R.id.tv_bottom;
      TextView tvBottom = rootView.findViewById(R.id.tv_bottom);
      if (tvBottom == null) {
        break missingId;
      }

      // llBottom and the private root are the same LinearLayout, passed twice.
      return new MsgIncludeMsgLlBottomBinding((LinearLayout) rootView, line, llBottom, tvBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
