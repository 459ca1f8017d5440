/*
 * Public entry point of the app-info SDK, an enum singleton reached through INSTANCE. init must
 * run first: it stores the user-info and spm listeners, picks the app name, seeds a default spm
 * into SpfSpm when none is saved, and initialises JLibrary. getSpmInfo reads the remote
 * configuration and may then call getSpmForce, which requests a new spm through SpmTGCCVM and
 * hands it to the ISpm listener. mDisposable tracks that request, so calls do not overlap and
 * unbind can cancel it. Event uploads are delegated to the matching BDAppState constant.
 */
package com.lanvitor.anroid.sdk.bdappinfo;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bun.miitmdid.core.JLibrary;
import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.android.sdk.sdkbase.BuildType;
import com.lanvitor.android.sdk.sdkbase.Sdk;
import com.lanvitor.anroid.sdk.bdappinfo.helper.AppInfoHelper;
import com.lanvitor.anroid.sdk.bdappinfo.helper.MiitHelper;
import com.lanvitor.anroid.sdk.bdappinfo.helper.SpfSpm;
import com.lanvitor.anroid.sdk.bdappinfo.model.SpmDAO;
import com.lanvitor.anroid.sdk.bdappinfo.model.SpmInfo;
import com.lanvitor.anroid.sdk.bdappinfo.utils.IBDUserInfo;
import com.lanvitor.anroid.sdk.bdappinfo.utils.ISpm;
import com.lanvitor.anroid.sdk.bdappinfo.utils.NetUtils;
import com.lanvitor.anroid.sdk.bdappinfo.vm.SpmTGCCVM;
import com.lanvitor.datacenter_setting.Callback;
import com.lanvitor.datacenter_setting.DataCenterSetting;
import com.lanvitor.datacenter_setting.vo.Configuration;

import io.reactivex.disposables.Disposable;

/**
 * 对外接口，暴露了上报app信息、获取spm等接口
 */
public enum BDAppInfo{
    INSTANCE;

    public static final String TAG = BDAppInfo.class.getSimpleName();
    /**
     * Created lazily by the first getSpmForce call and reused afterwards.
     */
    private SpmTGCCVM mSpmTGCCVM;
    private String appName;
    private ISpm mSpmListener;
    private IBDUserInfo mUserInfo;
    /**
     * Subscription of the latest spm request; a non-null, undisposed value means a request is in
     * flight.
     */
    private Disposable mDisposable;

    /**
     * 初始化
     */
    public void init(final Application application, final IBDUserInfo iUserInfo, final ISpm iSpm) {
        init(application, null, iUserInfo, iSpm);
    }

    /**
     * 初始化
     */
    public void init(final Application application, final String appName, final IBDUserInfo iUserInfo, final ISpm iSpm) {
        this.mUserInfo = iUserInfo;
        mSpmListener = iSpm;
        // A null or empty name falls back to the host app's name from Sdk.
        if (TextUtils.isEmpty(appName)) {
            this.appName = Sdk.getHostInfo().getAppName();
        } else {
            this.appName = appName;
        }
        // 尚未保存spm时，先写入默认spm
        if (TextUtils.isEmpty(SpfSpm.getInstance().getSpm().spm)) {
            // iSpm is used here without a null check, so it must be non-null when no spm has been
            // saved yet. initSpmInfo is called twice, once for the spm and once for the channel.
            SpmDAO dao = new SpmDAO();
            dao.spm = mSpmListener.initSpmInfo().getSpm();
            dao.spmName = mSpmListener.initSpmInfo().getChannel();
            SpfSpm.getInstance().putSpm(dao);
            // The listener receives the same default that was persisted, which keeps the two in
            // step.
            mSpmListener.putSpm(dao);
            Log.d(TAG, "---> 设置默认Spm: " + dao.spmName);
        }
        // 初始化SDK
        try {
            JLibrary.InitEntry(application);
        } catch (Exception e) {
            // The toast appears only in non-production builds. Every build logs the failure, and
            // init still returns normally.
            if (Sdk.getHostInfo().getBuildType() != BuildType.PROD) {
                Toast.makeText(application, "BDAppInfo.JLibrary初始化失败", Toast.LENGTH_SHORT).show();
            }
            AppInfoHelper.logE("BDAppInfo.JLibrary初始化失败");
            e.printStackTrace();
        }
    }

