package com.lanvitor.apps.roadc;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.gson.Gson;
import com.lanvitor.android.dataexceptionuploader.FieldAssert;
import com.lanvitor.android.router.core.Router;
import com.lanvitor.android.rxvm2.RxVM;
import com.lanvitor.android.scs.sdk.privacykit.SCSPrivacyKit;
import com.lanvitor.android.scs.sdk.privacykit.bean.SCSPrivacyBean;
import com.lanvitor.android.sdk.channel.LocalSpmCenter;
import com.lanvitor.android.sdk.location.SCLocation;
import com.lanvitor.android.sdk.lubanmonitor.LubanNormativePlatform;
import com.lanvitor.android.sdk.network.NetworkSdk;
import com.lanvitor.android.sdk.sccroadmap.SCCRoadmap;
import com.lanvitor.android.sdk.sdkbase.Sdk;
import com.lanvitor.android.utils.GlobalPool;
import com.lanvitor.anroid.sdk.bdappinfo.BDAppInfo;
import com.lanvitor.anroid.sdk.bdappinfo.api.SpmHostType;
import com.lanvitor.anroid.sdk.bdappinfo.model.SpmDAO;
import com.lanvitor.anroid.sdk.bdappinfo.model.SpmInfo;
import com.lanvitor.anroid.sdk.bdappinfo.utils.IBDUserInfo;
import com.lanvitor.anroid.sdk.bdappinfo.utils.ISpm;
import com.lanvitor.android.sdk.sdkbase.BaseUrlSelector;
import com.lanvitor.apps.BuildConfig;
import com.lanvitor.apps.destiny.msg_core.SysMsgSdk;
import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.event.YiLuEventTracker;
import com.lanvitor.apps.roadc.msg.MsgRouteReceiver;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.EnvHelper;
import com.lanvitor.apps.roadc.utils.HostHelper;
import com.lanvitor.apps.roadc.utils.PluginHelper;
import com.lanvitor.apps.roadc.utils.SpmHelper;
import com.lanvitor.apps.roadc.utils.autosize.AutoSizeUtils;
import com.lanvitor.apps.roadc.utils.common.OnlyIdUtils;
import com.lanvitor.apps.roadc.utils.location.GDLocationUtil;
import com.lanvitor.apps.roadc.utils.router.ARouterRoutes;
import com.lanvitor.fengche.sdk.scjpush.OpenClickActivity;
import com.lanvitor.fengche.sdk.scjpush.SCJPush;
import com.lanvitor.fengche.sdk.scjpush.SCOpenActivityAction;
import com.lanvitor.fengche.sdk.scjpush.defaultimp.SCDefaultJPushReceiver;
import com.lanvitor.fengche.sdk.scjpush.defaultimp.SCSimpleJPushDetailAction;
import com.lanvitor.network.NetWork;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * The Application: sets up the SDKs, the network and the routes at start; the SDKs that read the
 * device or the user start in init(), once the user has agreed to the privacy terms.
 */
public class Global extends Application {

    private static final String TAG = "Global";
    /** The push service's id of this device ("USER" prefs), and the channel of pushed messages. */
    private static final String PUSH_REG_ID = "PUSH_REG_ID";
    private static final String PUSH_CHANNEL = "push";

    private static Global instance;

    private boolean sdkStarted;
    private final AtomicInteger pushNotifications = new AtomicInteger();

    public static Global getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Sdk.init(new Sdk.HostInfo(this, "road", BuildConfig.VERSION_NAME, "road", EnvHelper.INSTANCE.getEnv()),
                () -> () -> AppSession.getInstance().getUser().getToken());
        // Java memory and no native code: Fresco's .so files are Android's own.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
        ARouter.init(this);
        ARouterRoutes.register();
        AutoSizeUtils.init(this);

        RxVM.init(this, reloginCallback(), dataCheckerCallback());
        com.lanvitor.android.rxvm.RxVM.init(this, new com.lanvitor.android.rxvm.RxVM.OnReloginCallback() {
            @Override
            public void onPreRelogin(Context context) {
            }

            @Override
            public void onRelogin(Context context) {
                reloginCallback().onRelogin(context);
            }
        }, null);

        NetWork.init(this);
        GlobalPool.defaultGroup().put(Gson.class, new Gson());
        GlobalPool.defaultGroup().put(OkHttpClient.class, NetworkSdk.getOkHttpClient());
        GlobalPool.group("horizon").put(Retrofit.class, NetWork.getRx2Retrofit(HostHelper.INSTANCE.getServerHost() + "/"));
        GlobalPool.group("roc").put(Retrofit.class, NetWork.getRx2Retrofit(HostHelper.INSTANCE.getRocHost() + "/"));

