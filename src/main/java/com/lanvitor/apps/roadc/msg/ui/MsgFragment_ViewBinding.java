/*
 * Sets MsgFragment's five view fields from the inflated layout by id and type, and clears them
 * again on unbind. Every lookup is required, so a missing id or a view of the wrong type fails at
 * bind time with the field name in the error message.
 */
package com.lanvitor.apps.roadc.msg.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.segment.DestinyRefreshLayout;
import com.lanvitor.segment.LoadDataView;
import com.lanvitor.segment.titlebar.TitleBar;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  public MsgFragment_ViewBinding(MsgFragment target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadDataView.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DestinyRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MsgFragment target = this.target;
    // A second unbind throws, because the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mLoadView = null;
    target.mRecy = null;
    target.mRefreshLayout = null;
    target.mCoordinatorLayout = null;
  }
}
