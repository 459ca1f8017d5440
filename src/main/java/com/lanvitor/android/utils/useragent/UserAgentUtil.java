package com.lanvitor.android.utils.useragent;

import android.os.Build;

public class UserAgentUtil {

    /**
     * The system's HTTP agent with the app's mark, in ASCII only: OkHttp refuses other characters
     * in a header.
     */
    public static String getLanvitorWebViewUserAgent() {
        String agent = System.getProperty("http.agent");
        if (agent == null || agent.isEmpty()) {
            agent = "Dalvik (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL
                    + " Build/" + Build.ID + ")";
        }
        return (agent + " Lanvitor").replaceAll("[^\\x20-\\x7e]", "");
    }
}
