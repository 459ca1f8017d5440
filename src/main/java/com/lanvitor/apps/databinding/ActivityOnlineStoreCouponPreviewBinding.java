/*
 * Gives an activity typed references to the seventeen views of the coupon preview screen. Both
 * inflate methods build the tree from R.layout.activity_online_store_coupon_preview and pass its
 * root to bind. bind resolves every child ID in turn and hands the results, with the root, to the
 * private constructor. Since bind throws before construction on the first missing view, each
 * public field of a returned binding is non-null. Several IDs, such as imgv_user, rv_top_view and
 * tv_company_name, are also used by the coupon code binding, but each binding searches only the
 * tree it is given.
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

public final class ActivityOnlineStoreCouponPreviewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btLeft;

  @NonNull
  public final QMUIRoundButton btRight;

  @NonNull
  public final ImageView imgvCouponTips;

  @NonNull
  public final QMUIRadiusImageView imgvUser;

  @NonNull
  public final LinearLayout lvCarList;

  @NonNull
  public final QMUIRoundLinearLayout phoneLv;

  @NonNull
  public final QMUIRoundLinearLayout rvTopView;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tipsTv2;

  @NonNull
  public final TextView tvCarTips;

  @NonNull
  public final TextView tvCarTitle;

  @NonNull
  public final TextView tvCompanyAddress;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTips;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivityOnlineStoreCouponPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btLeft, @NonNull QMUIRoundButton btRight,
      @NonNull ImageView imgvCouponTips, @NonNull QMUIRadiusImageView imgvUser,
      @NonNull LinearLayout lvCarList, @NonNull QMUIRoundLinearLayout phoneLv,
      @NonNull QMUIRoundLinearLayout rvTopView, @NonNull TextView tipsTv,
      @NonNull TextView tipsTv2, @NonNull TextView tvCarTips, @NonNull TextView tvCarTitle,
      @NonNull TextView tvCompanyAddress, @NonNull TextView tvCompanyName, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneTips, @NonNull TextView tvRole, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.imgvCouponTips = imgvCouponTips;
    this.imgvUser = imgvUser;
    this.lvCarList = lvCarList;
    this.phoneLv = phoneLv;
    this.rvTopView = rvTopView;
    this.tipsTv = tipsTv;
    this.tipsTv2 = tipsTv2;
    this.tvCarTips = tvCarTips;
    this.tvCarTitle = tvCarTitle;
    this.tvCompanyAddress = tvCompanyAddress;
    this.tvCompanyName = tvCompanyName;
    this.tvPhone = tvPhone;
    this.tvPhoneTips = tvPhoneTips;
    this.tvRole = tvRole;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineStoreCouponPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from any container and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineStoreCouponPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root rather than parent, while a
    // non-null parent still sets the root's layout params. Attaching is done below instead, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_online_store_coupon_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineStoreCouponPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, each first storing its ID in id, and a null result breaks out of
    // the block with id set to the missing view. For example, with tv_role absent, fifteen lookups
    // succeed, tv_user_name is never searched, and the message names tv_role. With several views
    // missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.bt_left;
      // findViewById also tests rootView itself, so an ID placed on the root would satisfy a
      // lookup too.
      QMUIRoundButton btLeft = rootView.findViewById(id);
      if (btLeft == null) {
        break missingId;
      }

      id = R.id.bt_right;
      QMUIRoundButton btRight = rootView.findViewById(id);
      if (btRight == null) {
        break missingId;
      }

      id = R.id.imgv_coupon_tips;
      ImageView imgvCouponTips = rootView.findViewById(id);
      if (imgvCouponTips == null) {
        break missingId;
      }

      id = R.id.imgv_user;
      QMUIRadiusImageView imgvUser = rootView.findViewById(id);
      if (imgvUser == null) {
        break missingId;
      }

      id = R.id.lv_car_list;
      LinearLayout lvCarList = rootView.findViewById(id);
      if (lvCarList == null) {
        break missingId;
      }

      id = R.id.phone_lv;
      QMUIRoundLinearLayout phoneLv = rootView.findViewById(id);
      if (phoneLv == null) {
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

      id = R.id.tv_car_tips;
      TextView tvCarTips = rootView.findViewById(id);
      if (tvCarTips == null) {
        break missingId;
      }

      id = R.id.tv_car_title;
      TextView tvCarTitle = rootView.findViewById(id);
      if (tvCarTitle == null) {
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

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_tips;
      TextView tvPhoneTips = rootView.findViewById(id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the root is not a RelativeLayout, even though
      // all child views were found.
      return new ActivityOnlineStoreCouponPreviewBinding((RelativeLayout) rootView, btLeft, btRight,
          imgvCouponTips, imgvUser, lvCarList, phoneLv, rvTopView, tipsTv, tipsTv2, tvCarTips,
          tvCarTitle, tvCompanyAddress, tvCompanyName, tvPhone, tvPhoneTips, tvRole, tvUserName);
    }
    // Runs only after a break; getResourceName gives the ID's package:type/name string used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
