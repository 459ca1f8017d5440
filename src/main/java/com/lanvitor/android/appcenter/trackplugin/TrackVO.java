/*
 * Carries one tracking event: its type id and its string parameters.
 */
package com.lanvitor.android.appcenter.trackplugin;

import java.util.Map;

public class TrackVO {
    public Map<String, String> params;
    public String typeId;
}
