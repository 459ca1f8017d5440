/*
 * Binds a FrameLayout screen holding a content frame and a LoadDataView. bind resolves fl_content
 * from this module's ids and load_view from another package's ids. It then returns the holder or
 * throws with the missing view's resource name.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;
import com.lanvitor.segment.LoadDataView;

public final class FragmentCarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LoadDataView loadView;

  private FragmentCarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
      @NonNull LoadDataView loadView) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.loadView = loadView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so bind gets the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // load_view is declared in the com.lanvitor.apps.roadc resources, not this module's R;
      // renaming or removing it there breaks this lookup.
      id = com.lanvitor.apps.roadc.R.id.load_view;
      // Because this id comes from another package's R, a missing view is reported by
      // getResourceName below under that resource's own package:type/entry name.
      LoadDataView loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      // The root cast happens last, so a non-FrameLayout root throws ClassCastException only after
      // both children have been found.
      return new FragmentCarBinding((FrameLayout) rootView, flContent, loadView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
