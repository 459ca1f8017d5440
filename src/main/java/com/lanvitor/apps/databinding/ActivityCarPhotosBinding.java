/*
 * Binds the activity_car_photos layout, whose root is a RelativeLayout, to fields for a PhotoView,
 * a ConstraintLayout, a close ImageView, a LinearLayout and five TextViews. inflate produces the
 * tree and passes it to bind. bind finds each of the nine children by ID in order, and either
 * returns a complete binding or throws naming the first ID it could not resolve. getRoot returns
 * the RelativeLayout so the caller can set it as content or add it to a container.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.photoview.PhotoView;
import com.lanvitor.apps.R;

public final class ActivityCarPhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * PhotoView comes from the xpopup library, so the layout's bgImg element must be of that class.
   */
  @NonNull
  public final PhotoView bgImg;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout llQuote;

  @NonNull
  public final TextView tvCarMinPrice;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLib;

  @NonNull
  public final TextView tvTitle;

  private ActivityCarPhotosBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView bgImg,
      @NonNull ConstraintLayout bottomView, @NonNull ImageView close,
      @NonNull LinearLayout llQuote, @NonNull TextView tvCarMinPrice, @NonNull TextView tvDesc,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceLib, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.bottomView = bottomView;
    this.close = close;
    this.llQuote = llQuote;
    this.tvCarMinPrice = tvCarMinPrice;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvPriceLib = tvPriceLib;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the narrower RelativeLayout type rather than View, which the ViewBinding interface
   * allows through a covariant return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root inflated from activity_car_photos is what bind receives, whether or not it is then
    // added to parent.
    View root = inflater.inflate(R.layout.activity_car_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarPhotosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // IDs here mix camel case such as bgImg with snake case such as tv_car_min_price, matching the
    // names in the layout, while the field names are camel case throughout.
    missingId: {
      id = R.id.bgImg;
      PhotoView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.bottomView;
      ConstraintLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.llQuote;
      LinearLayout llQuote = rootView.findViewById(id);
      if (llQuote == null) {
        break missingId;
      }

      id = R.id.tv_car_min_price;
      TextView tvCarMinPrice = rootView.findViewById(id);
      if (tvCarMinPrice == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceLib;
      TextView tvPriceLib = rootView.findViewById(id);
      if (tvPriceLib == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The rootView cast needs the layout root to be a RelativeLayout, matching the type returned
      // by getRoot.
      return new ActivityCarPhotosBinding((RelativeLayout) rootView, bgImg, bottomView, close,
          llQuote, tvCarMinPrice, tvDesc, tvPrice, tvPriceLib, tvTitle);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
