/*
 * Binds the msg_fragment_msg_type layout, whose FrameLayout root contains a LoadDataView, a
 * RecyclerView, a DestinyRefreshLayout and a TitleBar. Each of these is exposed as a non-null
 * final field. The inflate overloads inflate the layout and hand its root to bind. bind finds the
 * children in a fixed order and stops at the first one that is absent. coordinatorLayout is not
 * looked up; it is the root itself, the same FrameLayout that getRoot returns.
 */
package com.lanvitor.apps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvitor.apps.R;
import com.lanvitor.segment.DestinyRefreshLayout;
import com.lanvitor.segment.LoadDataView;
import com.lanvitor.segment.titlebar.TitleBar;

public final class MsgFragmentMsgTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout coordinatorLayout;

  @NonNull
  public final LoadDataView loadView;

  @NonNull
  public final RecyclerView recy;

  @NonNull
  public final DestinyRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titlebar;

  private MsgFragmentMsgTypeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout coordinatorLayout, @NonNull LoadDataView loadView,
      @NonNull RecyclerView recy, @NonNull DestinyRefreshLayout refreshLayout,
      @NonNull TitleBar titlebar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.loadView = loadView;
    this.recy = recy;
    this.refreshLayout = refreshLayout;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentMsgTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFragmentMsgTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Because attachToParent is handled separately,
    // passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.msg_fragment_msg_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentMsgTypeBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // The id variable is set before each lookup, so when a break lands after this block it still
    // names the view that was missing. For example, a layout lacking refresh_layout exits with id
    // equal to R.id.refresh_layout.
    missingId: {
      FrameLayout coordinatorLayout = (FrameLayout) rootView;

      // Unlike the recy, refresh_layout and titlebar IDs, load_view is resolved through the
      // com.lanvitor.apps.roadc R class.
      id = com.lanvitor.apps.roadc.R.id.load_view;
      LoadDataView loadView = rootView.findViewById(com.lanvitor.apps.roadc.R.id.load_view);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.recy;
      RecyclerView recy = rootView.findViewById(R.id.recy);
      if (recy == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      DestinyRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titlebar = rootView.findViewById(R.id.titlebar);
      if (titlebar == null) {
        break missingId;
      }

      return new MsgFragmentMsgTypeBinding((FrameLayout) rootView, coordinatorLayout, loadView,
          recy, refreshLayout, titlebar);
    }
    // getResourceName converts the numeric ID into a readable package:type/entry name for the
    // message thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
