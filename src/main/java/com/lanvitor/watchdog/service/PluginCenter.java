/*
 * Keeps one static list of debug plugins and connects it to the app. init stores the Application
 * once, runs onCreate on plugins registered before it, hooks the activity lifecycle, and asks
 * PluginHunter for server-listed plugins, each of which goes through registerPlugin.
 * registerPlugin runs onCreate only once an Application is stored, so each plugin is created once
 * whichever call comes first. Every resumed activity other than PluginMenuActivity gets a tagged
 * entry view that opens PluginMenuActivity. That activity reads the same list through getPlugins
 * and passes itself to setMenu, so needFinishMenu can close it later.
 */
package com.lanvitor.watchdog.service;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvitor.watchdog.service.helper.EmptyPlugin;
import com.lanvitor.watchdog.service.helper.Plugin;
import com.lanvitor.watchdog.service.hunter.IGetPluginsCallback;
import com.lanvitor.watchdog.service.hunter.PluginHunter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The debug plugin center. After init every activity shows a small "插件" button that opens the
 * plugin menu (PluginMenuActivity) with the registered plugins and those the plugin server lists.
 */
public final class PluginCenter {

    private static final String TAG = PluginCenter.class.getSimpleName();
    private static final String ENTRY_TAG = "watchdog_plugin_entry";

    /**
     * Shared by init, registerPlugin and the menu. Duplicates are kept out by ArrayList.contains,
     * which compares with equals.
     */
    private static final ArrayList<Plugin> PLUGINS = new ArrayList<>();
    /**
     * Null until init runs. It serves as init's once-only guard and tells registerPlugin whether
     * to call onCreate right away.
     */
    private static Application sApplication;
    /**
     * Starts as a reference to null, so needFinishMenu can call get() before any menu exists.
     * Holding the menu weakly lets a finished menu activity be collected.
     */
    private static WeakReference<Activity> sMenu = new WeakReference<>(null);

    private PluginCenter() {
    }

    public static void init(Application application) {
        // A second call returns here, so callbacks are registered and the server list is requested
        // only once.
        if (sApplication != null) {
            return;
        }
        sApplication = application;
        // Plugins registered before init were added without onCreate, because no Application
        // existed then; they are created here.
        for (Plugin plugin : PLUGINS) {
            plugin.onCreate(application);
        }
        application.registerActivityLifecycleCallbacks(new EntryCallbacks());
        // A failure is only logged; plugins already in the list stay there.
        PluginHunter.getInstance().getPlugins(new IGetPluginsCallback() {
            @Override
            public void onGetSuccess(List<EmptyPlugin> plugins) {
                for (EmptyPlugin plugin : plugins) {
                    // Going through registerPlugin deduplicates server plugins and, since
                    // sApplication is now set, creates them at once.
                    registerPlugin(plugin);
                }
            }

            @Override
            public void onGetFailed(String code, String des) {
                Log.w(TAG, "getPlugins failed: " + code + " " + des);
            }
        });
    }

    /**
     * A plugin is registered once; it is created with the application context.
     */
    public static void registerPlugin(Plugin plugin) {
        // Null and already-listed plugins are ignored, so a repeated registration never triggers a
        // second onCreate.
        if (plugin == null || PLUGINS.contains(plugin)) {
            return;
        }
        PLUGINS.add(plugin);
        if (sApplication != null) {
            plugin.onCreate(sApplication);
        }
    }

    /**
     * Closes the plugin menu, e.g. when a plugin starts working on the screen below it.
     */
    public static void needFinishMenu() {
        Activity menu = sMenu.get();
        if (menu != null) {
            menu.finish();
        }
    }

    /**
     * Returns the live list rather than a copy, so the menu sees later registrations, and any
     * change a caller makes lands in the shared list.
     */
    static ArrayList<Plugin> getPlugins() {
        return PLUGINS;
    }

    /**
     * Replaces the earlier reference, so only the most recent menu can be closed by
     * needFinishMenu.
     */
    static void setMenu(Activity menu) {
        sMenu = new WeakReference<>(menu);
    }

    private static void addEntry(final Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // This runs on every resume, so the tag check stops a second entry being added when the
        // activity returns to the front. A decor view that is not a ViewGroup cannot hold the
        // entry.
        if (!(decor instanceof ViewGroup) || decor.findViewWithTag(ENTRY_TAG) != null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        TextView entry = new TextView(activity);
        entry.setTag(ENTRY_TAG);
        entry.setText("插件");
        entry.setTextColor(Color.WHITE);
        entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        entry.setBackgroundColor(0xCC1B1C33);
        // Converts 8 dp to whole pixels by truncation: at density 2.0 the padding is 16 px, at 1.5
        // it is 12 px.
        int padding = (int) (8 * density);
        entry.setPadding(padding, padding, padding, padding);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the activity hosting the entry rather than the Application, so no
                // new-task flag is needed.
                activity.startActivity(new Intent(activity, PluginMenuActivity.class));
            }
        });
        // Pins the entry to the end edge, vertically centred, above the activity's content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        ((ViewGroup) decor).addView(entry, params);
    }

    /**
     * Only the resume callback does work; the other methods are empty because the interface
     * requires them.
     */
    private static class EntryCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The menu gets no entry of its own, so it cannot open another copy of itself.
            if (!(activity instanceof PluginMenuActivity)) {
                addEntry(activity);
            }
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
    }
}
