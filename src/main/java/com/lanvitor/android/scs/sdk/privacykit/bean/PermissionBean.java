/*
 * Holds one permission entry with its name, description and system-permission string, all read
 * through getters only.
 */
package com.lanvitor.android.scs.sdk.privacykit.bean;

public class PermissionBean {
    private String name;
    private String desc;
    private String permissionSysEnum;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPermissionSysEnum() {
        return permissionSysEnum;
    }
}
