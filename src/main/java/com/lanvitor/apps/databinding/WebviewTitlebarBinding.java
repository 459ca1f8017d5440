/*
 * Binds the webview_titlebar layout, a RelativeLayout holding four BasicTitleBarItem views and a
 * title TextView. inflate creates the tree, optionally attaches it, and passes it to bind. bind
 * fetches the five children by id in order and returns a binding only when all are present. The
 * BasicTitleBarItem fields come from an external module, so the views under those ids must be of
 * that class for the typed assignments in bind to succeed.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;
import com.lanvitor.fengche.android.sdk.basicwebview.titlebar.BasicTitleBarItem;

public final class WebviewTitlebarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like the other three item fields, this is declared as BasicTitleBarItem. findViewById's result
   * is cast to this type on assignment, so a different class under the id throws
   * ClassCastException.
   */
  @NonNull
  public final BasicTitleBarItem saasBasicWebviewTitlebarBackItem;

  @NonNull
  public final BasicTitleBarItem saasBasicWebviewTitlebarCloseItem;

  @NonNull
  public final BasicTitleBarItem saasBasicWebviewTitlebarMoreItem;

  @NonNull
  public final BasicTitleBarItem saasBasicWebviewTitlebarShareItem;

  /**
   * The one child typed as plain TextView rather than BasicTitleBarItem.
   */
  @NonNull
  public final TextView saasBasicWebviewTitlebarTitleItem;

  private WebviewTitlebarBinding(@NonNull RelativeLayout rootView,
      @NonNull BasicTitleBarItem saasBasicWebviewTitlebarBackItem,
      @NonNull BasicTitleBarItem saasBasicWebviewTitlebarCloseItem,
      @NonNull BasicTitleBarItem saasBasicWebviewTitlebarMoreItem,
      @NonNull BasicTitleBarItem saasBasicWebviewTitlebarShareItem,
      @NonNull TextView saasBasicWebviewTitlebarTitleItem) {
    this.rootView = rootView;
    this.saasBasicWebviewTitlebarBackItem = saasBasicWebviewTitlebarBackItem;
    this.saasBasicWebviewTitlebarCloseItem = saasBasicWebviewTitlebarCloseItem;
    this.saasBasicWebviewTitlebarMoreItem = saasBasicWebviewTitlebarMoreItem;
    this.saasBasicWebviewTitlebarShareItem = saasBasicWebviewTitlebarShareItem;
    this.saasBasicWebviewTitlebarTitleItem = saasBasicWebviewTitlebarTitleItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree; the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. Attaching is left to addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.webview_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewTitlebarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result breaks to the shared throw with id still set to that lookup. For example, a
    // missing more_item means back and close were found, and the message names
    // saas_basic_webview_titlebar_more_item.
    missingId: {
      id = R.id.saas_basic_webview_titlebar_back_item;
      BasicTitleBarItem saasBasicWebviewTitlebarBackItem = rootView.findViewById(id);
      if (saasBasicWebviewTitlebarBackItem == null) {
        break missingId;
      }

      id = R.id.saas_basic_webview_titlebar_close_item;
      BasicTitleBarItem saasBasicWebviewTitlebarCloseItem = rootView.findViewById(id);
      if (saasBasicWebviewTitlebarCloseItem == null) {
        break missingId;
      }

      id = R.id.saas_basic_webview_titlebar_more_item;
      BasicTitleBarItem saasBasicWebviewTitlebarMoreItem = rootView.findViewById(id);
      if (saasBasicWebviewTitlebarMoreItem == null) {
        break missingId;
      }

      id = R.id.saas_basic_webview_titlebar_share_item;
      BasicTitleBarItem saasBasicWebviewTitlebarShareItem = rootView.findViewById(id);
      if (saasBasicWebviewTitlebarShareItem == null) {
        break missingId;
      }

      id = R.id.saas_basic_webview_titlebar_title_item;
      TextView saasBasicWebviewTitlebarTitleItem = rootView.findViewById(id);
      if (saasBasicWebviewTitlebarTitleItem == null) {
        break missingId;
      }

      return new WebviewTitlebarBinding((RelativeLayout) rootView, saasBasicWebviewTitlebarBackItem,
          saasBasicWebviewTitlebarCloseItem, saasBasicWebviewTitlebarMoreItem,
          saasBasicWebviewTitlebarShareItem, saasBasicWebviewTitlebarTitleItem);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
