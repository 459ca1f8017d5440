/*
 * Binds the layout R.layout.activity_selectcity, whose LinearLayout root holds a single
 * IndexableHaveSmartLayout. The inflate methods build the tree and hand its root to bind, which
 * returns a binding or throws if that one view is absent.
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
import com.lanvitor.apps.roadc.view.recyclerview.indexcyclerview.IndexableHaveSmartLayout;

public final class ActivitySelectcityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndexableHaveSmartLayout indexableLayout;

  private ActivitySelectcityBinding(@NonNull LinearLayout rootView,
      @NonNull IndexableHaveSmartLayout indexableLayout) {
    this.rootView = rootView;
    this.indexableLayout = indexableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectcityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectcityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is this layout's own root; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_selectcity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectcityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the only lookup, so a missing-view error always names indexableLayout; if the view
      // is found, the cast below still requires a LinearLayout root.
      id = R.id.indexableLayout;
      IndexableHaveSmartLayout indexableLayout = rootView.findViewById(id);
      if (indexableLayout == null) {
        break missingId;
      }

      return new ActivitySelectcityBinding((LinearLayout) rootView, indexableLayout);
    }
    // getResourceName turns the ID into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
