// Stand-in for the Aliyun log service SDK's PlainTextAKSKCredentialProvider (not served): fixed keys.
package com.aliyun.sls.android.sdk.core.auth;

public class PlainTextAKSKCredentialProvider implements CredentialProvider {
    public PlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
    }

    @Override
    public String securityToken() {
        return null;
    }
}
