/*
 * Binds the layout R.layout.activity_webview: a FrameLayout root holding a content FrameLayout and
 * a LoadDataView. bind finds both by ID, drawing them from two different R classes. It either
 * returns a binding with non-null fields or throws naming the first absent view.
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

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LoadDataView loadView;

  private ActivityWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent,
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
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // fl_content is searched first, so with both views absent the message names fl_content.
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      // This ID comes from com.lanvitor.apps.roadc.R rather than the app's own R. Moving or renaming
      // it there breaks this lookup.
      id = com.lanvitor.apps.roadc.R.id.load_view;
      LoadDataView loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException after both
      // lookups succeed.
      return new ActivityWebviewBinding((FrameLayout) rootView, flContent, loadView);
    }
    // id still holds whichever ID failed, including the one from the other R class, and
    // getResourceName resolves it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
