// Stand-in for the Aliyun log service SDK's CredentialProvider (not served): the keys a client signs with.
package com.aliyun.sls.android.sdk.core.auth;

public interface CredentialProvider {
}
