/*
 * Binds the activity_bind_shop layout to typed fields under a root LinearLayout. For each of the
 * 168 and dfc entries it exposes a LinearLayout container, an ImageView and two TextViews, plus a
 * shared TitleBar. Callers either use inflate, which creates the tree and then runs bind, or call
 * bind on an existing tree. bind resolves all nine child views before building the instance and
 * throws on the first ID it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;
import com.lanvitor.segment.titlebar.TitleBar;

public final class ActivityBindShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bind168;

  @NonNull
  public final TextView bindDfc;

  @NonNull
  public final ImageView img168;

  @NonNull
  public final ImageView imgDfc;

  @NonNull
  public final LinearLayout ll168;

  @NonNull
  public final LinearLayout llDafengche;

  @NonNull
  public final TitleBar titlebar;

  @NonNull
  public final TextView tv168;

  @NonNull
  public final TextView tvDfc;

  private ActivityBindShopBinding(@NonNull LinearLayout rootView, @NonNull TextView bind168,
      @NonNull TextView bindDfc, @NonNull ImageView img168, @NonNull ImageView imgDfc,
      @NonNull LinearLayout ll168, @NonNull LinearLayout llDafengche, @NonNull TitleBar titlebar,
      @NonNull TextView tv168, @NonNull TextView tvDfc) {
    this.rootView = rootView;
    this.bind168 = bind168;
    this.bindDfc = bindDfc;
    this.img168 = img168;
    this.imgDfc = imgDfc;
    this.ll168 = ll168;
    this.llDafengche = llDafengche;
    this.titlebar = titlebar;
    this.tv168 = tv168;
    this.tvDfc = tvDfc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller is left to place getRoot()
   * in a hierarchy.
   */
  @NonNull
  public static ActivityBindShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so that bind receives the inflated layout root rather than
    // the parent, which LayoutInflater would return if it attached.
    View root = inflater.inflate(R.layout.activity_bind_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindShopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks to the code after this block with id still set to the view that
    // failed, so only the first absent view is reported even if several are absent.
    missingId: {
      id = R.id.bind_168;
      TextView bind168 = rootView.findViewById(id);
      if (bind168 == null) {
        break missingId;
      }

      id = R.id.bind_dfc;
      TextView bindDfc = rootView.findViewById(id);
      if (bindDfc == null) {
        break missingId;
      }

      id = R.id.img_168;
      ImageView img168 = rootView.findViewById(id);
      if (img168 == null) {
        break missingId;
      }

      id = R.id.img_dfc;
      ImageView imgDfc = rootView.findViewById(id);
      if (imgDfc == null) {
        break missingId;
      }

      id = R.id.ll_168;
      LinearLayout ll168 = rootView.findViewById(id);
      if (ll168 == null) {
        break missingId;
      }

      id = R.id.ll_dafengche;
      LinearLayout llDafengche = rootView.findViewById(id);
      if (llDafengche == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.tv_168;
      TextView tv168 = rootView.findViewById(id);
      if (tv168 == null) {
        break missingId;
      }

      id = R.id.tv_dfc;
      TextView tvDfc = rootView.findViewById(id);
      if (tvDfc == null) {
        break missingId;
      }

      // Nothing is constructed unless all nine lookups succeed, and rootView must be a
      // LinearLayout for the cast to hold.
      return new ActivityBindShopBinding((LinearLayout) rootView, bind168, bindDfc, img168, imgDfc,
          ll168, llDafengche, titlebar, tv168, tvDfc);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception
    // message points at the layout entry that needs to be added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
