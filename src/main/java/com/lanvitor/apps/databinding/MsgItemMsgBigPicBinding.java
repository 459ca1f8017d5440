/*
 * Binds msg_item_msg_big_pic, whose LinearLayout root holds an ImageView img and a LinearLayout
 * llContent. Both inflate paths end in bind. bind looks up img and then ll_content, and throws
 * naming the first one not found.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class MsgItemMsgBigPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout llContent;

  private MsgItemMsgBigPicBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.img = img;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemMsgBigPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemMsgBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument shapes the root's layout params only. Attachment is a separate addView
    // call, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.msg_item_msg_big_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemMsgBigPicBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // The id variable tracks the lookup in progress, so a break reports exactly that ID. For
    // example, a layout with img but no ll_content reports ll_content.
    missingId: {
      id = R.id.img;
      ImageView img = rootView.findViewById(R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      // The root cast happens after both lookups, so a non-LinearLayout root throws
      // ClassCastException only once both children were found.
      return new MsgItemMsgBigPicBinding((LinearLayout) rootView, img, llContent);
    }
    // Converts the numeric ID into a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
