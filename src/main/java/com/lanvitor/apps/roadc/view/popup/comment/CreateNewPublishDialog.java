/*
 * Bottom sheet offering four ways to start a post, one per tappable layout. A tap dismisses the
 * sheet, and 290 ms later actionStart routes by view id. The first two options hand an image or
 * video media type to the caller's PostCallBackClickListener. The last two go through the internal
 * callBackClickListener: one opens the article editor route, and the other, once write permission
 * is granted, opens a single-video picker that forwards clips within a length window to the
 * long-video upload route. The topic from setTopic travels along with both routes.
 */
package com.lanvitor.apps.roadc.view.popup.comment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.fragment.CallGalleryHelperFragment;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.DialogFromBottom;
import com.lanvitor.apps.roadc.view.gcssloop.RCRelativeLayout;
import com.lanvitor.apps.roadc.view.tedbottompicker.TedBottomPicker;
import com.lanvitor.apps.roadc.view.tedbottompicker.TedBottomSheetDialogFragment;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

public class CreateNewPublishDialog extends DialogFromBottom implements View.OnClickListener {

    private FragmentActivity activity;
    private String topicId;
    private String topicName;

    /**
     * Keys shared by the article bundle and the long-video route extras, so receivers read the
     * topic under the same names.
     */
    public static final String TOPICID = "topicId";
    public static final String TOPICNAME = "topicName";

    private PostCallBackClickListener postCallBackClickListener;


    /**
     * Takes the name first and the id second. The values are read only when a route is launched,
     * so calling this any time before the user taps is enough; without it both topic entries are
     * null.
     */
    public void setTopic(String topicName, String topicId) {
        this.topicId = topicId;
        this.topicName = topicName;
    }

    public void setPostCallBackClickListener(PostCallBackClickListener postCallBackClickListener) {
        this.postCallBackClickListener = postCallBackClickListener;
    }

    public CreateNewPublishDialog(@NonNull Context context) {
        super(context, R.style.Loading);
        // The dialog must be built with a FragmentActivity; any other Context makes this cast
        // throw ClassCastException at construction.
        activity = (FragmentActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_center_publish_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        RCRelativeLayout rc_rly = findViewById(R.id.rc_relative_layout);

        // Rounds only the two top corners, using 20 dp converted to pixels for the screen's
        // density.
        rc_rly.setTopLeftRadius(SysUtils.Dp2Px(activity, 20));
        rc_rly.setTopRightRadius(SysUtils.Dp2Px(activity, 20));

        findViewById(R.id.closed_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The four options share the dialog's own onClick, which tells them apart by view id.
        findViewById(R.id.layout_1).setOnClickListener(this);
        findViewById(R.id.layout_2).setOnClickListener(this);
        findViewById(R.id.layout_3).setOnClickListener(this);
        findViewById(R.id.layout_4).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Dismisses first and then defers the action 290 ms through the clicked view's message
        // queue, so navigation or the picker starts after the sheet has begun closing rather than
        // inside the same tap.
        dismiss();
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                actionStart(v);
            }
        }, 290);
    }


    private void actionStart(View v) {
        switch (v.getId()) {
            case R.id.icon_01:
            case R.id.layout_1:
                // Image and video posts are left to the caller; with no listener set, these taps
                // only close the sheet.
                if (postCallBackClickListener != null) {
                    postCallBackClickListener.postCallBack(CallGalleryHelperFragment.MediaType.IMAGE);
                }
                return;
            case R.id.icon_02:
            case R.id.layout_2:
                if (postCallBackClickListener != null) {
                    postCallBackClickListener.postCallBack(CallGalleryHelperFragment.MediaType.VIDEO);
                }
                return;
            case R.id.icon_03:
            case R.id.layout_3:
                // Options three and four are handled inside this class, passing 2 and 3 to the
                // matching cases of callBackClickListener.
                if (callBackClickListener != null) {
                    callBackClickListener.callBack(2);
                }
                return;
            case R.id.layout_4:
                if (callBackClickListener != null) {
                    callBackClickListener.callBack(3);
                }
                return;
        }
    }

    /**
     * Implements an interface declared on CreateCenterPublishDialog. Type 2 opens the article
     * route, type 3 opens the video picker, and any other value does nothing.
     */
    private CreateCenterPublishDialog.CallBackClickListener callBackClickListener = new CreateCenterPublishDialog.CallBackClickListener() {
        @Override
        public void callBack(int type) {
            // Both branches need the activity, for navigation or for the permission request, so a
            // missing one ends the call.
            if (activity == null) return;
            // The bundle is built for both types, but only the article route uses it; the video
            // route attaches the topic again in showVideo.
            Bundle bundle = new Bundle();
            bundle.putString(TOPICNAME, topicName);
            bundle.putString(TOPICID, topicId);
            switch (type) {
                case 2:
                    ARouterUtils.navigation("/article/new", bundle, activity, R.anim.slide_in_bottom, R.anim.hold);
                    break;
                case 3:
                    // The picker opens only once write permission is granted; a denial leaves
                    // nothing on screen, since the sheet is already dismissed.
                    PermissionUtils.checkWritePermissionsRequest(activity, new PermissionCallBack() {
                        @Override
                        public void onPermissionGranted(@NonNull Context context) {
                            if (activity == null) return;
                            showVideo();
                        }

                        @Override
                        public void onPermissionDenied(@NonNull Context context, int permissionDeniedId) {

                        }
                    });
                    break;
            }

        }
    };

    /**
     * Full-screen picker limited to videos, with one selection, four columns, and the camera and
     * gallery tiles hidden.
     */
    private void showVideo() {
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
                        // Bounds are in milliseconds and exclusive: 5 min is 300,000 and 45 min is
                        // 2,700,000. A 10-minute clip (600,000) is accepted, while one of exactly
                        // 5 minutes is rejected.
                        if (duration < 45 * 60 * 1000L && duration > 5 * 60 * 1000L) {
                            ARouter.getInstance().build("/upload/long_video")
                                    .withString("videoUri", uri.toString())
                                    .withString(TOPICNAME, topicName)
                                    .withString(TOPICID, topicId)
                                    .navigation(activity);
                        } else {
                            // An out-of-range pick only shows a notice, and confirming it does
                            // nothing, so the user must reopen the picker to choose again.
                            DialogUtils.showChooseVideoDialog(activity, "视频长度为 5min-45min 之间，请选择合理时长视频", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }
                            }, false);
                        }
                    }
                });
    }

    /**
     * Receives IMAGE for the first option and VIDEO for the second; the dialog is already
     * dismissed when it is called.
     */
    public interface PostCallBackClickListener {
        void postCallBack(CallGalleryHelperFragment.MediaType mediaType);
    }
}
