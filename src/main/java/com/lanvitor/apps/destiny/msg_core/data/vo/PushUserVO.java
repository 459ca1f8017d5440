/*
 * Plain data for a push registration, as public fields: serial id, mobile, alias and tags.
 */
package com.lanvitor.apps.destiny.msg_core.data.vo;

import java.util.List;

public class PushUserVO {
    public int serialId;
    public Object mobile;
    public String alias;
    public List<String> tags;
}
