/*
 * Binds the share_coupon_code_view layout, which is inflated straight into a caller-supplied
 * parent rather than built as a standalone tree. inflate attaches the layout's views to parent and
 * then binds parent itself. getRoot therefore returns that parent, and the seven child lookups
 * search everything under it. bind accepts any View as the root without a cast.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class ShareCouponCodeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView activityTitleTv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final TextView qrCodeTv;

  @NonNull
  public final TextView titleTv;

  private ShareCouponCodeViewBinding(@NonNull View rootView, @NonNull TextView activityTitleTv,
      @NonNull ImageView coverIv, @NonNull TextView infoTv, @NonNull TextView phoneTv,
      @NonNull ImageView qrCodeIv, @NonNull TextView qrCodeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.activityTitleTv = activityTitleTv;
    this.coverIv = coverIv;
    this.infoTv = infoTv;
    this.phoneTv = phoneTv;
    this.qrCodeIv = qrCodeIv;
    this.qrCodeTv = qrCodeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent-less overload exists, since the views are always placed into an existing parent. The
   * explicit check throws NullPointerException with message parent before inflation is tried.
   */
  @NonNull
  public static ShareCouponCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then runs on
    // parent. If parent already holds views with the same ids, findViewById returns whichever it
    // reaches first.
    inflater.inflate(R.layout.share_coupon_code_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ShareCouponCodeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first of the seven ids not found under rootView is reported through the shared error
    // path below.
    missingId: {
      id = R.id.activity_title_tv;
      TextView activityTitleTv = rootView.findViewById(id);
      if (activityTitleTv == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      ImageView coverIv = rootView.findViewById(id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = rootView.findViewById(id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = rootView.findViewById(id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.qr_code_iv;
      ImageView qrCodeIv = rootView.findViewById(id);
      if (qrCodeIv == null) {
        break missingId;
      }

      id = R.id.qr_code_tv;
      TextView qrCodeTv = rootView.findViewById(id);
      if (qrCodeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ShareCouponCodeViewBinding(rootView, activityTitleTv, coverIv, infoTv, phoneTv,
          qrCodeIv, qrCodeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
