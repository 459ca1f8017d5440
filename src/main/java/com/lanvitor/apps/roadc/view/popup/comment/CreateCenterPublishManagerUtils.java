/*
 * Deprecated entry point for the creation-center "+" menu: it shows CreateCenterPublishDialog and
 * turns its 0, 1 or 2 callback into an article route or a video picker. Video choices first ask
 * for write permission, then open a video-only picker, and the picked video's duration decides
 * whether the upload screen opens or an error dialog is shown. Nothing happens when permission is
 * denied or the activity is null.
 */
package com.lanvitor.apps.roadc.view.popup.comment;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.tedbottompicker.TedBottomPicker;
import com.lanvitor.apps.roadc.view.tedbottompicker.TedBottomSheetDialogFragment;

/**
 * 创作中心+号弹窗功能为投稿
 */
@Deprecated
public class CreateCenterPublishManagerUtils {
    private FragmentActivity activity;

    public CreateCenterPublishManagerUtils(FragmentActivity activity) {
        this.activity = activity;
    }


    /**
     * Callback numbers and showVideo numbers differ: callback 1 opens the long-video picker via
     * showVideo(1), callback 2 the short-video picker via showVideo(0).
     */
    private CreateCenterPublishDialog.CallBackClickListener callBackClickListener = new CreateCenterPublishDialog.CallBackClickListener() {
        @Override
        public void callBack(int type) {
            if (activity == null) {
                return;
            }
            switch (type) {
                case 0:
                    //文章投稿

                    ARouterUtils.navigation("/article/new");

                    break;
                case 1:
                    //长视频投稿 视频只能从相册选择 不能使用相机
                    PermissionUtils.checkWritePermissionsRequest(activity, new PermissionCallBack() {
                        @Override
                        public void onPermissionGranted(Context mContext) {
                            if (activity != null) {
                                showVideo(1);
                            }
                        }

                        @Override
                        public void onPermissionDenied(Context mContext, int requestCode) {

                        }
                    });
                    break;
                case 2:
                    //小视频投稿 视频只能从相册选择 不能使用相机
                    PermissionUtils.checkWritePermissionsRequest(activity, new PermissionCallBack() {
                        @Override
                        public void onPermissionGranted(Context mContext) {
                            if (activity != null) {
                                showVideo(0);
                            }
                        }

                        @Override
                        public void onPermissionDenied(Context mContext, int requestCode) {

                        }
                    });
                    break;
            }
        }
    };

    /**
     * Does nothing when the activity is null.
     */
    public void showCreateCenterPublishDialog() {
        if (activity != null) {
            new XPopup.Builder(activity)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .asCustom(new CreateCenterPublishDialog(activity).setCallBackClickListener(callBackClickListener)).show();
        }
    }

    /**
     * type  0：短视频 1：长视频
     *
     * @param type
     */
    private void showVideo(final int type) {
        // Full-screen picker limited to one video, with camera and gallery tiles hidden so only
        // existing videos can be chosen.
        TedBottomPicker.with(activity)
                .setPeekHeight(ScreenUtils.getScreenHeight())
                .setLayoutHeight(ScreenUtils.getScreenHeight())
                .showTitle(false)
                .showCustomizeTitle(true)
                .showCameraTile(false)
                .showGalleryTile(false)
                .setTitle("视频")
                .setSelectMaxCount(1)
                .setSpanCount(4)
                .setPreviewMaxCount(Integer.MAX_VALUE)
                .showVideoMedia()
                .show(new TedBottomSheetDialogFragment.OnImageSelectedHasDurationListener() {
                    @Override
                    public void onImageSelected(Uri uri, long duration) {
                        if (type == 0) {//短视频 10-120秒
                            // Durations are in milliseconds; short videos must be over 10000 and
                            // at most 120000, so 10 s is rejected and 120 s accepted.
                            if (duration > 1000 * 60 * 2 || duration <= 1000 * 10) {
                                DialogUtils.showChooseVideoDialog(activity, "小视频时长为10-120秒之间，请选择合理时长视频", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                }, false);
                                return;
                            }
                            ARouter.getInstance().build("/upload/short_video")
                                    .withString("videoUri", uri.toString())//视频选择
                                    .navigation(activity);
                        } else if (type == 1) {// 长视频 120秒-45分钟 之间
                            // 3600 * 1000 * 0.75 is 2700000 ms, 45 minutes; a long video must be
                            // strictly between 120000 and 2700000, so exactly 120 s is rejected
                            // here though accepted as a short video.
                            if (duration < 3600 * 1000 * 0.75 && duration > 1000 * 60 * 2) {
                                ARouter.getInstance().build("/upload/long_video")
                                        .withString("videoUri", uri.toString())//视频选择
                                        .navigation(activity);

                            } else {
                                DialogUtils.showChooseVideoDialog(activity, "长视频时长为120秒-45分钟之间，请选择合理时长视频", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                }, false);
                            }
                        }
                    }
                });
    }

}
