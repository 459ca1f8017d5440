// Stand-in for the Aliyun log service SDK's StsTokenCredentialProvider (not served): temporary keys.
package com.aliyun.sls.android.sdk.core.auth;

public class StsTokenCredentialProvider implements CredentialProvider {
    final String mSecurityToken;

    public StsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
        mSecurityToken = securityToken;
    }

    @Override
    public String securityToken() {
        return mSecurityToken;
    }
}
