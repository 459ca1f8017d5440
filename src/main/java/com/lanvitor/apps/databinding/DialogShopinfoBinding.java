/*
 * Binds a RelativeLayout dialog with three TextViews: a back control, a confirm text and a content
 * text. Callers inflate it or pass an existing root to bind. bind checks the three ids in order
 * and either returns the holder or throws naming the first missing id.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class DialogShopinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogShopinfoBack;

  /**
   * Found by id only within rootView's subtree, since findViewById searches just that view and its
   * descendants, so views with the same id in other layouts do not interfere.
   */
  @NonNull
  public final TextView loginDialogLimitConfirmTxt;

  @NonNull
  public final TextView loginDialogLimitContentTxt;

  private DialogShopinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogShopinfoBack, @NonNull TextView loginDialogLimitConfirmTxt,
      @NonNull TextView loginDialogLimitContentTxt) {
    this.rootView = rootView;
    this.dialogShopinfoBack = dialogShopinfoBack;
    this.loginDialogLimitConfirmTxt = loginDialogLimitConfirmTxt;
    this.loginDialogLimitContentTxt = loginDialogLimitContentTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root; attaching happens afterwards
    // through addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_shopinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopinfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On failure id holds the last assigned value. For example, if only the confirm text is
    // missing, id equals R.id.login_dialog_limit_confirm_txt and the content text is never looked
    // up.
    missingId: {
      id = R.id.dialog_shopinfo_back;
      TextView dialogShopinfoBack = rootView.findViewById(id);
      if (dialogShopinfoBack == null) {
        break missingId;
      }

      id = R.id.login_dialog_limit_confirm_txt;
      TextView loginDialogLimitConfirmTxt = rootView.findViewById(id);
      if (loginDialogLimitConfirmTxt == null) {
        break missingId;
      }

      id = R.id.login_dialog_limit_content_txt;
      TextView loginDialogLimitContentTxt = rootView.findViewById(id);
      if (loginDialogLimitContentTxt == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another type throws
      // ClassCastException after all three lookups succeed.
      return new DialogShopinfoBinding((RelativeLayout) rootView, dialogShopinfoBack,
          loginDialogLimitConfirmTxt, loginDialogLimitContentTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
