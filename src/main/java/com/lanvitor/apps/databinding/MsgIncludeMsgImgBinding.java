/*
 * Binds msg_include_msg_img, a layout whose root is itself the ImageView. img and the private
 * rootView therefore refer to the same view, and bind does no child lookups at all.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class MsgIncludeMsgImgBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView img;

  private MsgIncludeMsgImgBinding(@NonNull ImageView rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgIncludeMsgImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgIncludeMsgImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_include_msg_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgIncludeMsgImgBinding bind(@NonNull View rootView) {
    // This explicit guard exists because @NonNull is not enforced at run time; a null root fails
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole root is treated as the image view, so a root of any other type throws
    // ClassCastException here.
    ImageView img = (ImageView) rootView;

    return new MsgIncludeMsgImgBinding((ImageView) rootView, img);
  }
}
