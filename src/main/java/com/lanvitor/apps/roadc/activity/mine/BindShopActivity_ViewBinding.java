/*
 * Connects BindShopActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor looks the views up from the activity window's decor view.
 * The two-argument constructor resolves each id with findRequiredViewAsType, which throws an
 * exception naming the field when a view is missing or has the wrong type. unbind nulls every
 * field and may be called only once.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.segment.titlebar.TitleBar;

public class BindShopActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields unbind clears; set to null by the first unbind.
     */
    private BindShopActivity target;

    public BindShopActivity_ViewBinding(BindShopActivity target) {
        // Uses the whole window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public BindShopActivity_ViewBinding(BindShopActivity target, View source) {
        this.target = target;

        // The description string is what appears in the exception message if this id cannot be
        // found or cast.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.imgdfc = Utils.findRequiredViewAsType(source, R.id.img_dfc, "field 'imgdfc'", ImageView.class);
        target.tvDfc = Utils.findRequiredViewAsType(source, R.id.tv_dfc, "field 'tvDfc'", TextView.class);
        target.bindDfc = Utils.findRequiredViewAsType(source, R.id.bind_dfc, "field 'bindDfc'", TextView.class);
        target.llDafengche = Utils.findRequiredViewAsType(source, R.id.ll_dafengche, "field 'llDafengche'", LinearLayout.class);
        target.img168 = Utils.findRequiredViewAsType(source, R.id.img_168, "field 'img168'", ImageView.class);
        target.tv168 = Utils.findRequiredViewAsType(source, R.id.tv_168, "field 'tv168'", TextView.class);
        target.bind168 = Utils.findRequiredViewAsType(source, R.id.bind_168, "field 'bind168'", TextView.class);
        target.ll168 = Utils.findRequiredViewAsType(source, R.id.ll_168, "field 'll168'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BindShopActivity target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views so they are not used after unbinding.
        target.titlebar = null;
        target.imgdfc = null;
        target.tvDfc = null;
        target.bindDfc = null;
        target.llDafengche = null;
        target.img168 = null;
        target.tv168 = null;
        target.bind168 = null;
        target.ll168 = null;
    }
}
