/*
 * Gives typed access to the views of the layout_ticket_withdrawal_detail layout, whose root is a
 * NestedScrollView. The inflate methods create the tree from that resource and pass its root to
 * bind. bind finds twenty-two child views by id, stopping at the first one absent, and builds the
 * object through the private constructor. The object holds only final references set once, with no
 * further state or behaviour.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lanvitor.apps.R;

public final class LayoutTicketWithdrawalDetailBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, because bind casts the root to that class; any other root class
   * raises ClassCastException there.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * fieldBank, titleBank and titleReappearance are typed as QMUIRoundButton while the other field
   * and title views are TextView, so the layout must give those three ids that class or a
   * subclass.
   */
  @NonNull
  public final QMUIRoundButton fieldBank;

  @NonNull
  public final TextView fieldBonus;

  @NonNull
  public final TextView fieldIdnum;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final TextView fieldReappearanceAmount;

  @NonNull
  public final TextView fieldShop;

  @NonNull
  public final TextView fieldTime;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View reappearanceSpace;

  @NonNull
  public final TextView statusAmount;

  @NonNull
  public final TextView statusElement;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusTip;

  @NonNull
  public final QMUIRoundButton titleBank;

  @NonNull
  public final TextView titleBonus;

  @NonNull
  public final TextView titleIdnum;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final QMUIRoundButton titleReappearance;

  @NonNull
  public final TextView titleReappearanceAmount;

  @NonNull
  public final TextView titleShop;

  @NonNull
  public final TextView titleTime;

  @NonNull
  public final TextView titleWithdrawal;

  /**
   * Only bind calls this, after checking every argument for null, which is what backs the NonNull
   * annotations on the public fields.
   */
  private LayoutTicketWithdrawalDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull QMUIRoundButton fieldBank, @NonNull TextView fieldBonus,
      @NonNull TextView fieldIdnum, @NonNull TextView fieldName,
      @NonNull TextView fieldReappearanceAmount, @NonNull TextView fieldShop,
      @NonNull TextView fieldTime, @NonNull View reappearanceSpace,
      @NonNull TextView statusAmount, @NonNull TextView statusElement, @NonNull ImageView statusIcon,
      @NonNull TextView statusText, @NonNull TextView statusTip, @NonNull QMUIRoundButton titleBank,
      @NonNull TextView titleBonus, @NonNull TextView titleIdnum, @NonNull TextView titleName,
      @NonNull QMUIRoundButton titleReappearance, @NonNull TextView titleReappearanceAmount,
      @NonNull TextView titleShop, @NonNull TextView titleTime,
      @NonNull TextView titleWithdrawal) {
    this.rootView = rootView;
    this.fieldBank = fieldBank;
    this.fieldBonus = fieldBonus;
    this.fieldIdnum = fieldIdnum;
    this.fieldName = fieldName;
    this.fieldReappearanceAmount = fieldReappearanceAmount;
    this.fieldShop = fieldShop;
    this.fieldTime = fieldTime;
    this.reappearanceSpace = reappearanceSpace;
    this.statusAmount = statusAmount;
    this.statusElement = statusElement;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.statusTip = statusTip;
    this.titleBank = titleBank;
    this.titleBonus = titleBonus;
    this.titleIdnum = titleIdnum;
    this.titleName = titleName;
    this.titleReappearance = titleReappearance;
    this.titleReappearanceAmount = titleReappearanceAmount;
    this.titleShop = titleShop;
    this.titleTime = titleTime;
    this.titleWithdrawal = titleWithdrawal;
  }

  /**
   * Returns the stored NestedScrollView itself, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container, and the caller must add it to
   * one itself.
   */
  @NonNull
  public static LayoutTicketWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails at addView, so attaching needs a real parent.
   */
  @NonNull
  public static LayoutTicketWithdrawalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because then it would return parent rather than the
    // layout's root; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_ticket_withdrawal_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand here yields the same hierarchy as an attaching inflate while root stays
      // the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in the order the fields are declared. It can also bind a tree that was
   * inflated by other code, as long as that tree has a NestedScrollView root and all twenty-two
   * ids.
   */
  @NonNull
  public static LayoutTicketWithdrawalDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view not found.
    int id;
    // Each lookup first sets id, so after a break id names exactly the view that was not found;
    // only a full pass returns from inside the block.
    missingId: {
      id = R.id.field_bank;
      // The generic findViewById result is cast to QMUIRoundButton on assignment, so a view of
      // another class here throws ClassCastException rather than returning null.
      QMUIRoundButton fieldBank = rootView.findViewById(id);
      if (fieldBank == null) {
        break missingId;
      }

      id = R.id.field_bonus;
      TextView fieldBonus = rootView.findViewById(id);
      if (fieldBonus == null) {
        break missingId;
      }

      id = R.id.field_idnum;
      TextView fieldIdnum = rootView.findViewById(id);
      if (fieldIdnum == null) {
        break missingId;
      }

      id = R.id.field_name;
      TextView fieldName = rootView.findViewById(id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.field_reappearance_amount;
      TextView fieldReappearanceAmount = rootView.findViewById(id);
      if (fieldReappearanceAmount == null) {
        break missingId;
      }

      id = R.id.field_shop;
      TextView fieldShop = rootView.findViewById(id);
      if (fieldShop == null) {
        break missingId;
      }

      id = R.id.field_time;
      TextView fieldTime = rootView.findViewById(id);
      if (fieldTime == null) {
        break missingId;
      }

      id = R.id.reappearance_space;
      View reappearanceSpace = rootView.findViewById(id);
      if (reappearanceSpace == null) {
        break missingId;
      }

      id = R.id.status_amount;
      TextView statusAmount = rootView.findViewById(id);
      if (statusAmount == null) {
        break missingId;
      }

      id = R.id.status_element;
      TextView statusElement = rootView.findViewById(id);
      if (statusElement == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.status_tip;
      TextView statusTip = rootView.findViewById(id);
      if (statusTip == null) {
        break missingId;
      }

      id = R.id.title_bank;
      QMUIRoundButton titleBank = rootView.findViewById(id);
      if (titleBank == null) {
        break missingId;
      }

      id = R.id.title_bonus;
      TextView titleBonus = rootView.findViewById(id);
      if (titleBonus == null) {
        break missingId;
      }

      id = R.id.title_idnum;
      TextView titleIdnum = rootView.findViewById(id);
      if (titleIdnum == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = rootView.findViewById(id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_reappearance;
      QMUIRoundButton titleReappearance = rootView.findViewById(id);
      if (titleReappearance == null) {
        break missingId;
      }

      id = R.id.title_reappearance_amount;
      TextView titleReappearanceAmount = rootView.findViewById(id);
      if (titleReappearanceAmount == null) {
        break missingId;
      }

      id = R.id.title_shop;
      TextView titleShop = rootView.findViewById(id);
      if (titleShop == null) {
        break missingId;
      }

      id = R.id.title_time;
      TextView titleTime = rootView.findViewById(id);
      if (titleTime == null) {
        break missingId;
      }

      id = R.id.title_withdrawal;
      TextView titleWithdrawal = rootView.findViewById(id);
      if (titleWithdrawal == null) {
        break missingId;
      }

      // All lookups have passed by this point; the root cast comes last, so a missing child is
      // reported before a wrong root class.
      return new LayoutTicketWithdrawalDetailBinding((NestedScrollView) rootView, fieldBank,
          fieldBonus, fieldIdnum, fieldName, fieldReappearanceAmount, fieldShop, fieldTime,
          reappearanceSpace, statusAmount, statusElement, statusIcon, statusText, statusTip,
          titleBank, titleBonus, titleIdnum, titleName, titleReappearance, titleReappearanceAmount,
          titleShop, titleTime, titleWithdrawal);
    }
    // getResourceName gives a name of the form package:id/entry. For example, a missing
    // title_withdrawal yields a name ending in id/title_withdrawal.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