    public void uploadOpenWithoutLogin(final Context context) {
    }

    /**
     * 上报无需登录启动
     */
    public void uploadOpenWithLogin(final Context context) {
        // Each upload fetches the OAID asynchronously, so these methods return before anything is
        // sent.
        BDAppState.OPEN_WITH_LOGIN.uploadInfo(context);
    }

    /**
     * 上报登录
     */
    public void uploadSignIn(final Context context) {
        BDAppState.SIGN_IN.uploadInfo(context);
    }

    /**
     * 上报注册
     */
    public void uploadSingUp(final Context context) {
        BDAppState.SIGN_UP.uploadInfo(context);
    }

    /**
     * 上报登出
     */
    public void uploadLoginout(final Context context) {
        BDAppState.LOGOUT.uploadInfo(context);
    }

    /**
     * 尝试更新SPM，如果已经获取完成则不再获取。必须先确保已经初始化过Sdk
     */
    public void getSpmInfo(final Context context) {
        // 上一次请求仍在进行时不重复获取
        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        if (!NetUtils.checkNet(Sdk.getHostInfo().getApplication())) {
            return;
        }
        // Both outcomes continue to requestSpm. Only success updates the stored isOpenSpm flag, so
        // after a failure the flag saved earlier decides.
        DataCenterSetting.getInstance().getConfiguration(new Callback() {
            public void onSuccess(Configuration config) {
                SpfSpm.getInstance().setSpmConfig(config.isOpenSpm);
                requestSpm(context);
            }

            @Override
            public void onFailure(Throwable e) {
                requestSpm(context);
            }
        });
    }

    /**
     * 强制更新SPM
     */
    public void getSpmForce(final Context context) {
        // 上一次请求仍在进行时不重复获取
        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }
        // Requires network and the saved switch to be on. Unlike getSpmInfo, it ignores whether
        // the saved spm is already marked finished.
        if (!NetUtils.checkNet(Sdk.getHostInfo().getApplication())
                || !SpfSpm.getInstance().isOpenSpmConfig()) {
            return;
        }
        if (mSpmListener == null) {
            return;
        }
        final SpmInfo info = mSpmListener.initSpmInfo();
        if (mSpmTGCCVM == null) {
            mSpmTGCCVM = new SpmTGCCVM();
        }
        // The returned Disposable is kept, so later calls see the request as in flight until it
        // completes or unbind disposes it.
        mDisposable = mSpmTGCCVM.getSpmForce(context, info, new DataCallback<SpmDAO>(context) {
            @Override
            public void onNext(SpmDAO data) {
                if (mSpmListener != null) {
                    mSpmListener.putSpm(data);
                }
            }
        });
    }

    /**
     * 解绑
     */
    public void unbind() {
        // Disposing stops delivery of the pending spm result to the listener.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public IBDUserInfo getIUserInfo() {
        return mUserInfo;
    }

    public String getIMEI(final Context context) {
        return AppInfoHelper.getDeviceId(context);
    }

    public String getAndroidId(final Context context) {
        return AppInfoHelper.getAndroidId(context);
    }

    public String getMac(final Context context) {
        return AppInfoHelper.getMac(context);
    }

    /**
     * A new MiitHelper is created for each call. The ids arrive later through appIdsUpdater rather
     * than as a return value.
     */
    public void getOAID(final Context context, MiitHelper.AppIdsUpdater appIdsUpdater) {
        new MiitHelper(appIdsUpdater).getDeviceIds(context);
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Fetches only when the spm switch is on and the saved spm is not marked finished. Once it is
     * finished, getSpmInfo no longer triggers a request.
     */
    private void requestSpm(final Context context) {
        if (SpfSpm.getInstance().isOpenSpmConfig() && !SpfSpm.getInstance().getSpm().isFinished) {
            getSpmForce(context);
        }
    }
}
