// Stand-in for the Douyin open SDK's DouYinOpenApiFactory (not served): there is no Douyin app here, so no authorisation starts.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    public static DouYinOpenApi create(Activity activity) {
        return request -> false;
    }
}
