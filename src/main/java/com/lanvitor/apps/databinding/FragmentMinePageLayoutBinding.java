/*
 * Gives typed references to the views of the user page, so callers need no lookups of their own.
 * inflate builds the view tree and passes its root to bind. bind looks up each required id in a
 * fixed order and stops with an exception at the first missing view. The nested header is bound by
 * IncludeMinePageHeaderBinding, so its views are reached through headerLayout. Every field is set
 * once in the private constructor and never reassigned.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanvitor.apps.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds fragment_mine_page_layout, the user page (MainPageFragment): a LinearLayout root with the
 * title bar, the collapsing header (include_mine_page_header as headerLayout) and the pager; all
 * its views are required.
 */
public final class FragmentMinePageLayoutBinding implements ViewBinding {
  /**
   * The view that getRoot returns. bind casts the view it receives to LinearLayout, so a layout
   * with any other top element fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final TextView draftCount;

  @NonNull
  public final FrameLayout flBack;

  /**
   * A binding of its own that wraps every view of the included header, not a single view.
   */
  @NonNull
  public final IncludeMinePageHeaderBinding headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final ImageView ivTitleImage;

  @NonNull
  public final LinearLayout llFallTip;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView pub;

  @NonNull
  public final TextView publishGuide;

  @NonNull
  public final TextView releasedCount;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final SuperTextView tvTitleFollow;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private FragmentMinePageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull TextView draftCount, @NonNull FrameLayout flBack,
      @NonNull IncludeMinePageHeaderBinding headerLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivReport, @NonNull ImageView ivTitleImage,
      @NonNull LinearLayout llFallTip, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView pub, @NonNull TextView publishGuide, @NonNull TextView releasedCount,
      @NonNull SmartRefreshLayout swipeRefreshLayout, @NonNull LinearLayout toolbar,
      @NonNull TextView tvShopName, @NonNull SuperTextView tvTitleFollow,
      @NonNull TextView tvTitleName, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingLayout = collapsingLayout;
    this.draftCount = draftCount;
    this.flBack = flBack;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivReport = ivReport;
    this.ivTitleImage = ivTitleImage;
    this.llFallTip = llFallTip;
    this.magicIndicator = magicIndicator;
    this.pub = pub;
    this.publishGuide = publishGuide;
    this.releasedCount = releasedCount;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvShopName = tvShopName;
    this.tvTitleFollow = tvTitleFollow;
    this.tvTitleName = tvTitleName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards. The parent still supplies
    // layout params, and bind gets the layout's own root rather than the parent that inflate would
    // return with attach set to true.
    View root = inflater.inflate(R.layout.fragment_mine_page_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinePageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block. Each failed lookup breaks out with id still holding the missing view's id,
    // which skips the return at the end of the block.
    missingId: {
      // Lookups run in this order and stop at the first missing view, so only one absent id is
      // reported even when several are missing.
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = rootView.findViewById(id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.draft_count;
      TextView draftCount = rootView.findViewById(id);
      if (draftCount == null) {
        break missingId;
      }

      id = R.id.fl_back;
      FrameLayout flBack = rootView.findViewById(id);
      if (flBack == null) {
        break missingId;
      }

      // The header is found as a plain View and then bound. An id missing inside the header makes
      // that nested bind throw its own exception instead of breaking out here.
      id = R.id.headerLayout;
      View headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }
      IncludeMinePageHeaderBinding binding_headerLayout = IncludeMinePageHeaderBinding.bind(headerLayout);

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = rootView.findViewById(id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_title_image;
      ImageView ivTitleImage = rootView.findViewById(id);
      if (ivTitleImage == null) {
        break missingId;
      }

      id = R.id.ll_fall_tip;
      LinearLayout llFallTip = rootView.findViewById(id);
      if (llFallTip == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.pub;
      TextView pub = rootView.findViewById(id);
      if (pub == null) {
        break missingId;
      }

      id = R.id.publish_guide;
      TextView publishGuide = rootView.findViewById(id);
      if (publishGuide == null) {
        break missingId;
      }

      id = R.id.released_count;
      TextView releasedCount = rootView.findViewById(id);
      if (releasedCount == null) {
        break missingId;
      }

      // Field names follow the ids: snake_case ids become camelCase (iv_back gives ivBack), and
      // camelCase ids like this one keep their spelling.
      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_title_follow;
      SuperTextView tvTitleFollow = rootView.findViewById(id);
      if (tvTitleFollow == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all lookups found a view.
      return new FragmentMinePageLayoutBinding((LinearLayout) rootView, appBar, collapsingLayout,
          draftCount, flBack, binding_headerLayout, ivBack, ivBg, ivReport, ivTitleImage, llFallTip,
          magicIndicator, pub, publishGuide, releasedCount, swipeRefreshLayout, toolbar, tvShopName,
          tvTitleFollow, tvTitleName, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
