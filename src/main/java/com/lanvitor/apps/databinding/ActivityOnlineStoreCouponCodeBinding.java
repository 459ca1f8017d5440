/*
 * Gives an activity typed references to the coupon code screen's views so it need not look them up
 * itself. Both inflate methods build the tree from R.layout.activity_online_store_coupon_code and
 * pass its root to bind. bind resolves ten child IDs and hands them, with the root, to the private
 * constructor. Because bind is the only caller of that constructor and throws before reaching it
 * on any missing view, every public field of a finished binding is non-null.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.lanvitor.apps.R;

public final class ActivityOnlineStoreCouponCodeBinding implements ViewBinding {
  /**
   * Stored with its concrete RelativeLayout type so getRoot can return it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRadiusImageView imgvUser;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final LinearLayout rlCouponCreateBottomView;

  @NonNull
  public final QMUIRoundLinearLayout rvTopView;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tipsTv2;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final QMUIRoundButton tvSave;

  @NonNull
  public final TextView tvUserName;

  private ActivityOnlineStoreCouponCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRadiusImageView imgvUser, @NonNull ImageView ivCode,
      @NonNull LinearLayout rlCouponCreateBottomView, @NonNull QMUIRoundLinearLayout rvTopView,
      @NonNull TextView tipsTv, @NonNull TextView tipsTv2, @NonNull TextView tvCompanyAddress,
      @NonNull TextView tvCompanyName, @NonNull QMUIRoundButton tvSave,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgvUser = imgvUser;
    this.ivCode = ivCode;
    this.rlCouponCreateBottomView = rlCouponCreateBottomView;
    this.rvTopView = rvTopView;
    this.tipsTv = tipsTv;
    this.tipsTv2 = tipsTv2;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvSave = tvSave;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineStoreCouponCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineStoreCouponCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, while a non-null parent still supplies its layout params. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_online_store_coupon_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineStoreCouponCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID to id before searching, and the first null result breaks out of this
    // block, so id then names the missing view and later lookups are skipped. For example, if
    // tv_save is absent, eight lookups succeed and the message reports tv_save.
    missingId: {
      id = R.id.imgv_user;
      QMUIRadiusImageView imgvUser = rootView.findViewById(id);
      if (imgvUser == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.rl_coupon_create_bottom_view;
      LinearLayout rlCouponCreateBottomView = rootView.findViewById(id);
      if (rlCouponCreateBottomView == null) {
        break missingId;
      }

      id = R.id.rv_top_view;
      QMUIRoundLinearLayout rvTopView = rootView.findViewById(id);
      if (rvTopView == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.tips_tv_2;
      TextView tipsTv2 = rootView.findViewById(id);
      if (tipsTv2 == null) {
        break missingId;
      }

      id = R.id.tv_company_address;
      TextView tvCompanyAddress = rootView.findViewById(id);
      if (tvCompanyAddress == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      QMUIRoundButton tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException
      // after every lookup has succeeded.
      return new ActivityOnlineStoreCouponCodeBinding((RelativeLayout) rootView, imgvUser, ivCode,
          rlCouponCreateBottomView, rvTopView, tipsTv, tipsTv2, tvCompanyAddress, tvCompanyName,
          tvSave, tvUserName);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
