/*
 * Pairs a permission entry with an isOpen flag; both fields are public and can be changed after
 * construction.
 */
package com.lanvitor.android.scs.sdk.privacykit.bean;

public class PermissionShowBean {
    public PermissionBean permissionBean;
    public boolean isOpen;

    public PermissionShowBean(PermissionBean permissionBean, boolean isOpen) {
        this.permissionBean = permissionBean;
        this.isOpen = isOpen;
    }
}
