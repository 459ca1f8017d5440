/*
 * Plugin entry that toggles one of two UETool modes from a single-choice dialog. getInstance
 * lazily creates one shared instance, and onCreate initialises UETool. onPluginClick shows the
 * dialog with the active mode preselected. Choosing a mode first calls close, which reopens the
 * active mode to switch it off, and 300 ms later opens the chosen one, or leaves all off if the
 * same mode was picked again. currentIndex is the only state, with -1 meaning no mode is active.
 */
package com.lanvitor.plugincenter.nativeueplugin;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanvitor.plugincenter.nativeueplugin.tool.UETool;
import com.lanvitor.watchdog.service.PluginCenter;
import com.lanvitor.watchdog.service.data.PluginInfo;
import com.lanvitor.watchdog.service.helper.Plugin;

public class NativeUEPlugin implements Plugin {


    /**
     * Index 0 maps to UETool.open(1) and index 1 to UETool.open(3), in both onChoose and close.
     */
    private String[] items = new String[]{"抓控件","相对位置"};

    private Handler mHandler;

    /**
     * At -1 the dialog preselects no item.
     */
    private int currentIndex = -1;

    private static volatile NativeUEPlugin mInstance;

    private NativeUEPlugin() {
        mHandler = new Handler(Looper.getMainLooper());
    }


    public static NativeUEPlugin getInstance() {
        // Double-checked locking, with the volatile field making the created instance visible to
        // other threads.
        if (mInstance == null) {
            synchronized (NativeUEPlugin.class) {
                if (mInstance == null) {
                    mInstance = new NativeUEPlugin();
                }
            }
        }
        return mInstance;
    }


    @Override
    public void onCreate(Context context) {
        UETool.init();
    }

    @Override
    public void onDestroy() {

    }


    @Override
    public PluginInfo getPlugininfo() {
        return new PluginInfo(
                "UETool",
                "调试工具",
                "UI测量",
                "plugin-dev",
                "1.0.0",
                "https://assets.example/assets/sccimg/tgcb/plugin/uetool.png",
                ""
        );
    }

    @Override
    public void onPluginClick(View view) {
        new AlertDialog.Builder(view.getContext())
                .setSingleChoiceItems(items, currentIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        PluginCenter.needFinishMenu();
                        dialog.dismiss();
                        onChoose(which);
                    }
                })
                .create()
                .show();
    }

    private void onChoose(final int index) {
        close();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with mode 0 active, picking 0 again lets close toggle it off, then
                // resets currentIndex to -1 here; picking 1 instead closes 0 and then opens 1.
                if (index == currentIndex) {
                    //点同一个关闭
                    currentIndex = -1;
                    return;
                }

                currentIndex = index;
                // An index outside the two items would still be stored in currentIndex, but
                // nothing is opened.
                switch (index) {
                    case 0:
                        UETool.open(1);
                        break;

                    case 1:
                        UETool.open(3);
                        break;
                }
            }
        }, 300);
    }

    // Opening the active function again toggles it off
    private void close(){
        // Nothing is active, so there is nothing to toggle off.
        if (currentIndex < 0) {
            return;
        }
        switch (currentIndex) {
            case 0:
                UETool.open(1);
                break;

            case 1:
                UETool.open(3);
                break;
        }
    }
}
