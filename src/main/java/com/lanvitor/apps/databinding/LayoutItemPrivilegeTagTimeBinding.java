/*
 * Wraps the layout_item_privilege_tag_time layout: a RelativeLayout root and one QMUI round button
 * with ID id_privilege_tag_text. The flow matches the other tag bindings: inflate without
 * attaching, optionally add to the parent, then bind looks up the button and throws a
 * NullPointerException naming the ID if it is absent.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lanvitor.apps.R;

public final class LayoutItemPrivilegeTagTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton idPrivilegeTagText;

  private LayoutItemPrivilegeTagTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton idPrivilegeTagText) {
    this.rootView = rootView;
    this.idPrivilegeTagText = idPrivilegeTagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPrivilegeTagTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPrivilegeTagTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply parent-based layout params without
    // adding the view twice when addView runs below.
    View root = inflater.inflate(R.layout.layout_item_privilege_tag_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPrivilegeTagTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id_privilege_tag_text;
      QMUIRoundButton idPrivilegeTagText = (QMUIRoundButton) rootView.findViewById(id);
      if (idPrivilegeTagText == null) {
        break missingId;
      }

      // On success the binding keeps the cast root and the found button, and the code after the
      // block never runs.
      return new LayoutItemPrivilegeTagTimeBinding((RelativeLayout) rootView, idPrivilegeTagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
