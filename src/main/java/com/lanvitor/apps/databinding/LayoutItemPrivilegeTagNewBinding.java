/*
 * Wraps the layout_item_privilege_tag_new layout, whose root is itself a QMUI round button. bind
 * does no ID lookup: it casts the root and exposes the same object both through getRoot() and as
 * idPrivilegeTagHot.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lanvitor.apps.R;

public final class LayoutItemPrivilegeTagNewBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundButton rootView;

  @NonNull
  public final QMUIRoundButton idPrivilegeTagHot;

  private LayoutItemPrivilegeTagNewBinding(@NonNull QMUIRoundButton rootView,
      @NonNull QMUIRoundButton idPrivilegeTagHot) {
    this.rootView = rootView;
    this.idPrivilegeTagHot = idPrivilegeTagHot;
  }

  @Override
  @NonNull
  public QMUIRoundButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPrivilegeTagNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPrivilegeTagNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_privilege_tag_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPrivilegeTagNewBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a binding with null fields would be
    // returned; the explicit throw keeps both fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same reference as the root; a root that is not a QMUIRoundButton fails here with
    // ClassCastException.
    QMUIRoundButton idPrivilegeTagHot = (QMUIRoundButton) rootView;

    return new LayoutItemPrivilegeTagNewBinding((QMUIRoundButton) rootView, idPrivilegeTagHot);
  }
}
