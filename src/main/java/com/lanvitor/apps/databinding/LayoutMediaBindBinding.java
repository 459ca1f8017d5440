/*
 * Binds the layout_media_bind layout: an image view, a text view and the RelativeLayout root,
 * which is also exposed as llBindinfo. bind looks up iv_media and tv_dy_account by ID, throwing a
 * NullPointerException that names the first absent one, and builds the binding from the root and
 * those two views.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class LayoutMediaBindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMedia;

  @NonNull
  public final RelativeLayout llBindinfo;

  @NonNull
  public final TextView tvDyAccount;

  /**
   * rootView and llBindinfo receive the same object from bind, so they are two names for one view.
   */
  private LayoutMediaBindBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMedia,
      @NonNull RelativeLayout llBindinfo, @NonNull TextView tvDyAccount) {
    this.rootView = rootView;
    this.ivMedia = ivMedia;
    this.llBindinfo = llBindinfo;
    this.tvDyAccount = tvDyAccount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMediaBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMediaBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_media_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMediaBindBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_media;
      ImageView ivMedia = (ImageView) rootView.findViewById(id);
      if (ivMedia == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as llBindinfo, so this step cannot fail and leaves
      // id at R.id.iv_media until the next assignment.
      RelativeLayout llBindinfo = (RelativeLayout) rootView;

      id = R.id.tv_dy_account;
      TextView tvDyAccount = (TextView) rootView.findViewById(id);
      if (tvDyAccount == null) {
        break missingId;
      }

      return new LayoutMediaBindBinding((RelativeLayout) rootView, ivMedia, llBindinfo,
          tvDyAccount);
    }
    // Only iv_media or tv_dy_account can be named here, since those are the only IDs assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