        PluginHelper.INSTANCE.init(this);
        YiLuEventTracker.init(this);
        LubanNormativePlatform.INSTANCE.init("android");
        // the protocols and permissions that the privacy kit's pages show
        SCSPrivacyKit.getInstance().init(getString(R.string.app_name),
                new Gson().fromJson(ResourceUtils.readAssets2String("privacy.json"), SCSPrivacyBean.class), null, null);
        LocalSpmCenter.INSTENCE.init(this);
        SpmHostType.getInstance().setUrlSelector(new BaseUrlSelector.Builder()
                .setProdUrl(SpmHostType.HOST_SKYLINE_PROD)
                .setPreUrl(SpmHostType.HOST_SKYLINE_STAGING)
                .setTestUrl(SpmHostType.HOST_SKYLINE_DEV)
                .setDevUrl(SpmHostType.HOST_SKYLINE_DEV)
                .build());
        SysMsgSdk.init(new SysMsgSdk.MsgSDKListener() {
            @Override
            public void onLog(Context activity, String str) {
                Log.d(TAG, str);
            }

            @Override
            public void onHandleProtocol(Context activity, String url) {
                Router.start(activity, url);
            }

            @Override
            public void onJumpToUpgrade(Context activity) {
            }

            @Override
            public String regId() {
                return SPUtils.getInstance("USER").getString(PUSH_REG_ID);
            }
        });
    }

    /**
     * Runs once the user has agreed to the privacy terms (MainActivity.isAgree).
     */
    public void init() {
        // Each new main screen asks again; the SDKs start once a process.
        if (sdkStarted) {
            return;
        }
        sdkStarted = true;
        SCLocation.manager().init(this, true);
        GDLocationUtil.init(this);
        BDAppInfo.INSTANCE.init(this, new IBDUserInfo() {
            @Override
            public String getUserId() {
                return AppSession.getInstance().getUser().getUserId();
            }

            @Override
            public String getToken() {
                return getUSER_TOKEN();
            }

            @Override
            public String getIID() {
                return OnlyIdUtils.getOnlyID(Global.this);
            }

            @Override
            public String getCrossScreenTraceId() {
                return "";
            }
        }, new ISpm() {
            @Override
            public void putSpm(SpmDAO spmDAO) {
                AppSession.getInstance().putSpm(spmDAO);
            }

            @Override
            public SpmInfo initSpmInfo() {
                return new SpmInfo(SpmHelper.getInstance().getSpm(), OnlyIdUtils.getOnlyID(Global.this),
                        SpmHelper.getInstance().getChannel(), "road");
            }
        });
        SCCRoadmap.init(this, "road", new SCCRoadmap.OnInitListener() {
            @Override
            public Map<String, String> getAttrs() {
                return new HashMap<>();
            }

            @Override
            public String getIid() {
                return OnlyIdUtils.getOnlyID(Global.this);
            }

            @Override
            public List<String> getWhitePages() {
                return new ArrayList<>();
            }
        });
        SCJPush.INSTANCE().init(this).registerSCReceiverAction(new SCDefaultJPushReceiver(new SCSimpleJPushDetailAction() {
            @Override
            public void onRegistrationID(Bundle extras) {
                SPUtils.getInstance("USER").put(PUSH_REG_ID, extras.getString(JPushInterface.EXTRA_REGISTRATION_ID, ""));
                if (!TextUtils.isEmpty(AppSession.getInstance().getUser().getUserId())) {
                    MsgRouteReceiver.register();
                }
            }

            @Override
            public void onMsgCustomerReceived(Bundle extras) {
                showPushNotification(extras);
            }

            @Override
            public void onNotificationOpened(Bundle extras) {
                startActivity(pushOpenIntent(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        })).registerSCOpenActivityAction(new SCOpenActivityAction() {
            @Override
            public void onActionProtocol(Context context, String protocol, String params) {
                // a message without a route, or with one that the router does not know, opens the app
                if (TextUtils.isEmpty(protocol) || !Router.start(context, protocol)) {
                    Router.start(context, "road://open/splash");
                }
            }

            @Override
            public void onSendOpenException(Context context, Exception e) {
                Log.w(TAG, "push message not opened", e);
            }
        });
    }

    /** A pushed message as a notification; tapping it opens OpenClickActivity with the message. */
    private void showPushNotification(Bundle extras) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = pushNotifications.incrementAndGet();
        PendingIntent open = PendingIntent.getActivity(this, id, pushOpenIntent(extras),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(this, PUSH_CHANNEL)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(extras.getString(JPushInterface.EXTRA_TITLE))
                .setContentText(extras.getString(JPushInterface.EXTRA_MESSAGE))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }

    /** OpenClickActivity's intent: the message id and its extras (with the "protocol" to open) as JMessageExtra. */
    private Intent pushOpenIntent(Bundle extras) {
        JSONObject message = new JSONObject();
        try {
            message.put("msg_id", extras.getString(JPushInterface.EXTRA_MSG_ID, ""));
            String extra = extras.getString(JPushInterface.EXTRA_EXTRA);
            if (!TextUtils.isEmpty(extra)) {
                message.put("n_extras", new JSONObject(extra));
            }
        } catch (JSONException e) {
            Log.w(TAG, "push extras", e);
        }
        return new Intent(this, OpenClickActivity.class).putExtra("JMessageExtra", message.toString());
    }

    public String getUSER_TOKEN() {
        return SPUtils.getInstance("USER").getString("USER_TOKEN");
    }

    /**
     * The query parameters that every H5 page of the app gets.
     */
    public String getBasepUrl() {
        return "token=" + getUSER_TOKEN() + "&versionNumber=" + BuildConfig.VERSION_NUMBER
                + "&version=" + BuildConfig.VERSION_NAME_FOR_HTML + "&fromtype=android";
    }

    /**
     * Builds the app server's client again, after a login or logout changed the token.
     */
    public void updateNetWork() {
        NetWorkUtils.reset();
    }

    private static RxVM.OnReloginCallback reloginCallback() {
        return new RxVM.OnReloginCallback() {
            @Override
            public void onPreRelogin(Context context) {
            }

            @Override
            public void onRelogin(Context context) {
                Router.start(context, "road://open/login");
            }
        };
    }

    private static RxVM.OnDataCheckerCallback dataCheckerCallback() {
        return new RxVM.OnDataCheckerCallback() {
            @Override
            public void onStreamError(String url, Throwable e) {
                Log.w(TAG, url, e);
            }

            @Override
            public void onServerError(String url, String code, String msg) {
                Log.w(TAG, url + " " + code + " " + msg);
            }

            @Override
            public void onUpload(String url, String req_resp_other, ArrayList<FieldAssert> des) {
            }
        };
    }
}
