/*
 * Sets MsgTypeFragment's four view fields from the inflated layout by id and type, and nulls them
 * on unbind. A missing or mistyped view fails at bind time with the field name in the message.
 */
package com.lanvitor.apps.roadc.msg.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.segment.DestinyRefreshLayout;
import com.lanvitor.segment.LoadDataView;
import com.lanvitor.segment.titlebar.TitleBar;

public class MsgTypeFragment_ViewBinding implements Unbinder {
  private MsgTypeFragment target;

  public MsgTypeFragment_ViewBinding(MsgTypeFragment target, View source) {
    this.target = target;

    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", DestinyRefreshLayout.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadDataView.class);
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MsgTypeFragment target = this.target;
    // Guards against unbinding twice. The target is dropped after the first call, so the binding
    // no longer keeps the fragment reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecy = null;
    target.mRefreshLayout = null;
    target.mLoadView = null;
    target.mTitlebar = null;
  }
}
