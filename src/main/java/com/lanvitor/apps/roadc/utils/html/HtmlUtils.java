/*
 * Builds page URLs by appending query parameters. getHtmlUrl adds the app's base parameters from
 * Global, then the caller's map and an environment flag, both produced by getUrlParamsByMap.
 */
package com.lanvitor.apps.roadc.utils.html;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.lanvitor.apps.roadc.Global;

import java.util.Map;

public class HtmlUtils {

    /**
     * Read once from the "USER" preference file when the class is first loaded, so later token
     * changes are not seen by this field.
     */
    private static String token = SPUtils.getInstance("USER").getString("USER_TOKEN");

    public static String getHtmlUrl(String url, Map<String, String> params) {
        String htmlurl = url;
        // Uses & when the url already carries a query string, else ?; for example a.html becomes
        // a.html? followed by the base parameters.
        htmlurl=htmlurl.contains("?") ? htmlurl+"&"+ Global.getInstance().getBasepUrl() :htmlurl+"?"+ Global.getInstance().getBasepUrl();
        String urlPar = "&"+getUrlParamsByMap(params);
        htmlurl+=urlPar;
        return htmlurl;
    }

    /**
     * 拼接参数
     */
    public static String getUrlParamsByMap(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        // Both arguments are the literal "prod", so the first branch is the one taken and
        // environType=releaseEnv is appended.
        if (TextUtils.equals("prod", "prod")) {
            sb.append("environType=releaseEnv");
        } else if (TextUtils.equals("prod", "pre")) {
            sb.append("environType=prepubEnv");
        } else {
            sb.append("environType=developEnv");
        }
        sb.append("&");
        String s = sb.toString();
        // For the map {id=5} the buffer holds id=5&environType=releaseEnv&, and cutting the
        // trailing & gives id=5&environType=releaseEnv.
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

}
