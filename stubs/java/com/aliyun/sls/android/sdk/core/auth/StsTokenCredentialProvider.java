// Stand-in for the Aliyun log service SDK's StsTokenCredentialProvider (not served): temporary keys.
package com.aliyun.sls.android.sdk.core.auth;

public class StsTokenCredentialProvider implements CredentialProvider {
    public StsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
    }
}
