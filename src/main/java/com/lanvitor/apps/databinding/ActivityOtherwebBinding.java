/*
 * Binds the layout R.layout.activity_otherweb, whose root LinearLayout doubles as the web content
 * container, together with a load view, a refresh layout and a title bar found by ID. Both inflate
 * methods lead into bind, which either throws a NullPointerException naming the first missing ID
 * or returns a binding whose fields are all non-null.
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
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicWebViewTitleBar;
import com.lanvitor.segment.DestinyRefreshLayout;
import com.lanvitor.segment.LoadDataView;

public final class ActivityOtherwebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityWebvContainer;

  @NonNull
  public final LoadDataView activityWebvLoadView;

  @NonNull
  public final DestinyRefreshLayout activityWebvRefresh;

  @NonNull
  public final BasicWebViewTitleBar activityWebvTitlebar;

  private ActivityOtherwebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityWebvContainer, @NonNull LoadDataView activityWebvLoadView,
      @NonNull DestinyRefreshLayout activityWebvRefresh,
      @NonNull BasicWebViewTitleBar activityWebvTitlebar) {
    this.rootView = rootView;
    this.activityWebvContainer = activityWebvContainer;
    this.activityWebvLoadView = activityWebvLoadView;
    this.activityWebvRefresh = activityWebvRefresh;
    this.activityWebvTitlebar = activityWebvTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root comes back; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_otherweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherwebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // There is no ID lookup because the container is the root itself, so a root that is not a
      // LinearLayout fails here with ClassCastException before any ID is searched.
      LinearLayout activityWebvContainer = (LinearLayout) rootView;

      id = R.id.activity_webv_load_view;
      LoadDataView activityWebvLoadView = rootView.findViewById(id);
      if (activityWebvLoadView == null) {
        break missingId;
      }

      id = R.id.activity_webv_refresh;
      DestinyRefreshLayout activityWebvRefresh = rootView.findViewById(id);
      if (activityWebvRefresh == null) {
        break missingId;
      }

      id = R.id.activity_webv_titlebar;
      BasicWebViewTitleBar activityWebvTitlebar = rootView.findViewById(id);
      if (activityWebvTitlebar == null) {
        break missingId;
      }

      // The same root object is passed twice, so activityWebvContainer and getRoot() return one
      // view.
      return new ActivityOtherwebBinding((LinearLayout) rootView, activityWebvContainer,
          activityWebvLoadView, activityWebvRefresh, activityWebvTitlebar);
    }
    // id holds the last ID tried, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
