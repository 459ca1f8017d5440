// Stand-in for the Douyin open SDK's DouYinOpenApi (not served): starts an authorisation in the Douyin app.
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;

public interface DouYinOpenApi {
    boolean authorize(Authorization.Request request);
}
