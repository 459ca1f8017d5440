/*
 * Binds the three image views of the layout_item_index_my_set layout to typed fields, so callers
 * can reach them without their own lookups. Callers either use one of the inflate overloads, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks each view up by
 * ID in a fixed order and throws on the first one absent, so a returned binding holds non-null
 * views of the expected types.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class LayoutItemIndexMySetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hotDot;

  @NonNull
  public final ImageView msg;

  @NonNull
  public final ImageView set;

  /**
   * The constructor is private, so instances only come from bind, which has already checked that
   * every view is present.
   */
  private LayoutItemIndexMySetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hotDot, @NonNull ImageView msg, @NonNull ImageView set) {
    this.rootView = rootView;
    this.hotDot = hotDot;
    this.msg = msg;
    this.set = set;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIndexMySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIndexMySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply layout params from it, while attaching is left to the
    // addView call below, which runs only when asked.
    View root = inflater.inflate(R.layout.layout_item_index_my_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIndexMySetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.hot_dot;
      ImageView hotDot = (ImageView) rootView.findViewById(id);
      if (hotDot == null) {
        break missingId;
      }

      id = R.id.msg;
      ImageView msg = (ImageView) rootView.findViewById(id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.set;
      ImageView set = (ImageView) rootView.findViewById(id);
      if (set == null) {
        break missingId;
      }

      return new LayoutItemIndexMySetBinding((ConstraintLayout) rootView, hotDot, msg, set);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
