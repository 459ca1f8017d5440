/*
 * Wraps the layout_item_privilege_tag_hots layout, a RelativeLayout root holding one QMUI round
 * button under id_privilege_tag_text. Both inflate overloads end in bind, which finds that button
 * by ID and throws a NullPointerException naming the ID when it is absent.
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

public final class LayoutItemPrivilegeTagHotsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton idPrivilegeTagText;

  private LayoutItemPrivilegeTagHotsBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutItemPrivilegeTagHotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPrivilegeTagHotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so its layout params can be applied, while attaching is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.layout_item_privilege_tag_hots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPrivilegeTagHotsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.id_privilege_tag_text;
      QMUIRoundButton idPrivilegeTagText = (QMUIRoundButton) rootView.findViewById(id);
      if (idPrivilegeTagText == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout; only the button is searched for, so the root
      // needs no ID.
      return new LayoutItemPrivilegeTagHotsBinding((RelativeLayout) rootView, idPrivilegeTagText);
    }
    // Reached only through the break, when the button lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
