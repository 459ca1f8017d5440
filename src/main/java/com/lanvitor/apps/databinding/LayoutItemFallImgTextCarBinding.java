/*
 * Holds typed references to the six child views of the layout_item_fall_img_text_car layout so
 * callers can set the image, texts and button without looking them up again. Both inflate
 * overloads end in bind, which finds each child by id, stops at the first one that is absent and
 * throws, and otherwise builds the binding once. Every field is final, so a binding keeps the same
 * views for its whole life.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lanvitor.apps.R;
import com.lanvitor.apps.roadc.view.gcssloop.RCRelativeLayout;

public final class LayoutItemFallImgTextCarBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it with its concrete layout
   * type so callers need no cast.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView tagTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final QMUIRoundButton type;

  /**
   * Private, so bind is the only way to get an instance, and bind passes views only after each has
   * been checked for null.
   */
  private LayoutItemFallImgTextCarBinding(@NonNull RCRelativeLayout rootView, @NonNull ImageView img,
      @NonNull TextView price, @NonNull ImageView tag, @NonNull TextView tagTitle,
      @NonNull TextView title, @NonNull QMUIRoundButton type) {
    this.rootView = rootView;
    this.img = img;
    this.price = price;
    this.tag = tag;
    this.tagTitle = tagTitle;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFallImgTextCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFallImgTextCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the inflated root itself and bind can
    // search from it. Attaching is done by addView instead, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_fall_img_text_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFallImgTextCarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below. Reaching the
    // return inside it means all six views were found.
    missingId: {
      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tag;
      ImageView tag = (ImageView) rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_title;
      TextView tagTitle = (TextView) rootView.findViewById(id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      QMUIRoundButton type = (QMUIRoundButton) rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The cast means a root of any other type throws ClassCastException rather than the
      // missing-view error.
      return new LayoutItemFallImgTextCarBinding((RCRelativeLayout) rootView, img, price, tag,
          tagTitle, title, type);
    }
    // Example: if img is found but R.id.price is not, id still holds R.id.price here, and the
    // message names that entry, ending in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
