/*
 * Wraps the views of the msg_fragment_msg layout so callers read them as final fields instead of
 * repeated lookups. The FrameLayout root holds a LoadDataView, a RecyclerView, a
 * DestinyRefreshLayout and a TitleBar. Both inflate overloads end in bind, which resolves each
 * child by ID in a fixed order. bind either builds the binding or throws, naming the first ID it
 * could not find. The root also serves as coordinatorLayout, so that field and the private
 * rootView hold the same FrameLayout.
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

public final class MsgFragmentMsgBinding implements ViewBinding {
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

  private MsgFragmentMsgBinding(@NonNull FrameLayout rootView,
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
  public static MsgFragmentMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFragmentMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root. Attaching is done
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.msg_fragment_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentMsgBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so only the path where every
    // view is found returns a binding.
    missingId: {
      // No lookup is done here: the root itself is cast, so a root that is not a FrameLayout fails
      // with ClassCastException before any child is checked.
      FrameLayout coordinatorLayout = (FrameLayout) rootView;

      // This ID comes from the com.lanvitor.apps.roadc R class, while the other three lookups use
      // this module's R.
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

      return new MsgFragmentMsgBinding((FrameLayout) rootView, coordinatorLayout, loadView, recy,
          refreshLayout, titlebar);
    }
    // Turns the int ID left by the failed step into its full resource name, in package:type/entry
    // form, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
