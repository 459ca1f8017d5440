/*
 * Fetches the current open-screen ad and caches its image and record on local storage, or clears
 * the cached ones when the server returns no ad. startDownLoadSplashImage asks a FragmentActivity
 * for write permission and starts this service when it is granted. loadSplashNetDate keeps the
 * fetched data in mScreen, which the download callback in startDownLoadSplash later reads to
 * record where the image was saved, then serializes to splash.srr beside it.
 */
package com.lanvitor.apps.roadc.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.OpenScreenBean;
import com.lanvitor.apps.roadc.common.Constants;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.interfaces.model.SplashActivityModelImpl;
import com.lanvitor.apps.roadc.utils.DownLoadUtils;
import com.lanvitor.apps.roadc.utils.SerializableUtils;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;
import com.lanvitor.commonlibs.appupdate.utils.FileUtil;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AdDownLoadService extends IntentService {
    private static final String TAG="AdDownLoadService";
    /**
     * Latest fetched ad data; the download callback reads it to store the local path and file
     * name.
     */
    private OpenScreenBean mScreen;


    public AdDownLoadService() {
        // The name given to IntentService for its worker thread.
        super("SplashDownLoad");
    }

    public static void startDownLoadSplashImage(Context context){
        // Only a FragmentActivity can run the permission request; any other context returns
        // without starting anything.
        if (context instanceof FragmentActivity){
            PermissionUtils.checkWritePermissionsRequest(((FragmentActivity) context), new PermissionCallBack() {
                @Override
                public void onPermissionGranted(Context mContext) {
                    mContext.startService(new Intent(mContext, AdDownLoadService.class));
                }

                @Override
                public void onPermissionDenied(Context mContext, int request) {
                    ToastUtils.showShort("存储权限未开启，请前往设置打开～");
                }
            });
        }

    }

    private void loadSplashNetDate() {
        SplashActivityModelImpl splashModel = new SplashActivityModelImpl();
        splashModel.otherGetBasicData(new MVCResponseSubscriber<BaseResponse<OpenScreenBean>>(AdDownLoadService.this) {
            @Override
            protected void onSuccess(BaseResponse<OpenScreenBean> openScreenBeanBaseResponse) {
                if (openScreenBeanBaseResponse != null) {
                    mScreen= openScreenBeanBaseResponse.getData();
                    // An ad counts as present only when its aid is non-empty; otherwise any cached
                    // ad is removed.
                    if (mScreen != null && mScreen.getOpenScreenAd() != null
                            && !TextUtils.isEmpty(mScreen.getOpenScreenAd().getAid())) {
                        startDownLoadSplash(Constants.SPLASH_PATH, mScreen.getOpenScreenAd().getImgsrc());
                    } else {
                        // No current ad: remove the previously cached one
                        OpenScreenBean.OpenScreenAdBean ad = null;
                        try {
                            // The saved record is read before it is deleted so the image file it
                            // points to can be removed too.
                            File splashData = SerializableUtils.getSerializableFile(Constants.SPLASH_PATH, "splash.srr");
                            if(splashData.exists()) {
                                ad = (OpenScreenBean.OpenScreenAdBean) SerializableUtils.readObject(splashData);
                                splashData.delete();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (ad != null) {
                            if (FileUtil.fileExists(ad.getLocalPath(), ad.getLocalFileName())) {
                                FileUtil.delete(ad.getLocalPath(), ad.getLocalFileName());
                            }
                        }
                    }
                }

            }
        });
    }

    private String getImageName(String url){
        if (TextUtils.isEmpty(url)) return "";
        String[] arr=url.split("/");
        String name=arr[arr.length-1];
        arr=name.split("\\.");
        name=arr[0];
        return name;
    }

    private void startDownLoadSplash(final String splashPath, String url) {
        // The query string is dropped so a dot inside it is not taken as the file extension.
        int queryIdx=url.lastIndexOf("?");
        String path=queryIdx>=0?url.substring(0,queryIdx):url;

        final String apkName="yilu_open_screen_ad";
        int idx=path.lastIndexOf(".");
        final StringBuilder sb=new StringBuilder(apkName);
        if (idx>path.lastIndexOf("/") && path.length()>idx){
            sb.append(path.substring(idx));
        }else{
            sb.append(".jpg");
        }

        DownLoadUtils.downLoad(splashPath,
                sb.toString(),
                new DownLoadUtils.DownLoadInterFace() {
                    @Override
                    public void afterDownLoad(ArrayList<String> arrayList) {
                        // A result list of exactly one entry counts as success; then the ad
                        // record, now holding the save folder and file name, is serialized to
                        // splash.srr in that folder.
                        if (arrayList.size() == 1) {
                            if (mScreen!=null&&mScreen.getOpenScreenAd()!=null){
                                mScreen.getOpenScreenAd().setLocalPath(splashPath);
                                mScreen.getOpenScreenAd().setLocalFileName(sb.toString());
                                String sp=splashPath+"/splash.srr";
                                SerializableUtils.writeObject(mScreen.getOpenScreenAd(), sp);
                            }else{
                                LogUtils.d(TAG,"广告数据序列化失败");
                            }

                        }
                    }
                },
                url);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
