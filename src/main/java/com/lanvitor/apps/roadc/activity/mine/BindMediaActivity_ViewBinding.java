/*
 * ButterKnife binding for BindMediaActivity. The constructor looks up each annotated view by id in
 * a source view, which by default is the window's decor view, and assigns it to the matching
 * field. unbind later nulls every field. findRequiredViewAsType throws if an id is absent or has
 * the wrong type, so binding fails fast instead of leaving a null field.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.segment.titlebar.TitleBar;

public class BindMediaActivity_ViewBinding implements Unbinder {
  private BindMediaActivity target;

  @UiThread
  public BindMediaActivity_ViewBinding(BindMediaActivity target) {
    // The one-argument form searches the decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMediaActivity_ViewBinding(BindMediaActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.llDy = Utils.findRequiredViewAsType(source, R.id.ll_dy, "field 'llDy'", LinearLayout.class);
    target.llKs = Utils.findRequiredViewAsType(source, R.id.ll_ks, "field 'llKs'", LinearLayout.class);
    target.llSp = Utils.findRequiredViewAsType(source, R.id.ll_sp, "field 'llSp'", LinearLayout.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'recy'", RecyclerView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMediaActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw, instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.llDy = null;
    target.llKs = null;
    target.llSp = null;
    target.recy = null;
    target.tvTip = null;
  }
}
