/*
 * Gives typed references to the views of the profile header. It is bound either through inflate
 * or, inside the user page, by FragmentMinePageLayoutBinding.bind passing the included header's
 * view to bind here. bind checks each required id in a fixed order and throws at the first missing
 * one. The fields are assigned once in the private constructor and never change.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.coorchice.library.SuperTextView;
import com.lanvitor.apps.R;

/**
 * Binds include_mine_page_header, the profile header of the user page (MainPageFragment), a
 * LinearLayout root; all its views are required.
 */
public final class IncludeMinePageHeaderBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts its argument to LinearLayout, so a header whose top
   * element is of any other type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView bigv;

  @NonNull
  public final TextView call;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView edit;

  @NonNull
  public final SuperTextView focus;

  @NonNull
  public final SuperTextView focus2;

  @NonNull
  public final TextView focusNum;

  @NonNull
  public final TextView focusmeNum;

  @NonNull
  public final ImageView ivZuanshi;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed as a plain View, so any kind of view under this id satisfies the binding.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llFocus;

  @NonNull
  public final LinearLayout llFocusme;

  @NonNull
  public final LinearLayout llPraise;

  /**
   * A RecyclerView, like tagRecyclerView further down. Both must be present.
   */
  @NonNull
  public final RecyclerView llTag;

  @NonNull
  public final LinearLayout llfollow2;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView praiseNum;

  @NonNull
  public final LinearLayout rlShop;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvGoshop;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView wechat;

  /**
   * Private: only bind creates instances, and only once every view was found, so none of the
   * arguments is null.
   */
  private IncludeMinePageHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView bigv, @NonNull TextView call, @NonNull TextView desc,
      @NonNull TextView edit, @NonNull SuperTextView focus, @NonNull SuperTextView focus2,
      @NonNull TextView focusNum, @NonNull TextView focusmeNum, @NonNull ImageView ivZuanshi,
      @NonNull ImageView ivImage, @NonNull View line, @NonNull LinearLayout llFocus,
      @NonNull LinearLayout llFocusme, @NonNull LinearLayout llPraise, @NonNull RecyclerView llTag,
      @NonNull LinearLayout llfollow2, @NonNull TextView name, @NonNull TextView praiseNum,
      @NonNull LinearLayout rlShop, @NonNull RecyclerView tagRecyclerView,
      @NonNull TextView tvAddress, @NonNull TextView tvGoshop, @NonNull TextView tvName,
      @NonNull TextView wechat) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bigv = bigv;
    this.call = call;
    this.desc = desc;
    this.edit = edit;
    this.focus = focus;
    this.focus2 = focus2;
    this.focusNum = focusNum;
    this.focusmeNum = focusmeNum;
    this.ivZuanshi = ivZuanshi;
    this.ivImage = ivImage;
    this.line = line;
    this.llFocus = llFocus;
    this.llFocusme = llFocusme;
    this.llPraise = llPraise;
    this.llTag = llTag;
    this.llfollow2 = llfollow2;
    this.name = name;
    this.praiseNum = praiseNum;
    this.rlShop = rlShop;
    this.tagRecyclerView = tagRecyclerView;
    this.tvAddress = tvAddress;
    this.tvGoshop = tvGoshop;
    this.tvName = tvName;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMinePageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMinePageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation and the view is added manually. This keeps bind working
    // on the header's own root rather than on the parent.
    View root = inflater.inflate(R.layout.include_mine_page_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMinePageHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block. id keeps the failing view's id, and the
    // return inside the block is skipped.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only one missing id is reported
      // even when several are absent.
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bigv;
      ImageView bigv = rootView.findViewById(id);
      if (bigv == null) {
        break missingId;
      }

      id = R.id.call;
      TextView call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.focus;
      SuperTextView focus = rootView.findViewById(id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.focus2;
      SuperTextView focus2 = rootView.findViewById(id);
      if (focus2 == null) {
        break missingId;
      }

      id = R.id.focus_num;
      TextView focusNum = rootView.findViewById(id);
      if (focusNum == null) {
        break missingId;
      }

      id = R.id.focusme_num;
      TextView focusmeNum = rootView.findViewById(id);
      if (focusmeNum == null) {
        break missingId;
      }

      // camelCase ids such as this one keep their spelling as field names, while snake_case ids
      // like iv_image become camelCase.
      id = R.id.ivZuanshi;
      ImageView ivZuanshi = rootView.findViewById(id);
      if (ivZuanshi == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as a plain View, so no cast to a narrower type can fail for this id.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout llFocus = rootView.findViewById(id);
      if (llFocus == null) {
        break missingId;
      }

      id = R.id.ll_focusme;
      LinearLayout llFocusme = rootView.findViewById(id);
      if (llFocusme == null) {
        break missingId;
      }

      id = R.id.ll_praise;
      LinearLayout llPraise = rootView.findViewById(id);
      if (llPraise == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      RecyclerView llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      // Field names copy ids that are already one word, so llfollow2 stays as written.
      id = R.id.llfollow2;
      LinearLayout llfollow2 = rootView.findViewById(id);
      if (llfollow2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.praise_num;
      TextView praiseNum = rootView.findViewById(id);
      if (praiseNum == null) {
        break missingId;
      }

      id = R.id.rl_shop;
      LinearLayout rlShop = rootView.findViewById(id);
      if (rlShop == null) {
        break missingId;
      }

      id = R.id.tag_recycler_view;
      RecyclerView tagRecyclerView = rootView.findViewById(id);
      if (tagRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_goshop;
      TextView tvGoshop = rootView.findViewById(id);
      if (tvGoshop == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.wechat;
      TextView wechat = rootView.findViewById(id);
      if (wechat == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups found a view.
      return new IncludeMinePageHeaderBinding((LinearLayout) rootView, avatar, bigv, call, desc,
          edit, focus, focus2, focusNum, focusmeNum, ivZuanshi, ivImage, line, llFocus, llFocusme,
          llPraise, llTag, llfollow2, name, praiseNum, rlShop, tagRecyclerView, tvAddress, tvGoshop,
          tvName, wechat);
    }
    // Reached only through a break. When bind is called from the user page binding, this exception
    // propagates out of that call too. getResourceName gives the id as package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
