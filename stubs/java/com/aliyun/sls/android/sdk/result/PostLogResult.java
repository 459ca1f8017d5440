// Stand-in for the Aliyun log service SDK's PostLogResult (not served): the answer to a post.
package com.aliyun.sls.android.sdk.result;

public class PostLogResult {
}
