/*
 * Holds the views of the ticket_list_item_content_layout layout, rooted at a ConstraintLayout.
 * inflate builds the tree, attaching it only when asked, and passes it to bind. bind looks up nine
 * children by id, one a SuperTextView and one typed only as View. It exposes the root twice, as
 * rootView and as ticketLayout. Any missing child id aborts binding with a NullPointerException
 * naming that id.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.lanvitor.apps.R;

public final class TicketListItemContentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView ticketAmount;

  /**
   * Typed as SuperTextView, so the view under ticket_button must be that class or a subclass.
   * Otherwise the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final SuperTextView ticketButton;

  @NonNull
  public final TextView ticketExpiredDate;

  @NonNull
  public final TextView ticketHelpAmount;

  @NonNull
  public final TextView ticketInstruction;

  /**
   * Not a child: bind stores the root itself here, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ticketLayout;

  /**
   * Typed as plain View, so any view class can carry ticket_sepline.
   */
  @NonNull
  public final View ticketSepline;

  @NonNull
  public final TextView ticketStatusDesc;

  @NonNull
  public final TextView ticketTitle;

  private TicketListItemContentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView logoIv, @NonNull TextView ticketAmount,
      @NonNull SuperTextView ticketButton, @NonNull TextView ticketExpiredDate,
      @NonNull TextView ticketHelpAmount, @NonNull TextView ticketInstruction,
      @NonNull ConstraintLayout ticketLayout, @NonNull View ticketSepline,
      @NonNull TextView ticketStatusDesc, @NonNull TextView ticketTitle) {
    this.rootView = rootView;
    this.logoIv = logoIv;
    this.ticketAmount = ticketAmount;
    this.ticketButton = ticketButton;
    this.ticketExpiredDate = ticketExpiredDate;
    this.ticketHelpAmount = ticketHelpAmount;
    this.ticketInstruction = ticketInstruction;
    this.ticketLayout = ticketLayout;
    this.ticketSepline = ticketSepline;
    this.ticketStatusDesc = ticketStatusDesc;
    this.ticketTitle = ticketTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketListItemContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketListItemContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching happens only below. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.ticket_list_item_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketListItemContentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.logo_iv;
      ImageView logoIv = rootView.findViewById(id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.ticket_amount;
      TextView ticketAmount = rootView.findViewById(id);
      if (ticketAmount == null) {
        break missingId;
      }

      id = R.id.ticket_button;
      SuperTextView ticketButton = rootView.findViewById(id);
      if (ticketButton == null) {
        break missingId;
      }

      id = R.id.ticket_expired_date;
      TextView ticketExpiredDate = rootView.findViewById(id);
      if (ticketExpiredDate == null) {
        break missingId;
      }

      id = R.id.ticket_help_amount;
      TextView ticketHelpAmount = rootView.findViewById(id);
      if (ticketHelpAmount == null) {
        break missingId;
      }

      id = R.id.ticket_instruction;
      TextView ticketInstruction = rootView.findViewById(id);
      if (ticketInstruction == null) {
        break missingId;
      }

      // The cast runs between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here once the first six lookups have passed, before ticket_sepline,
      // ticket_status_desc and ticket_title are checked.
      ConstraintLayout ticketLayout = (ConstraintLayout) rootView;

      id = R.id.ticket_sepline;
      View ticketSepline = rootView.findViewById(id);
      if (ticketSepline == null) {
        break missingId;
      }

      id = R.id.ticket_status_desc;
      TextView ticketStatusDesc = rootView.findViewById(id);
      if (ticketStatusDesc == null) {
        break missingId;
      }

      id = R.id.ticket_title;
      TextView ticketTitle = rootView.findViewById(id);
      if (ticketTitle == null) {
        break missingId;
      }

      return new TicketListItemContentLayoutBinding((ConstraintLayout) rootView, logoIv,
          ticketAmount, ticketButton, ticketExpiredDate, ticketHelpAmount, ticketInstruction,
          ticketLayout, ticketSepline, ticketStatusDesc, ticketTitle);
    }
    // id holds the last id tried. For example, with ticket_status_desc absent, seven lookups pass
    // and the message names ticket_status_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
