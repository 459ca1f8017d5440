// Stand-in for the Aliyun log service SDK's LOGClient (not served): posts each log group as JSON to
// <project>.<endpoint>/logstores/<store>/shards/lb over the app's shared OkHttp client (so that
// its host setting applies), with the provider's token.
package com.aliyun.sls.android.sdk;

import android.content.Context;

import com.aliyun.sls.android.sdk.core.auth.CredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.lanvitor.android.sdk.network.NetworkSdk;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * This stub sends no request signature made from the access keys, unlike the SDK, which signs each
 * post; only the provider's security token goes out as a header.
 */
public class LOGClient {
    private final HttpUrl mEndpoint;
    private final CredentialProvider mCredentialProvider;

    /**
     * context and conf are ignored in this stub, unlike the SDK, which applies the configuration's
     * settings.
     */
    public LOGClient(Context context, String endpoint, CredentialProvider credentialProvider, ClientConfiguration conf) {
        mEndpoint = HttpUrl.get(endpoint);
        mCredentialProvider = credentialProvider;
    }

    public void asyncPostLog(final PostLogRequest request, final CompletedCallback<PostLogRequest, PostLogResult> callback)
            throws LogException {
        HttpUrl url = mEndpoint.newBuilder().host(request.mProject + "." + mEndpoint.host())
                .addPathSegment("logstores").addPathSegment(request.mLogStoreName).addPathSegments("shards/lb").build();
        Request.Builder post = new Request.Builder().url(url).header("x-log-apiversion", "0.6.0")
                .post(RequestBody.create(MediaType.parse("application/json"), request.mLogGroup.LogGroupToJsonString()));
        if (mCredentialProvider.securityToken() != null) {
            post.header("x-acs-security-token", mCredentialProvider.securityToken());
        }
        NetworkSdk.getOkHttpClient().newCall(post.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(request, new LogException(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
                if (response.isSuccessful()) {
                    callback.onSuccess(request, new PostLogResult());
                } else {
                    callback.onFailure(request, new LogException("HTTP " + response.code()));
                }
            }
        });
    }
}
