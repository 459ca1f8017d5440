/*
 * Binds a layout whose root is the only view exposed. The line view and the root are the same
 * object, so bind does no child lookups and cannot fail on a missing id.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class BgLineHorizonCcccBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewHorizonLine;

  private BgLineHorizonCcccBinding(@NonNull View rootView, @NonNull View viewHorizonLine) {
    this.rootView = rootView;
    this.viewHorizonLine = viewHorizonLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BgLineHorizonCcccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgLineHorizonCcccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root; addView below
    // attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bg_line_horizon_cccc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgLineHorizonCcccBinding bind(@NonNull View rootView) {
    // Explicit check, since no findViewById call exists here that would otherwise fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View viewHorizonLine = rootView;

    return new BgLineHorizonCcccBinding(rootView, viewHorizonLine);
  }
}
