/*
 * Generated-style binder for NavFragment. The constructor finds R.id.img in the inflated view and
 * assigns it to mImg as a SimpleDraweeView. unbind clears both the field and the stored target.
 */
package com.lanvitor.apps.roadc.newlogin.ui.segment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanvitor.apps.roadc.R;

public class NavFragment_ViewBinding implements Unbinder {
    private NavFragment target;

    @UiThread
    public NavFragment_ViewBinding(NavFragment target, View source) {
        this.target = target;

        // The required lookup fails at bind time if the view is missing or has another type.
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NavFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg = null;
    }
}
