/*
 * Binds the msg_include_item_msg_block layout: a LinearLayout root with two TextViews,
 * tvBlockFooter and tvBlockText. Inflation goes through bind, which looks up the footer first,
 * then the text. bind throws NullPointerException naming whichever ID is absent first.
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

public final class MsgIncludeItemMsgBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBlockFooter;

  @NonNull
  public final TextView tvBlockText;

  private MsgIncludeItemMsgBlockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBlockFooter, @NonNull TextView tvBlockText) {
    this.rootView = rootView;
    this.tvBlockFooter = tvBlockFooter;
    this.tvBlockText = tvBlockText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgIncludeItemMsgBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgIncludeItemMsgBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params; addView
    // then attaches it only when asked.
    View root = inflater.inflate(R.layout.msg_include_item_msg_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgIncludeItemMsgBlockBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // A break from either lookup skips the constructor and falls through to the error path below.
    missingId: {
      id = R.id.tv_block_footer;
      TextView tvBlockFooter = rootView.findViewById(R.id.tv_block_footer);
      if (tvBlockFooter == null) {
        break missingId;
      }

      // Reached only if tv_block_footer was found; if both IDs are absent, the error names
      // tv_block_footer.
      id = R.id.tv_block_text;
      TextView tvBlockText = rootView.findViewById(R.id.tv_block_text);
      if (tvBlockText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-LinearLayout root throws
      // ClassCastException here rather than the missing-ID error.
      return new MsgIncludeItemMsgBlockBinding((LinearLayout) rootView, tvBlockFooter, tvBlockText);
    }
    // Builds the message from the ID that failed last, giving the resource name rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
