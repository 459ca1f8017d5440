/*
 * Sends analytics events to Aliyun Log Service through one shared LOGClient. getInstance creates
 * the singleton and, while no client exists, calls init, which fetches temporary STS credentials
 * from the app's API and builds the client on the main thread. Once the client exists, onEvent
 * merges the caller's fields, the event name and each interceptor's fields into one Log and posts
 * it asynchronously; a failed post runs init again for fresh credentials. Events recorded before
 * the client exists wait in YiLuEventTracker.containerQueue, and init's success handler posts and
 * empties them.
 */
package com.lanvitor.apps.roadc.event;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.sls.android.sdk.ClientConfiguration;
import com.aliyun.sls.android.sdk.LOGClient;
import com.aliyun.sls.android.sdk.LogException;
import com.aliyun.sls.android.sdk.core.auth.PlainTextAKSKCredentialProvider;
import com.aliyun.sls.android.sdk.core.auth.StsTokenCredentialProvider;
import com.aliyun.sls.android.sdk.core.callback.CompletedCallback;
import com.aliyun.sls.android.sdk.model.Log;
import com.aliyun.sls.android.sdk.model.LogGroup;
import com.aliyun.sls.android.sdk.request.PostLogRequest;
import com.aliyun.sls.android.sdk.result.PostLogResult;
import com.lanvitor.apps.roadc.Global;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;

import java.util.Iterator;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventAgent {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built instance.
     */
    private volatile static EventAgent singleton;

    /**
     * Stays null until the STS request succeeds; while it is null, onEvent drops events and
     * getInstance keeps calling init.
     */
    private LOGClient mClient;

    private EventAgent() {

    }


    public static EventAgent getInstance(Application app) {
        if (singleton == null) {
            synchronized (EventAgent.class) {
                if (singleton == null) {
                    singleton = new EventAgent();
                }
            }
        }
        // This check runs on every call, so each call made before the credentials arrive starts
        // another credential request.
        if (singleton.getClient() == null)
            singleton.init(app);
        return singleton;
    }


    /**
     * Package-private so YiLuEventTracker can choose between posting directly and queueing.
     */
    LOGClient getClient() {
        return mClient;
    }


    /**
     * Returns at once; mClient is only set later, on the main thread, in onSuccess. onError only
     * defers to the base subscriber and leaves mClient null, so the next getInstance call tries
     * again.
     */
    private void init(final Application application) {
        final ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);
        NetWorkUtils.getInstance().requestApi().getAliLogSts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<JSONObject>>(application) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<JSONObject> result) {
                        JSONObject jsonObject = result.getData();
                        String accessKeyId = jsonObject.getString("AccessKeyId");
                        String accessKeySecret = jsonObject.getString("AccessKeySecret");
                        String securityToken = jsonObject.getString("SecurityToken");
                        final StsTokenCredentialProvider provider = new StsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                        // The client must be assigned before the queue is drained, because onEvent
                        // returns early while mClient is null.
                        mClient = new LOGClient(application, "https://cn-hangzhou.log.aliyuncs.com", provider, conf);
                        //处理队列缓存
                        if (!YiLuEventTracker.containerQueue.isEmpty()) {
                            Iterator<Map<String, String>> iterator = YiLuEventTracker.containerQueue.iterator();
                            while (iterator.hasNext()) {
                                Map<String, String> map = iterator.next();
                                // Each queued map holds its event name under "eventName"; remove
                                // takes it out of the map before posting, and iterator.remove then
                                // drops the entry so the queue ends up empty.
                                onEvent(map.remove("eventName"), map);
                                iterator.remove();
                            }
                        }
                    }


                });
    }

    /**
     * Replaces mClient with a client built from the key id and secret held in YiLuEventTracker's
     * static fields, using the stored Application as context.
     */
    void refreshCredential(String accessKeyId, String accessKeySecret) {
        final ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectType(ClientConfiguration.NetworkPolicy.WWAN_OR_WIFI);
        final PlainTextAKSKCredentialProvider provider = new PlainTextAKSKCredentialProvider(YiLuEventTracker.sAccessKeyId, YiLuEventTracker.sAccessKeySecret);
        mClient = new LOGClient(YiLuEventTracker.sApplication, "https://cn-hangzhou.log.aliyuncs.com", provider, conf);
    }

    void onEvent(String eventName, Map<String, String> args) {
        // Events that arrive while there is no client are dropped here; YiLuEventTracker queues
        // events itself before they reach this method.
        if (mClient == null) return;
        final LogGroup logGroup = new LogGroup("ch168-information", "");
        Log log = new Log();
        // Fields go in this order: the caller's args, then eventName, then each interceptor's
        // entries.
        if (args != null) {
            for (Map.Entry<String, String> entry : args.entrySet()) {
                log.PutContent(entry.getKey(), entry.getValue());
            }
        }
        log.PutContent("eventName", eventName);
        if (YiLuEventTracker.sInterceptors != null) {
            for (YiLuEventTracker.Interceptor interceptor : YiLuEventTracker.sInterceptors) {
                // Every interceptor is asked again for each event; a null result adds nothing.
                Map<String, String> result = interceptor.onEvent();
                if (result == null) continue;
                for (Map.Entry<String, String> entry : result.entrySet()) {
                    log.PutContent(entry.getKey(), entry.getValue());
                }
            }
        }

        logGroup.PutLog(log);

        try {
            PostLogRequest request = new PostLogRequest("ch168-information", "yilu", logGroup);
            // The post is asynchronous and success needs no action.
            mClient.asyncPostLog(request, new CompletedCallback<PostLogRequest, PostLogResult>() {
                @Override
                public void onSuccess(PostLogRequest request, PostLogResult result) {
                }

                @Override
                public void onFailure(PostLogRequest request, LogException e) {
                    LogUtils.d("MobStat168", "onFailure:" + e.toString());
                    // A failed post rebuilds the client with a fresh STS token; the event that
                    // failed is not queued again.
                    init(Global.getInstance());
                }
            });
        } catch (LogException ex) {
            // A LogException thrown while the request is built or submitted is only printed.
            ex.printStackTrace();
        }
    }


}
