/*
 * Holds typed references to the views of the activity_bind_media layout: a root LinearLayout,
 * three LinearLayout rows, a RecyclerView, a TitleBar and a TextView. The inflate overloads build
 * the view tree and hand it to bind, which looks each view up by ID and fails on the first one
 * absent. Instances exist only through bind, since the constructor is private.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;
import com.lanvitor.segment.titlebar.TitleBar;

public final class ActivityBindMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDy;

  @NonNull
  public final LinearLayout llKs;

  @NonNull
  public final LinearLayout llSp;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tvTip;

  private ActivityBindMediaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDy,
      @NonNull LinearLayout llKs, @NonNull LinearLayout llSp, @NonNull RecyclerView recy,
      @NonNull TitleBar titlebar, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llDy = llDy;
    this.llKs = llKs;
    this.llSp = llSp;
    this.recy = recy;
    this.titlebar = titlebar;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout params on the root XML element are not resolved against
   * any container.
   */
  @NonNull
  public static ActivityBindMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params; attaching is done by hand below, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMediaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and id is updated before each one, so when a view is not found
    // the break leaves id holding the ID that failed.
    missingId: {
      id = R.id.ll_dy;
      LinearLayout llDy = rootView.findViewById(id);
      if (llDy == null) {
        break missingId;
      }

      id = R.id.ll_ks;
      LinearLayout llKs = rootView.findViewById(id);
      if (llKs == null) {
        break missingId;
      }

      id = R.id.ll_sp;
      LinearLayout llSp = rootView.findViewById(id);
      if (llSp == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = rootView.findViewById(id);
      if (recy == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout.
      return new ActivityBindMediaBinding((LinearLayout) rootView, llDy, llKs, llSp, recy,
          titlebar, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
