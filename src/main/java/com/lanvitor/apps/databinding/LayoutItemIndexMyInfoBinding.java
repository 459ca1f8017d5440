/*
 * Collects the twenty-one child views of the layout_item_index_my_info layout into final typed
 * fields on a ConstraintLayout root. The children are image and text views, LinearLayout groups, a
 * round button, a round frame, a Barrier and two plain Views. Callers either inflate through one
 * of the two inflate overloads or call bind on an existing root, and both paths end in bind. bind
 * finds each child by id in alphabetical order of id name and throws on the first one that is
 * absent, so a returned binding never holds a null view. Once built, the binding keeps the same
 * views and only hands them out.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.lanvitor.apps.R;

public final class LayoutItemIndexMyInfoBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as a ConstraintLayout so callers can use constraint-specific
   * calls without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView avatar;

  /**
   * A Barrier is a View subclass, so it is found by findViewById like the other children and can
   * be held as a field.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ImageView bigv;

  @NonNull
  public final TextView focusNum;

  @NonNull
  public final TextView focusTip;

  @NonNull
  public final TextView focusmeNum;

  @NonNull
  public final TextView focusmeTip;

  @NonNull
  public final QMUIRoundFrameLayout header;

  @NonNull
  public final LinearLayout idFocusLl;

  @NonNull
  public final LinearLayout idFocusmeLl;

  @NonNull
  public final LinearLayout idPraiseLl;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final QMUIRoundButton login;

  @NonNull
  public final ImageView mainPageIcon;

  @NonNull
  public final TextView mainPageTip;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView praiseNum;

  @NonNull
  public final TextView praiseTip;

  /**
   * tempview and tempview2 are typed as plain View, so any view class under their ids is accepted.
   */
  @NonNull
  public final View tempview;

  @NonNull
  public final View tempview2;

  /**
   * Private constructor: bind is its only caller and passes every view already found and cast.
   */
  private LayoutItemIndexMyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView avatar, @NonNull Barrier barrier1, @NonNull ImageView bigv,
      @NonNull TextView focusNum, @NonNull TextView focusTip, @NonNull TextView focusmeNum,
      @NonNull TextView focusmeTip, @NonNull QMUIRoundFrameLayout header,
      @NonNull LinearLayout idFocusLl, @NonNull LinearLayout idFocusmeLl,
      @NonNull LinearLayout idPraiseLl, @NonNull LinearLayout infoLayout,
      @NonNull QMUIRoundButton login, @NonNull ImageView mainPageIcon, @NonNull TextView mainPageTip,
      @NonNull TextView name, @NonNull TextView note, @NonNull TextView praiseNum,
      @NonNull TextView praiseTip, @NonNull View tempview, @NonNull View tempview2) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.barrier1 = barrier1;
    this.bigv = bigv;
    this.focusNum = focusNum;
    this.focusTip = focusTip;
    this.focusmeNum = focusmeNum;
    this.focusmeTip = focusmeTip;
    this.header = header;
    this.idFocusLl = idFocusLl;
    this.idFocusmeLl = idFocusmeLl;
    this.idPraiseLl = idPraiseLl;
    this.infoLayout = infoLayout;
    this.login = login;
    this.mainPageIcon = mainPageIcon;
    this.mainPageTip = mainPageTip;
    this.name = name;
    this.note = note;
    this.praiseNum = praiseNum;
    this.praiseTip = praiseTip;
    this.tempview = tempview;
    this.tempview2 = tempview2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIndexMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root starts detached and without
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIndexMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root rather than parent,
    // which bind needs as the root of its search. A true attachToParent requires a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_item_index_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIndexMyInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the exception code below. The return
    // inside it runs only once all twenty-one views have been found.
    missingId: {
      // findViewById checks rootView itself and then its descendants. If two views share an id,
      // the first one it finds is bound.
      id = R.id.avatar;
      QMUIRadiusImageView avatar = (QMUIRadiusImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.barrier1;
      // Cast like the other views. A different view class under R.id.barrier1 would throw
      // ClassCastException rather than the missing-view error.
      Barrier barrier1 = (Barrier) rootView.findViewById(id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.bigv;
      ImageView bigv = (ImageView) rootView.findViewById(id);
      if (bigv == null) {
        break missingId;
      }

      id = R.id.focus_num;
      TextView focusNum = (TextView) rootView.findViewById(id);
      if (focusNum == null) {
        break missingId;
      }

      id = R.id.focus_tip;
      TextView focusTip = (TextView) rootView.findViewById(id);
      if (focusTip == null) {
        break missingId;
      }

      // focus_ ids sort before focusme_ ids because the underscore comes before the letter m. So
      // if both focus_tip and focusme_num are missing, focus_tip is the one reported.
      id = R.id.focusme_num;
      TextView focusmeNum = (TextView) rootView.findViewById(id);
      if (focusmeNum == null) {
        break missingId;
      }

      id = R.id.focusme_tip;
      TextView focusmeTip = (TextView) rootView.findViewById(id);
      if (focusmeTip == null) {
        break missingId;
      }

      id = R.id.header;
      QMUIRoundFrameLayout header = (QMUIRoundFrameLayout) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.id_focus_ll;
      LinearLayout idFocusLl = (LinearLayout) rootView.findViewById(id);
      if (idFocusLl == null) {
        break missingId;
      }

      id = R.id.id_focusme_ll;
      LinearLayout idFocusmeLl = (LinearLayout) rootView.findViewById(id);
      if (idFocusmeLl == null) {
        break missingId;
      }

      id = R.id.id_praise_ll;
      LinearLayout idPraiseLl = (LinearLayout) rootView.findViewById(id);
      if (idPraiseLl == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = (LinearLayout) rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.login;
      QMUIRoundButton login = (QMUIRoundButton) rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.main_page_icon;
      ImageView mainPageIcon = (ImageView) rootView.findViewById(id);
      if (mainPageIcon == null) {
        break missingId;
      }

      id = R.id.main_page_tip;
      TextView mainPageTip = (TextView) rootView.findViewById(id);
      if (mainPageTip == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = (TextView) rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.praise_num;
      TextView praiseNum = (TextView) rootView.findViewById(id);
      if (praiseNum == null) {
        break missingId;
      }

      id = R.id.praise_tip;
      TextView praiseTip = (TextView) rootView.findViewById(id);
      if (praiseTip == null) {
        break missingId;
      }

      id = R.id.tempview;
      // There is no cast here because the field type is View. Only a missing id can stop the bind
      // at this step.
      View tempview = rootView.findViewById(id);
      if (tempview == null) {
        break missingId;
      }

      id = R.id.tempview2;
      View tempview2 = rootView.findViewById(id);
      if (tempview2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only accepts a root of that type.
      return new LayoutItemIndexMyInfoBinding((ConstraintLayout) rootView, avatar, barrier1, bigv,
          focusNum, focusTip, focusmeNum, focusmeTip, header, idFocusLl, idFocusmeLl, idPraiseLl,
          infoLayout, login, mainPageIcon, mainPageTip, name, note, praiseNum, praiseTip, tempview,
          tempview2);
    }
    // Example: if every view up to main_page_tip is found but R.id.name is not, id holds R.id.name
    // here and the message ends with id/name. An id that is unknown to the resources makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
