/*
 * Binds msg_item_msg_block, a LinearLayout root holding a required LinearLayout child, llContent.
 * Both inflate overloads delegate to bind, which looks that child up and throws naming ll_content
 * if it is missing.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class MsgItemMsgBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  private MsgItemMsgBlockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemMsgBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemMsgBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater, and attachment is done explicitly
    // afterwards. Passing attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.msg_item_msg_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemMsgBlockBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // The single break target leads to the error below; a found child returns directly from inside
    // the block.
    missingId: {
      id = R.id.ll_content;
      // The explicit cast means a ll_content view of another type fails with ClassCastException
      // rather than being reported missing.
      LinearLayout llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      // Casting the root here means a root of any other type fails only after ll_content was
      // found.
      return new MsgItemMsgBlockBinding((LinearLayout) rootView, llContent);
    }
    // The message carries the resource name of ll_content, which is the only ID this bind can
    // report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
