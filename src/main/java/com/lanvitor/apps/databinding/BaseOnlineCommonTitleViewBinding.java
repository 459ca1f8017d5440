/*
 * Wraps the title-bar layout so callers reach its seven child views through typed final fields
 * instead of repeated findViewById calls. Both inflate overloads lead into bind. bind looks each
 * view up once under the inflated root. It either builds an instance holding them all or throws a
 * NullPointerException naming the first id it could not find. Every field is set once in the
 * private constructor, so bind is the only way to get an instance.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class BaseOnlineCommonTitleViewBinding implements ViewBinding {
  /**
   * The inflated or supplied root, returned by getRoot; bind also stores this same object in
   * rlBaseCommonTitleView, so both refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btBaseCloseTextView;

  @NonNull
  public final RelativeLayout rlBaseCommonTitleTopView;

  @NonNull
  public final RelativeLayout rlBaseCommonTitleView;

  @NonNull
  public final RelativeLayout rlCommonCustomRight;

  @NonNull
  public final RelativeLayout rlCommonCustomTitle;

  @NonNull
  public final AppCompatTextView tvBaseTitleContent;

  @NonNull
  public final View viewCommonCustomBottomLine;

  private BaseOnlineCommonTitleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btBaseCloseTextView, @NonNull RelativeLayout rlBaseCommonTitleTopView,
      @NonNull RelativeLayout rlBaseCommonTitleView,
      @NonNull RelativeLayout rlCommonCustomRight, @NonNull RelativeLayout rlCommonCustomTitle,
      @NonNull AppCompatTextView tvBaseTitleContent, @NonNull View viewCommonCustomBottomLine) {
    this.rootView = rootView;
    this.btBaseCloseTextView = btBaseCloseTextView;
    this.rlBaseCommonTitleTopView = rlBaseCommonTitleTopView;
    this.rlBaseCommonTitleView = rlBaseCommonTitleView;
    this.rlCommonCustomRight = rlCommonCustomRight;
    this.rlCommonCustomTitle = rlCommonCustomTitle;
    this.tvBaseTitleContent = tvBaseTitleContent;
    this.viewCommonCustomBottomLine = viewCommonCustomBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseOnlineCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static BaseOnlineCommonTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the root gets layout params suited to it.
    // Attaching is left to addView below, so the inflater returns the layout's own root rather
    // than the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.base_online_common_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseOnlineCommonTitleViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and the block is
    // left, id still holds that view's id for the message below. Views are checked in this order,
    // and the first absent one is the one reported.
    missingId: {
      id = R.id.bt_base_close_textView;
      ImageView btBaseCloseTextView = rootView.findViewById(id);
      if (btBaseCloseTextView == null) {
        break missingId;
      }

      id = R.id.rl_base_common_title_top_view;
      RelativeLayout rlBaseCommonTitleTopView = rootView.findViewById(id);
      if (rlBaseCommonTitleTopView == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, and the cast throws ClassCastException if the
      // supplied root is not a RelativeLayout.
      RelativeLayout rlBaseCommonTitleView = (RelativeLayout) rootView;

      id = R.id.rl_common_custom_right;
      RelativeLayout rlCommonCustomRight = rootView.findViewById(id);
      if (rlCommonCustomRight == null) {
        break missingId;
      }

      id = R.id.rl_common_custom_title;
      RelativeLayout rlCommonCustomTitle = rootView.findViewById(id);
      if (rlCommonCustomTitle == null) {
        break missingId;
      }

      id = R.id.tv_base_title_content;
      AppCompatTextView tvBaseTitleContent = rootView.findViewById(id);
      if (tvBaseTitleContent == null) {
        break missingId;
      }

      id = R.id.view_common_custom_bottom_line;
      View viewCommonCustomBottomLine = rootView.findViewById(id);
      if (viewCommonCustomBottomLine == null) {
        break missingId;
      }

      return new BaseOnlineCommonTitleViewBinding((RelativeLayout) rootView, btBaseCloseTextView,
          rlBaseCommonTitleTopView, rlBaseCommonTitleView, rlCommonCustomRight,
          rlCommonCustomTitle, tvBaseTitleContent, viewCommonCustomBottomLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example a name
    // ending in id/rl_common_custom_right, so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
