/*
 * Binds the three children of the layout_item_index_my_entry layout, one round container and two
 * LinearLayouts, on a ConstraintLayout root. Both inflate overloads lead into bind, which looks up
 * each child by id and throws naming the first one missing. A binding is built only when all three
 * are present.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.lanvitor.apps.R;

public final class LayoutItemIndexMyEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRoundLinearLayout entry;

  @NonNull
  public final LinearLayout idCollection;

  @NonNull
  public final LinearLayout idLike;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup has succeeded.
   */
  private LayoutItemIndexMyEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundLinearLayout entry, @NonNull LinearLayout idCollection,
      @NonNull LinearLayout idLike) {
    this.rootView = rootView;
    this.entry = entry;
    this.idCollection = idCollection;
    this.idLike = idLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIndexMyEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIndexMyEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root for bind to search. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_item_index_my_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIndexMyEntryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this labeled block to the exception below. Lookups go entry,
    // id_collection, id_like, and the first absent one is reported.
    missingId: {
      id = R.id.entry;
      QMUIRoundLinearLayout entry = (QMUIRoundLinearLayout) rootView.findViewById(id);
      if (entry == null) {
        break missingId;
      }

      id = R.id.id_collection;
      LinearLayout idCollection = (LinearLayout) rootView.findViewById(id);
      if (idCollection == null) {
        break missingId;
      }

      id = R.id.id_like;
      LinearLayout idLike = (LinearLayout) rootView.findViewById(id);
      if (idLike == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new LayoutItemIndexMyEntryBinding((ConstraintLayout) rootView, entry, idCollection,
          idLike);
    }
    // Example: if only R.id.id_like is missing, id holds it here and the message ends with
    // id/id_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
