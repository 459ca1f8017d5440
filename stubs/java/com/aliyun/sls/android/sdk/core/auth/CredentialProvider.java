// Stand-in for the Aliyun log service SDK's CredentialProvider (not served): the keys a client signs with.
package com.aliyun.sls.android.sdk.core.auth;

public interface CredentialProvider {
    /** The temporary token sent with each post, or null for fixed keys. */
    String securityToken();
}
