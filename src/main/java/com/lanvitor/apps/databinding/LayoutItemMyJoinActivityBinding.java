/*
 * Holds typed references to the nine child views of the layout_item_my_join_activity layout,
 * rooted in a QMUI round linear layout: text views, image views and one QMUI round button.
 * inflate(inflater) delegates to the three-argument inflate with no parent, which inflates the
 * layout and hands the root to bind. bind walks the IDs in the order date, icon_persion,
 * icon_shop, img, persion, shop, status, title, type, and stops at the first missing one. The root
 * is cast to QMUIRoundLinearLayout, so a root of another type fails with a ClassCastException
 * instead.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.lanvitor.apps.R;

public final class LayoutItemMyJoinActivityBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView iconPersion;

  @NonNull
  public final ImageView iconShop;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView persion;

  @NonNull
  public final TextView shop;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView title;

  @NonNull
  public final QMUIRoundButton type;

  /**
   * Private, so every instance comes through bind and none of its fields is null.
   */
  private LayoutItemMyJoinActivityBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull TextView date, @NonNull ImageView iconPersion, @NonNull ImageView iconShop,
      @NonNull ImageView img, @NonNull TextView persion, @NonNull TextView shop,
      @NonNull ImageView status, @NonNull TextView title, @NonNull QMUIRoundButton type) {
    this.rootView = rootView;
    this.date = date;
    this.iconPersion = iconPersion;
    this.iconShop = iconShop;
    this.img = img;
    this.persion = persion;
    this.shop = shop;
    this.status = status;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemMyJoinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMyJoinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_my_join_activity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemMyJoinActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = (TextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.icon_persion;
      ImageView iconPersion = (ImageView) rootView.findViewById(id);
      if (iconPersion == null) {
        break missingId;
      }

      id = R.id.icon_shop;
      ImageView iconShop = (ImageView) rootView.findViewById(id);
      if (iconShop == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.persion;
      TextView persion = (TextView) rootView.findViewById(id);
      if (persion == null) {
        break missingId;
      }

      id = R.id.shop;
      TextView shop = (TextView) rootView.findViewById(id);
      if (shop == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = (ImageView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      // Each cast assumes the view under that ID has the declared class; a view of another class
      // throws ClassCastException rather than the missing-view exception.
      QMUIRoundButton type = (QMUIRoundButton) rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      return new LayoutItemMyJoinActivityBinding((QMUIRoundLinearLayout) rootView, date, iconPersion,
          iconShop, img, persion, shop, status, title, type);
    }
    // id still holds the ID of the lookup that failed, because each step assigns it before
    // searching; getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
