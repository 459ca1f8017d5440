/*
 * Keeps a single lazily created instance, backed by the MsgCore preferences file of the host
 * application. It stores one boolean flag per message category code, under the key
 * common_msg_flag_ followed by the code.
 */
package com.lanvitor.apps.destiny.msg_core.data.spf;

import com.lanvitor.android.sdk.sdkbase.Sdk;
import com.lanvitor.apps.destiny.utils.Spf;

/**
 * Message flags kept in preferences, one per message category code.
 */
public class SpfMsg {

    private static final String SPF_FILE = "MsgCore";
    private static final String KEY_COMMON_MSG_FLAG = "common_msg_flag_";

    /**
     * volatile makes the double-checked getInstance publish a fully built object to other threads.
     */
    private static volatile SpfMsg INSTANCE;

    private final Spf mSpf;

    private SpfMsg() {
        mSpf = new Spf(Sdk.getHostInfo().getApplication(), SPF_FILE);
    }

    public static SpfMsg getInstance() {
        if (INSTANCE == null) {
            synchronized (SpfMsg.class) {
                // Checked again under the lock, so two threads that both pass the first check
                // create only one instance.
                if (INSTANCE == null) {
                    INSTANCE = new SpfMsg();
                }
            }
        }
        return INSTANCE;
    }

    public void putCommonMsgFlag(String code, boolean flag) {
        mSpf.put(KEY_COMMON_MSG_FLAG + code, flag);
    }
}
