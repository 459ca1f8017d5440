// Stand-in for AndroidAutoSize 1.2's me.jessyan.autosize.AutoSize: sets an activity's density so that a
// design size in dp fills the screen, for each activity (and fragment) as it is created.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.internal.CustomAdapt;

public final class AutoSize {
    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (AutoSizeConfig.getInstance().isCustomFragment() && activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                            new FragmentManager.FragmentLifecycleCallbacks() {
                                @Override
                                public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                                    adapt(f, f.getActivity());
                                }
                            }, true);
                }
                adapt(activity, activity);
            }

            // A started activity is left as it is in this stub, whereas AndroidAutoSize adapts
            // each activity again on start, so one whose density another activity's adaptation
            // changed gets its own back.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static void adapt(Object target, Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.isStopped() || activity == null) {
            return;
        }
        if (config.getOnAdaptListener() != null) {
            config.getOnAdaptListener().onAdaptBefore(target, activity);
        }
        // A target that is neither CancelAdapt nor CustomAdapt keeps whatever density it has,
        // whereas AndroidAutoSize's default strategy gives it the global design size from the
        // manifest.
        if (config.getAutoAdaptStrategy() != null) {
            config.getAutoAdaptStrategy().applyAdapt(target, activity);
        } else if (target instanceof CancelAdapt) {
            cancelAdapt(activity);
        } else if (target instanceof CustomAdapt) {
            CustomAdapt custom = (CustomAdapt) target;
            autoConvertDensity(activity, custom.getSizeInDp(), custom.isBaseOnWidth());
        }
        if (config.getOnAdaptListener() != null) {
            config.getOnAdaptListener().onAdaptAfter(target, activity);
        }
    }

    /** sizeInDp is the screen's width (or height) in the design; the density follows from it. */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float screenSize;
        if (isBaseOnWidth) {
            screenSize = system.widthPixels;
        } else {
            screenSize = system.heightPixels;
            if (!AutoSizeConfig.getInstance().isUseDeviceSize()) {
                int id = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
                screenSize -= id == 0 ? 0 : Resources.getSystem().getDimensionPixelSize(id);
            }
        }
        float density = screenSize / sizeInDp;
        setDensity(activity, density, density * system.scaledDensity / system.density);
    }

    static void cancelAdapt(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        setDensity(activity, system.density, system.scaledDensity);
    }

    private static void setDensity(Activity activity, float density, float scaledDensity) {
        for (Resources resources : new Resources[]{activity.getResources(), activity.getApplication().getResources()}) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            metrics.density = density;
            metrics.scaledDensity = scaledDensity;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        }
    }
}
