// Stand-in for AndroidAutoSize 1.2's me.jessyan.autosize.AutoSizeConfig: the settings that AutoSize
// reads when it adapts an activity or fragment.
package me.jessyan.autosize;

import android.app.Activity;

import me.jessyan.autosize.external.ExternalAdaptManager;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();
    private boolean log;
    private boolean useDeviceSize = true;
    private boolean customFragment;
    private boolean stopped;
    private onAdaptListener onAdaptListener;
    private AutoAdaptStrategy autoAdaptStrategy;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    /** False: a height-based size leaves out the status bar. */
    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }

    /** The global design size is not used: only CustomAdapt targets give a size here. */
    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        return this;
    }

    /** True: fragments are adapted as they are created, like activities. */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        return this;
    }

    public AutoSizeConfig setAutoAdaptStrategy(AutoAdaptStrategy autoAdaptStrategy) {
        this.autoAdaptStrategy = autoAdaptStrategy;
        return this;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    /** Stops adapting and gives the activity back the system density. */
    public void stop(Activity activity) {
        stopped = true;
        AutoSize.cancelAdapt(activity);
    }

    public void restart() {
        stopped = false;
    }

    public boolean isLog() {
        return log;
    }

    boolean isUseDeviceSize() {
        return useDeviceSize;
    }

    boolean isCustomFragment() {
        return customFragment;
    }

    boolean isStopped() {
        return stopped;
    }

    onAdaptListener getOnAdaptListener() {
        return onAdaptListener;
    }

    AutoAdaptStrategy getAutoAdaptStrategy() {
        return autoAdaptStrategy;
    }
}
