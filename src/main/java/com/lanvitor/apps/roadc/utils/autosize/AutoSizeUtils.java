/*
 * Sets up AndroidAutoSize once for the application with multi-process compatible init, custom
 * fragment adaptation on, logging off and width as the adaptation base. Listeners log each
 * target's class before and after adapting. The custom AutoAdaptStrategy does nothing in
 * applyAdapt, so automatic adaptation changes nothing, leaving density conversion to direct calls
 * such as setConvertDensity in BaseAutoActivity.
 */
package com.lanvitor.apps.roadc.utils.autosize;

import android.app.Activity;
import android.app.Application;

import java.util.Locale;

import me.jessyan.autosize.AutoAdaptStrategy;
import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.AutoSizeLog;

public class AutoSizeUtils {
    public static void init(Application application) {
        try {
            AutoSize.initCompatMultiProcess(application);

            AutoSizeConfig.getInstance()
                    .setCustomFragment(true)
                    .setLog(false)
                    .setUseDeviceSize(false)
                    .setOnAdaptListener(new onAdaptListener() {
                        @Override
                        public void onAdaptBefore(Object target, Activity activity) {
                            AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
                        }

                        @Override
                        public void onAdaptAfter(Object target, Activity activity) {
                            AutoSizeLog.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
                        }
                    })
                    .setBaseOnWidth(true)
                    .setAutoAdaptStrategy(new AutoAdaptStrategy() {
                        @Override
                        public void applyAdapt(Object target, Activity activity) {
                            // 不做任何适配
                        }
                    });
        } catch (Exception e) {
            // Any exception during setup is printed and swallowed, so startup continues without
            // this configuration.
            e.printStackTrace();
        }
    }

    private static void customAdaptForExternal() {
        AutoSizeConfig.getInstance().getExternalAdaptManager();
    }
}
