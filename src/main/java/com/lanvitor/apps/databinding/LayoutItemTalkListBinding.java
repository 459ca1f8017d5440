/*
 * Gives typed access to the views of the layout_item_talk_list layout under a ConstraintLayout
 * root: two text views, a linear layout, an image view and a QMUI radius image view. Callers
 * obtain it from inflate, which inflates, optionally attaches to parent and calls bind, or from
 * bind on an existing root. bind searches for content, header_white, icon_talk, img and title in
 * that order and returns a binding only if all five are found.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvitor.apps.R;

public final class LayoutItemTalkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout headerWhite;

  @NonNull
  public final ImageView iconTalk;

  @NonNull
  public final QMUIRadiusImageView img;

  @NonNull
  public final TextView title;

  /**
   * Private; the fields are set once here and are final, so the view references never change for
   * the life of the binding.
   */
  private LayoutItemTalkListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout headerWhite, @NonNull ImageView iconTalk,
      @NonNull QMUIRadiusImageView img, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.headerWhite = headerWhite;
    this.iconTalk = iconTalk;
    this.img = img;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemTalkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemTalkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by the explicit addView below, so the inflater call itself never
    // attaches.
    View root = inflater.inflate(R.layout.layout_item_talk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemTalkListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header_white;
      LinearLayout headerWhite = (LinearLayout) rootView.findViewById(id);
      if (headerWhite == null) {
        break missingId;
      }

      id = R.id.icon_talk;
      ImageView iconTalk = (ImageView) rootView.findViewById(id);
      if (iconTalk == null) {
        break missingId;
      }

      id = R.id.img;
      // img is looked up as a QMUIRadiusImageView; a plain ImageView under the same ID would throw
      // ClassCastException here.
      QMUIRadiusImageView img = (QMUIRadiusImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LayoutItemTalkListBinding((ConstraintLayout) rootView, content, headerWhite,
          iconTalk, img, title);
    }
    // Example: if header_white is absent, id still equals R.id.header_white when the break
    // happens, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
