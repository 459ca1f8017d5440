// Stand-in for AndroidAutoSize's me.jessyan.autosize.AutoAdaptStrategy: adapts the density for one
// activity or fragment as it is created.
package me.jessyan.autosize;

import android.app.Activity;

public interface AutoAdaptStrategy {
    void applyAdapt(Object target, Activity activity);
}
