/*
 * Binds the layout_privacy_dialog layout: a LinearLayout root with three text views, tv_confirm,
 * tv_content and tv_reject. Callers get an instance from either inflate overload, or from bind on
 * a root they inflated themselves. bind checks the three views in order and throws a
 * NullPointerException naming the first missing ID.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class LayoutPrivacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvReject;

  private LayoutPrivacyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvReject) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource comes from com.lanvitor.apps.R; attaching is done only by the addView
    // below, when requested.
    View root = inflater.inflate(R.layout.layout_privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivacyDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // These IDs come from com.lanvitor.apps.roadc.R, not from the R class used to inflate the
    // layout. The layout's views must carry these IDs, or the lookups break out.
    missingId: {
      id = com.lanvitor.apps.roadc.R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = com.lanvitor.apps.roadc.R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.lanvitor.apps.roadc.R.id.tv_reject;
      TextView tvReject = (TextView) rootView.findViewById(id);
      if (tvReject == null) {
        break missingId;
      }

      // All three text views were found, so the root is cast to LinearLayout and the binding is
      // returned.
      return new LayoutPrivacyDialogBinding((LinearLayout) rootView, tvConfirm, tvContent,
          tvReject);
    }
    // getResourceName looks the failed ID up in the root's resources; if the ID is unknown there,
    // it throws Resources.NotFoundException instead of the message below being built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
