/*
 * Maps channel ids to spm ids through a single enum instance seeded with a default entry. init
 * starts a background thread that loads extra pairs from a bundled asset. Until that read finishes
 * without error, lookups return the default value.
 */
package com.lanvitor.android.sdk.channel;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 处理本地的spmId，将channel转化为spmId
 */
public enum LocalSpmCenter {
    INSTENCE;
    private final String CONFIG_FILE_NAME = "channelMap";
    private final String KEY_DEFAULT_SPM_ID = "default";
    /**
     * Volatile so callers see the loader thread's completion; it stays false if reading fails,
     * which pins every lookup to the default.
     */
    private volatile boolean isInitFinish;
    private ConcurrentHashMap<String, String> spmMap = new ConcurrentHashMap<>();

    LocalSpmCenter() {
        spmMap.put(KEY_DEFAULT_SPM_ID, "22.0.3.1");
        spmMap.put("tangeche", "22.0.3.1");
    }

    public void init(Context context) {
        if (context != null && !isInitFinish) {
            parseLocalConfig(context);
        }
    }

    /**
     * 根据渠道获取spmId，无法匹配时返回默认spmId
     */
    public String getSpmByChannel(String channelId) {
        // An empty, unknown or not-yet-loaded channel falls back to the default entry.
        if (!isInitFinish || TextUtils.isEmpty(channelId) || !spmMap.containsKey(channelId)) {
            return spmMap.get(KEY_DEFAULT_SPM_ID);
        }
        String spm = spmMap.get(channelId);
        return TextUtils.isEmpty(spm) ? spmMap.get(KEY_DEFAULT_SPM_ID) : spm;
    }

    //读取本地channel配置文件
    private void parseLocalConfig(Context context) {
        new Thread(() -> {
            BufferedReader reader;
            try {
                reader = new BufferedReader(new InputStreamReader(
                        context.getApplicationContext().getAssets().open(CONFIG_FILE_NAME)));
                String line;
                StringBuilder result = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                    if (!TextUtils.isEmpty(line)) {
                        // Each line must split on single spaces into exactly two tokens; other
                        // lines are skipped. A line keyed "default" replaces the default spm id.
                        String[] channelInfos = line.split(" ");
                        if (channelInfos.length == 2) {
                            spmMap.put(channelInfos[0], channelInfos[1]);
                        }
                    }
                }
                reader.close();
                isInitFinish = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
