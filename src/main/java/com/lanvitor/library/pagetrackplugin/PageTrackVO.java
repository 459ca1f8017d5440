/*
 * A page's identifier paired with its tracking parameters, as plain fields.
 */
package com.lanvitor.library.pagetrackplugin;

import java.util.Map;

public class PageTrackVO {
    public Map<String, Object> params;
    public String pageId;
}
