/*
 * Binds msg_item_msg_no_pic, whose LinearLayout root contains one LinearLayout named llContent.
 * bind finds that child by ID and either returns the binding or throws naming ll_content.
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

public final class MsgItemMsgNoPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  private MsgItemMsgNoPicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemMsgNoPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemMsgNoPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent in the inflate call gives the root its layout params. The later addView makes
    // the attachment explicit and depends on parent being non-null.
    View root = inflater.inflate(R.layout.msg_item_msg_no_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemMsgNoPicBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // id is set before the lookup so the error path can name the ID even though only one lookup
    // exists.
    missingId: {
      id = R.id.ll_content;
      // A non-LinearLayout view with this ID fails at this cast with ClassCastException rather
      // than the missing-ID error.
      LinearLayout llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      // The root is cast only at construction, so a root that is not a LinearLayout throws here
      // after the child lookup succeeded.
      return new MsgItemMsgNoPicBinding((LinearLayout) rootView, llContent);
    }
    // Builds the exception text from the readable resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
