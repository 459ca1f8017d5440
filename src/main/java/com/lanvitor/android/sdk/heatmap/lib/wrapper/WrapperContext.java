package com.lanvitor.android.sdk.heatmap.lib.wrapper;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * A context put around an activity's own; getOriginBaseContext gives the wrapped one.
 */
public class WrapperContext extends ContextWrapper {

    public WrapperContext(Context base) {
        super(base);
    }

    public Context getOriginBaseContext() {
        return getBaseContext();
    }
}
