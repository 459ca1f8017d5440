/*
 * Binds the share dialog layout: a ConstraintLayout holding a title, a cancel text, eight numbered
 * item texts, a divider and two constraint helpers, a Barrier and a Group. inflate produces the
 * root and hands it to bind. bind resolves all thirteen child views in a fixed sequence and stops
 * at the first one absent. The resulting object holds only final references and does nothing
 * beyond getRoot.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class CommonShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are View subclasses, so bind finds them with findViewById like the ordinary
   * children.
   */
  @NonNull
  public final Barrier barrierBelowItemTitle;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView item0;

  @NonNull
  public final TextView item1;

  /**
   * Fields follow the text ordering of their ids, so item10 to item13 sit between item1 and item2;
   * bind looks them up in this same order.
   */
  @NonNull
  public final TextView item10;

  @NonNull
  public final TextView item11;

  @NonNull
  public final TextView item12;

  @NonNull
  public final TextView item13;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView item3;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final Group secondRow;

  @NonNull
  public final View viewLine;

  private CommonShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBelowItemTitle, @NonNull TextView cancelTv, @NonNull TextView item0,
      @NonNull TextView item1, @NonNull TextView item10, @NonNull TextView item11,
      @NonNull TextView item12, @NonNull TextView item13, @NonNull TextView item2,
      @NonNull TextView item3, @NonNull TextView itemTitle, @NonNull Group secondRow,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.barrierBelowItemTitle = barrierBelowItemTitle;
    this.cancelTv = cancelTv;
    this.item0 = item0;
    this.item1 = item1;
    this.item10 = item10;
    this.item11 = item11;
    this.item12 = item12;
    this.item13 = item13;
    this.item2 = item2;
    this.item3 = item3;
    this.itemTitle = itemTitle;
    this.secondRow = secondRow;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static CommonShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the ConstraintLayout root that bind casts,
    // not the parent.
    View root = inflater.inflate(R.layout.common_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonShareDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after a break it holds the id of the view that was
    // not found.
    missingId: {
      id = R.id.barrier_below_item_title;
      Barrier barrierBelowItemTitle = rootView.findViewById(id);
      if (barrierBelowItemTitle == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.item0;
      TextView item0 = rootView.findViewById(id);
      if (item0 == null) {
        break missingId;
      }

      id = R.id.item1;
      TextView item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item10;
      TextView item10 = rootView.findViewById(id);
      if (item10 == null) {
        break missingId;
      }

      id = R.id.item11;
      TextView item11 = rootView.findViewById(id);
      if (item11 == null) {
        break missingId;
      }

      id = R.id.item12;
      TextView item12 = rootView.findViewById(id);
      if (item12 == null) {
        break missingId;
      }

      id = R.id.item13;
      TextView item13 = rootView.findViewById(id);
      if (item13 == null) {
        break missingId;
      }

      // Worked case: if both item10 and item2 are absent, item10 is checked first, so the
      // exception names item10 even though item2 has the lower number.
      id = R.id.item2;
      TextView item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      TextView item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.second_row;
      // Assigning the result to Group casts it, so a different view type under second_row throws
      // ClassCastException here rather than taking the missing-id path.
      Group secondRow = rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-id error.
      return new CommonShareDialogBinding((ConstraintLayout) rootView, barrierBelowItemTitle,
          cancelTv, item0, item1, item10, item11, item12, item13, item2, item3, itemTitle,
          secondRow, viewLine);
    }
    // Reached only by a break; getResourceName renders the stored id as package:type/entry, so the
    // message ends in something like id/cancel_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
