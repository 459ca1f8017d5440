/*
 * Binds a LinearLayout screen containing a NestedScrollView, two RecyclerViews, two tag rows, and
 * "more" icons and labels. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves ten ids in a fixed order, stopping at the first one absent, and returns a holder
 * of final references. The ids here are camelCase, so each R.id name matches its field name
 * exactly.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;

public final class FragmentMeSiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * headRecycler and recycler are separate RecyclerViews under distinct ids; bind only finds them
   * and sets nothing on either.
   */
  @NonNull
  public final RecyclerView headRecycler;

  @NonNull
  public final ImageView ivActivityMore;

  @NonNull
  public final ImageView ivQuoteMore;

  @NonNull
  public final LinearLayout llCarTag;

  @NonNull
  public final LinearLayout llHeadTopTag;

  @NonNull
  public final RecyclerView recycler;

  /**
   * bind does not check that the recyclers sit inside this scroll view, since findViewById
   * searches the whole subtree of rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvActivityMore;

  @NonNull
  public final TextView tvMoreText;

  @NonNull
  public final TextView tvQuoteMore;

  private FragmentMeSiftBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView headRecycler, @NonNull ImageView ivActivityMore,
      @NonNull ImageView ivQuoteMore, @NonNull LinearLayout llCarTag,
      @NonNull LinearLayout llHeadTopTag, @NonNull RecyclerView recycler,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvActivityMore,
      @NonNull TextView tvMoreText, @NonNull TextView tvQuoteMore) {
    this.rootView = rootView;
    this.headRecycler = headRecycler;
    this.ivActivityMore = ivActivityMore;
    this.ivQuoteMore = ivQuoteMore;
    this.llCarTag = llCarTag;
    this.llHeadTopTag = llHeadTopTag;
    this.recycler = recycler;
    this.scrollView = scrollView;
    this.tvActivityMore = tvActivityMore;
    this.tvMoreText = tvMoreText;
    this.tvQuoteMore = tvQuoteMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeSiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeSiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the LinearLayout root for bind; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_me_sift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeSiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from headRecycler to tvQuoteMore. If both llCarTag and tvMoreText are absent,
    // llCarTag is tested earlier, so the exception names llCarTag.
    missingId: {
      id = R.id.headRecycler;
      RecyclerView headRecycler = rootView.findViewById(id);
      if (headRecycler == null) {
        break missingId;
      }

      id = R.id.ivActivityMore;
      ImageView ivActivityMore = rootView.findViewById(id);
      if (ivActivityMore == null) {
        break missingId;
      }

      id = R.id.ivQuoteMore;
      ImageView ivQuoteMore = rootView.findViewById(id);
      if (ivQuoteMore == null) {
        break missingId;
      }

      id = R.id.llCarTag;
      LinearLayout llCarTag = rootView.findViewById(id);
      if (llCarTag == null) {
        break missingId;
      }

      id = R.id.llHeadTopTag;
      LinearLayout llHeadTopTag = rootView.findViewById(id);
      if (llHeadTopTag == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Assigning to NestedScrollView casts the result, so a different view type under scrollView
      // throws ClassCastException instead of reaching the missing-id path.
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvActivityMore;
      TextView tvActivityMore = rootView.findViewById(id);
      if (tvActivityMore == null) {
        break missingId;
      }

      id = R.id.tvMoreText;
      TextView tvMoreText = rootView.findViewById(id);
      if (tvMoreText == null) {
        break missingId;
      }

      id = R.id.tvQuoteMore;
      TextView tvQuoteMore = rootView.findViewById(id);
      if (tvQuoteMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed, so a wrong root type
      // surfaces as ClassCastException here.
      return new FragmentMeSiftBinding((LinearLayout) rootView, headRecycler, ivActivityMore,
          ivQuoteMore, llCarTag, llHeadTopTag, recycler, scrollView, tvActivityMore, tvMoreText,
          tvQuoteMore);
    }
    // Reached only through a break; the stored id becomes a readable resource name ending in
    // something like id/tvMoreText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
