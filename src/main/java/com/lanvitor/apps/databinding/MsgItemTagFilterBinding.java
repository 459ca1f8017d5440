/*
 * Binds msg_item_tag_filter, whose LinearLayout root holds a LinearLayout llContent and an
 * AutoscaleTextView tvTag from the app's msg widget package. bind looks up ll_content and then
 * tv_tag, and throws NullPointerException naming the first one that is absent.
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
import com.lanvitor.apps.roadc.msg.widget.textview.AutoscaleTextView;

public final class MsgItemTagFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AutoscaleTextView tvTag;

  private MsgItemTagFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull AutoscaleTextView tvTag) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemTagFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemTagFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root joins it through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.msg_item_tag_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemTagFilterBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Every failed lookup jumps past the constructor to the throw after this block.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(R.id.ll_content);
      if (llContent == null) {
        break missingId;
      }

      // Reached only once ll_content was found, so if both views are missing the error names
      // ll_content.
      id = R.id.tv_tag;
      // A tv_tag view that is not an AutoscaleTextView throws ClassCastException at this
      // assignment instead of reaching the missing-ID path.
      AutoscaleTextView tvTag = rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingId;
      }

      // The root is cast last, after both children were found, so a non-LinearLayout root fails
      // only at this point.
      return new MsgItemTagFilterBinding((LinearLayout) rootView, llContent, tvTag);
    }
    // Resolves the failing ID to its package:type/entry name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
