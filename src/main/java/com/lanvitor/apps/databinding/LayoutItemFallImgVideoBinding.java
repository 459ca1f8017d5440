/*
 * Maps the sixteen child views of the layout_item_fall_img_video layout, which include images,
 * text views and rounded containers, onto final typed fields. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated root to bind. Both routes
 * meet in bind, which looks each child up by id in a fixed order. The first child it cannot find
 * ends the lookup and raises an exception naming that id, so no binding is ever built with null
 * fields. Once built, the binding only hands out the same views.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.lanvitor.apps.R;
import com.lanvitor.apps.roadc.view.gcssloop.RCRelativeLayout;

public final class LayoutItemFallImgVideoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which keeps the RCRelativeLayout type so no cast is
   * needed at the call site.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final QMUIRadiusImageView avatar;

  @NonNull
  public final ImageView del;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout llavatar;

  @NonNull
  public final ImageView location;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView praise;

  @NonNull
  public final QMUIRoundRelativeLayout rlContent;

  @NonNull
  public final QMUIRoundRelativeLayout rlDraft;

  @NonNull
  public final QMUIRoundLinearLayout status;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final ImageView tagv;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Private constructor: bind is the only caller, and it supplies all seventeen arguments non-null
   * and already cast to their field types.
   */
  private LayoutItemFallImgVideoBinding(@NonNull RCRelativeLayout rootView,
      @NonNull QMUIRadiusImageView avatar, @NonNull ImageView del, @NonNull ImageView img,
      @NonNull RelativeLayout llavatar, @NonNull ImageView location, @NonNull TextView name,
      @NonNull TextView num, @NonNull ImageView play, @NonNull ImageView praise,
      @NonNull QMUIRoundRelativeLayout rlContent, @NonNull QMUIRoundRelativeLayout rlDraft,
      @NonNull QMUIRoundLinearLayout status, @NonNull TextView statusTitle, @NonNull ImageView tagv,
      @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.del = del;
    this.img = img;
    this.llavatar = llavatar;
    this.location = location;
    this.name = name;
    this.num = num;
    this.play = play;
    this.praise = praise;
    this.rlContent = rlContent;
    this.rlDraft = rlDraft;
    this.status = status;
    this.statusTitle = statusTitle;
    this.tagv = tagv;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemFallImgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment. The root then has no layout params
    // from any container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemFallImgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root rather than parent,
    // which is what bind must search. A true attachToParent with a null parent leads to addView
    // being called on null.
    View root = inflater.inflate(R.layout.layout_item_fall_img_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemFallImgVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the exception below. The return
    // inside is reached only after all sixteen lookups succeed.
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are absent the error
      // names the first of them in that order, not every one.
      id = R.id.avatar;
      // findViewById also checks rootView itself before its descendants. A view found under this
      // id but of another class fails the cast with ClassCastException rather than the
      // missing-view error.
      QMUIRadiusImageView avatar = (QMUIRadiusImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.del;
      ImageView del = (ImageView) rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.llavatar;
      // The llavatar view is declared as a plain RelativeLayout, so any RelativeLayout or subclass
      // under this id passes the cast.
      RelativeLayout llavatar = (RelativeLayout) rootView.findViewById(id);
      if (llavatar == null) {
        break missingId;
      }

      id = R.id.location;
      ImageView location = (ImageView) rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = (TextView) rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = (ImageView) rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.praise;
      ImageView praise = (ImageView) rootView.findViewById(id);
      if (praise == null) {
        break missingId;
      }

      id = R.id.rl_content;
      // rlContent and rlDraft share one type but have separate ids, and each is checked on its
      // own.
      QMUIRoundRelativeLayout rlContent = (QMUIRoundRelativeLayout) rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_draft;
      QMUIRoundRelativeLayout rlDraft = (QMUIRoundRelativeLayout) rootView.findViewById(id);
      if (rlDraft == null) {
        break missingId;
      }

      id = R.id.status;
      QMUIRoundLinearLayout status = (QMUIRoundLinearLayout) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = (TextView) rootView.findViewById(id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.tagv;
      ImageView tagv = (ImageView) rootView.findViewById(id);
      if (tagv == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RCRelativeLayout, so bind only works on a root view of that type.
      return new LayoutItemFallImgVideoBinding((RCRelativeLayout) rootView, avatar, del, img,
          llavatar, location, name, num, play, praise, rlContent, rlDraft, status, statusTitle,
          tagv, time, title);
    }
    // Example: if every view through praise is found but R.id.rl_content is missing, id holds
    // R.id.rl_content here and the message ends with id/rl_content. getResourceName throws
    // Resources.NotFoundException instead if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
