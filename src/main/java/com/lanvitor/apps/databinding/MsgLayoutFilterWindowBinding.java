/*
 * Wraps the msg_layout_filter_window layout, whose root is a LinearLayout, and exposes the root
 * and the ll_tags child. inflate builds the tree and passes it to bind, which needs only the one
 * lookup. A missing ll_tags throws with that id's resource name.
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

public final class MsgLayoutFilterWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTags;

  /**
   * Same object as rootView: bind assigns the root itself here, so this public field reaches the
   * root without calling getRoot.
   */
  @NonNull
  public final LinearLayout windowLayout;

  private MsgLayoutFilterWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTags, @NonNull LinearLayout windowLayout) {
    this.rootView = rootView;
    this.llTags = llTags;
    this.windowLayout = windowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgLayoutFilterWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgLayoutFilterWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached. addView below attaches only
    // when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.msg_layout_filter_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgLayoutFilterWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ll_tags;
      LinearLayout llTags = rootView.findViewById(id);
      if (llTags == null) {
        break missingId;
      }

      LinearLayout windowLayout = (LinearLayout) rootView;

      return new MsgLayoutFilterWindowBinding((LinearLayout) rootView, llTags, windowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
