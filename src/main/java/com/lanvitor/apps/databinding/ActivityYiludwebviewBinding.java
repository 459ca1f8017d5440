/*
 * Binds the layout R.layout.activity_yiludwebview: a RelativeLayout root with a ProgressBar and a
 * ProgressWebView. The inflate methods build that tree and pass its root to bind, which finds both
 * children by ID or throws a NullPointerException naming the first one missing.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;
import com.lanvitor.apps.roadc.dsbridge.ProgressWebView;

public final class ActivityYiludwebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressWebView webViewForWebview;

  private ActivityYiludwebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ProgressWebView webViewForWebview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webViewForWebview = webViewForWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYiludwebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYiludwebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_yiludwebview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYiludwebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // progressBar is checked first, so if both are missing only progressBar is named in the
      // message.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView_for_webview;
      ProgressWebView webViewForWebview = rootView.findViewById(id);
      if (webViewForWebview == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other root type throws ClassCastException here.
      return new ActivityYiludwebviewBinding((RelativeLayout) rootView, progressBar,
          webViewForWebview);
    }
    // getResourceName converts the failed ID into its package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
