/*
 * Gives typed access to the views of the layout_ticket_withdrawal layout. The inflate methods
 * build the view tree from that resource and pass its root to bind. bind looks up twenty-four
 * child views by id and hands them, with the root, to the private constructor. Callers can also
 * call bind directly on a tree they already hold. Every field is final and set once, so the object
 * only keeps fixed references to the views found at bind time and does no work afterwards.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lanvitor.apps.R;
import com.lanvitor.apps.roadc.view.BankCardEditText;

public final class LayoutTicketWithdrawalBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class, so a root of
   * any other class makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as BankCardEditText rather than plain EditText, so the view with id_bank must be that
   * class or a subclass; otherwise the assignment from findViewById in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final BankCardEditText idBank;

  @NonNull
  public final TextView idBankAsterisk;

  @NonNull
  public final View idBankSpace;

  @NonNull
  public final TextView idBankTitle;

  @NonNull
  public final TextView idBonus;

  @NonNull
  public final View idBonusSpace;

  @NonNull
  public final TextView idBonusTitle;

  @NonNull
  public final ImageView idIcon;

  @NonNull
  public final EditText idIdnum;

  @NonNull
  public final TextView idIdnumAsterisk;

  @NonNull
  public final View idIdnumSpace;

  @NonNull
  public final TextView idIdnumTitle;

  @NonNull
  public final EditText idName;

  @NonNull
  public final TextView idNameAsterisk;

  @NonNull
  public final TextView idNameTitle;

  @NonNull
  public final TextView idReappearance;

  @NonNull
  public final View idReappearanceSpace;

  @NonNull
  public final TextView idReappearanceTitle;

  @NonNull
  public final TextView idShopname;

  @NonNull
  public final TextView idShopnameTitle;

  @NonNull
  public final QMUIRoundButton idSubmit;

  @NonNull
  public final TextView idTitle;

  @NonNull
  public final TextView idTotal;

  @NonNull
  public final TextView idTotalNum;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the constructor only stores them.
   */
  private LayoutTicketWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull BankCardEditText idBank, @NonNull TextView idBankAsterisk,
      @NonNull View idBankSpace, @NonNull TextView idBankTitle, @NonNull TextView idBonus,
      @NonNull View idBonusSpace, @NonNull TextView idBonusTitle, @NonNull ImageView idIcon,
      @NonNull EditText idIdnum, @NonNull TextView idIdnumAsterisk, @NonNull View idIdnumSpace,
      @NonNull TextView idIdnumTitle, @NonNull EditText idName, @NonNull TextView idNameAsterisk,
      @NonNull TextView idNameTitle, @NonNull TextView idReappearance,
      @NonNull View idReappearanceSpace, @NonNull TextView idReappearanceTitle,
      @NonNull TextView idShopname, @NonNull TextView idShopnameTitle,
      @NonNull QMUIRoundButton idSubmit, @NonNull TextView idTitle, @NonNull TextView idTotal,
      @NonNull TextView idTotalNum) {
    this.rootView = rootView;
    this.idBank = idBank;
    this.idBankAsterisk = idBankAsterisk;
    this.idBankSpace = idBankSpace;
    this.idBankTitle = idBankTitle;
    this.idBonus = idBonus;
    this.idBonusSpace = idBonusSpace;
    this.idBonusTitle = idBonusTitle;
    this.idIcon = idIcon;
    this.idIdnum = idIdnum;
    this.idIdnumAsterisk = idIdnumAsterisk;
    this.idIdnumSpace = idIdnumSpace;
    this.idIdnumTitle = idIdnumTitle;
    this.idName = idName;
    this.idNameAsterisk = idNameAsterisk;
    this.idNameTitle = idNameTitle;
    this.idReappearance = idReappearance;
    this.idReappearanceSpace = idReappearanceSpace;
    this.idReappearanceTitle = idReappearanceTitle;
    this.idShopname = idShopname;
    this.idShopnameTitle = idShopnameTitle;
    this.idSubmit = idSubmit;
    this.idTitle = idTitle;
    this.idTotal = idTotal;
    this.idTotalNum = idTotalNum;
  }

  /**
   * Returns the stored root itself; the covariant return type lets callers use ConstraintLayout
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTicketWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; attachToParent true requires a non-null parent, since addView
   * is then called on it directly.
   */
  @NonNull
  public static LayoutTicketWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching: with false the inflater returns the
    // layout's own root, which bind needs, and still uses parent to build the root's layout
    // params. With true it would return parent instead, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.layout_ticket_withdrawal, parent, false);
    if (attachToParent) {
      // Adding the view here gives the same result as an attaching inflate while keeping root as
      // the layout's root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks that every required child exists under rootView, in field order, and throws on the
   * first one that is missing; rootView itself must be a ConstraintLayout.
   */
  @NonNull
  public static LayoutTicketWithdrawalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    // The labeled block gives every failed lookup a single exit: each null check breaks out to the
    // error code below the block, and id still holds the id that failed. Only a full pass reaches
    // the return inside the block.
    missingId: {
      id = R.id.id_bank;
      // findViewById searches rootView and its descendants, and the result is cast to the local's
      // type, so a view of the wrong class fails here rather than later when it is used.
      BankCardEditText idBank = rootView.findViewById(id);
      if (idBank == null) {
        break missingId;
      }

      id = R.id.id_bank_asterisk;
      TextView idBankAsterisk = rootView.findViewById(id);
      if (idBankAsterisk == null) {
        break missingId;
      }

      id = R.id.id_bank_space;
      View idBankSpace = rootView.findViewById(id);
      if (idBankSpace == null) {
        break missingId;
      }

      id = R.id.id_bank_title;
      TextView idBankTitle = rootView.findViewById(id);
      if (idBankTitle == null) {
        break missingId;
      }

      id = R.id.id_bonus;
      TextView idBonus = rootView.findViewById(id);
      if (idBonus == null) {
        break missingId;
      }

      id = R.id.id_bonus_space;
      View idBonusSpace = rootView.findViewById(id);
      if (idBonusSpace == null) {
        break missingId;
      }

      id = R.id.id_bonus_title;
      TextView idBonusTitle = rootView.findViewById(id);
      if (idBonusTitle == null) {
        break missingId;
      }

      id = R.id.id_icon;
      ImageView idIcon = rootView.findViewById(id);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.id_idnum;
      EditText idIdnum = rootView.findViewById(id);
      if (idIdnum == null) {
        break missingId;
      }

      id = R.id.id_idnum_asterisk;
      TextView idIdnumAsterisk = rootView.findViewById(id);
      if (idIdnumAsterisk == null) {
        break missingId;
      }

      id = R.id.id_idnum_space;
      View idIdnumSpace = rootView.findViewById(id);
      if (idIdnumSpace == null) {
        break missingId;
      }

      id = R.id.id_idnum_title;
      TextView idIdnumTitle = rootView.findViewById(id);
      if (idIdnumTitle == null) {
        break missingId;
      }

      id = R.id.id_name;
      EditText idName = rootView.findViewById(id);
      if (idName == null) {
        break missingId;
      }

      id = R.id.id_name_asterisk;
      TextView idNameAsterisk = rootView.findViewById(id);
      if (idNameAsterisk == null) {
        break missingId;
      }

      id = R.id.id_name_title;
      TextView idNameTitle = rootView.findViewById(id);
      if (idNameTitle == null) {
        break missingId;
      }

      id = R.id.id_reappearance;
      TextView idReappearance = rootView.findViewById(id);
      if (idReappearance == null) {
        break missingId;
      }

      id = R.id.id_reappearance_space;
      View idReappearanceSpace = rootView.findViewById(id);
      if (idReappearanceSpace == null) {
        break missingId;
      }

      id = R.id.id_reappearance_title;
      TextView idReappearanceTitle = rootView.findViewById(id);
      if (idReappearanceTitle == null) {
        break missingId;
      }

      id = R.id.id_shopname;
      TextView idShopname = rootView.findViewById(id);
      if (idShopname == null) {
        break missingId;
      }

      id = R.id.id_shopname_title;
      TextView idShopnameTitle = rootView.findViewById(id);
      if (idShopnameTitle == null) {
        break missingId;
      }

      id = R.id.id_submit;
      QMUIRoundButton idSubmit = rootView.findViewById(id);
      if (idSubmit == null) {
        break missingId;
      }

      id = R.id.id_title;
      TextView idTitle = rootView.findViewById(id);
      if (idTitle == null) {
        break missingId;
      }

      id = R.id.id_total;
      TextView idTotal = rootView.findViewById(id);
      if (idTotal == null) {
        break missingId;
      }

      id = R.id.id_total_num;
      TextView idTotalNum = rootView.findViewById(id);
      if (idTotalNum == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the root is cast after the lookups, so
      // a missing child is reported before a wrong root class.
      return new LayoutTicketWithdrawalBinding((ConstraintLayout) rootView, idBank, idBankAsterisk,
          idBankSpace, idBankTitle, idBonus, idBonusSpace, idBonusTitle, idIcon, idIdnum,
          idIdnumAsterisk, idIdnumSpace, idIdnumTitle, idName, idNameAsterisk, idNameTitle,
          idReappearance, idReappearanceSpace, idReappearanceTitle, idShopname, idShopnameTitle,
          idSubmit, idTitle, idTotal, idTotalNum);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry. For example, if
    // id_bank is found but id_bank_asterisk is not, id still holds R.id.id_bank_asterisk and the
    // name ends in id/id_bank_asterisk.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported even when several views are missing, because the search stops at the
    // first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
