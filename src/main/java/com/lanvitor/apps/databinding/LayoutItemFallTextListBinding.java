/*
 * Binds the layout_item_fall_text_list layout: six numbered ImageView fields, huati1 to huati6, a
 * title TextView, and six numbered TextViews, title1 to title6. Callers get a binding either by
 * inflating the layout or by passing an existing root to bind, and both paths go through bind's
 * checked lookups. bind looks up all six images first and then all seven text views, and it throws
 * on the first id it cannot find. The numbered fields are separate members, not an array, so code
 * that fills them by index has to pick each field by name.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;
import com.lanvitor.apps.roadc.view.gcssloop.RCRelativeLayout;

public final class LayoutItemFallTextListBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its RCRelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final ImageView huati1;

  @NonNull
  public final ImageView huati2;

  @NonNull
  public final ImageView huati3;

  @NonNull
  public final ImageView huati4;

  @NonNull
  public final ImageView huati5;

  @NonNull
  public final ImageView huati6;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  /**
   * Private, so instances come only from bind, once all thirteen children have been found.
   */
  private LayoutItemFallTextListBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView huati1, @NonNull ImageView huati2, @NonNull ImageView huati3,
      @NonNull ImageView huati4, @NonNull ImageView huati5, @NonNull ImageView huati6,
      @NonNull TextView title, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView title4, @NonNull TextView title5,
      @NonNull TextView title6) {
    this.rootView = rootView;
    this.huati1 = huati1;
    this.huati2 = huati2;
    this.huati3 = huati3;
    this.huati4 = huati4;
    this.huati5 = huati5;
    this.huati6 = huati6;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFallTextListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the inflated root starts detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFallTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the root of this layout and not
    // parent. When attachToParent is true, the caller must supply a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_item_fall_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFallTextListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the construction entirely. The
    // return at its end runs only when every view was found.
    missingId: {
      // Images are checked in number order and then the texts. Example: if huati3 is absent, the
      // lookups stop there and no text view is searched.
      id = R.id.huati1;
      ImageView huati1 = (ImageView) rootView.findViewById(id);
      if (huati1 == null) {
        break missingId;
      }

      id = R.id.huati2;
      ImageView huati2 = (ImageView) rootView.findViewById(id);
      if (huati2 == null) {
        break missingId;
      }

      id = R.id.huati3;
      ImageView huati3 = (ImageView) rootView.findViewById(id);
      if (huati3 == null) {
        break missingId;
      }

      id = R.id.huati4;
      ImageView huati4 = (ImageView) rootView.findViewById(id);
      if (huati4 == null) {
        break missingId;
      }

      id = R.id.huati5;
      ImageView huati5 = (ImageView) rootView.findViewById(id);
      if (huati5 == null) {
        break missingId;
      }

      id = R.id.huati6;
      ImageView huati6 = (ImageView) rootView.findViewById(id);
      if (huati6 == null) {
        break missingId;
      }

      // title has no number and is looked up before title1 to title6. It is a separate view with
      // its own id.
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = (TextView) rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = (TextView) rootView.findViewById(id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = (TextView) rootView.findViewById(id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = (TextView) rootView.findViewById(id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      TextView title6 = (TextView) rootView.findViewById(id);
      if (title6 == null) {
        break missingId;
      }

      // Casting the root to RCRelativeLayout means a root of another type throws
      // ClassCastException here, even when all children were found.
      return new LayoutItemFallTextListBinding((RCRelativeLayout) rootView, huati1, huati2, huati3,
          huati4, huati5, huati6, title, title1, title2, title3, title4, title5, title6);
    }
    // Example: a layout missing R.id.title4 makes id hold that value here, and the exception
    // message ends with id/title4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
