/*
 * Binds the popview_setting_img_choose layout, a LinearLayout holding four TextViews. inflate
 * creates the tree, and bind resolves popview_camera, popview_cancel, popview_gallery and
 * textView8 in that order. A binding is returned only when all four exist; the first missing one
 * aborts with a NullPointerException that names its resource. The binding keeps no other state, so
 * bind can build a new one from the same root view at any time.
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

public final class PopviewSettingImgChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popviewCamera;

  @NonNull
  public final TextView popviewCancel;

  @NonNull
  public final TextView popviewGallery;

  @NonNull
  public final TextView textView8;

  private PopviewSettingImgChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popviewCamera, @NonNull TextView popviewCancel,
      @NonNull TextView popviewGallery, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.popviewCamera = popviewCamera;
    this.popviewCancel = popviewCancel;
    this.popviewGallery = popviewGallery;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopviewSettingImgChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached tree with no parent; the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopviewSettingImgChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popview_setting_img_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopviewSettingImgChooseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup share the one error path after it. Reaching the
    // return means all four views were found.
    missingId: {
      id = R.id.popview_camera;
      TextView popviewCamera = rootView.findViewById(id);
      if (popviewCamera == null) {
        break missingId;
      }

      id = R.id.popview_cancel;
      TextView popviewCancel = rootView.findViewById(id);
      if (popviewCancel == null) {
        break missingId;
      }

      id = R.id.popview_gallery;
      TextView popviewGallery = rootView.findViewById(id);
      if (popviewGallery == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new PopviewSettingImgChooseBinding((LinearLayout) rootView, popviewCamera,
          popviewCancel, popviewGallery, textView8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
