/*
 * Groups the protocol entries and the permission entries that SCSPrivacyKit.init receives; nothing
 * in this class sets either list.
 */
package com.lanvitor.android.scs.sdk.privacykit.bean;

import java.util.List;

public class SCSPrivacyBean {
    private List<ProtocolBean> protocolBeanList;
    private List<PermissionBean> permissionBeanList;

    public List<ProtocolBean> getProtocolBeanList() {
        return protocolBeanList;
    }

    public List<PermissionBean> getPermissionBeanList() {
        return permissionBeanList;
    }
}
