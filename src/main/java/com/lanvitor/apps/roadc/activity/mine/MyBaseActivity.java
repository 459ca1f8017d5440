/*
 * Shows and edits the signed-in user's profile. Loading goes through the presenter's
 * handleMyIndex, and the result comes back in myIndexSuc, which fills the views and the cached
 * fields. Tapping a row opens an editor with a request code, and onActivityResult sorts the
 * returns: an area result is posted to the server, while name and description results reload the
 * profile. Changing the avatar runs from a permission check to a popup, then to the camera or the
 * gallery (the gallery adds a crop step), then an upload, then postUpdateAvatar, then a reload.
 * startPhotoZoom and the crop branch share mTempUri and mTempFile, and EventBus messages can also
 * update the name and description text.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvitor.android.himekaidou.Himekaidou;
import com.lanvitor.android.utils.ToastUtil;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.live.SetShowModeBean;
import com.lanvitor.apps.roadc.bean.my.MineBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.interfaces.contract.MyFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.MyFragmentPresenterImpl;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.destiny.gallery.PickerUtil;
import com.lanvitor.apps.roadc.utils.ToastHelperExt;
import com.lanvitor.apps.roadc.utils.common.StringNullUtils;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.segment.dialog.DialogHelper;
import com.lanvitor.segment.toast.ToastHelper;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Serves as its own MVP view: the presenter calls back myIndexSuc, dismissLoading and
 * showNetWorkFailedStatus on it, and the two show-mode callbacks are left empty.
 */
public class MyBaseActivity extends BaseMVPActivity<MyFragmentContainer.IMyFragmentView, MyFragmentPresenterImpl> implements
        MyFragmentContainer.IMyFragmentView {

    private ImageView mAvatarImageView;
    private LinearLayout mLayoutAvatar;
    private TextView mNameTextView;
    public static final String KEY_SALER_INFO = "saler_info";

    private RelativeLayout mLayoutName;
    private TextView mPhoneTextView;
    private LinearLayout mLayoutPhone;
    private RelativeLayout mLayoutDes;
    private TextView mDesTextView;
    private TextView mAreaTextView;
    private LinearLayout mLayoutArea;

    // 请求识别码
    private static int TO_NAME = 0x0071;
    /**
     * onActivityResult compares these codes to tell which editor returned, so they must stay
     * distinct from one another and from the photo codes 0, 1 and 2.
     */
    private static int TO_PHONE = 0x0072;
    private static int TO_AREA = 0x0070;
    private static int TO_DES = 0x0073;


    /**
     * Cached from the last myIndexSuc and handed to the name editor, the description editor and
     * the avatar viewer; until the first load they hold empty strings.
     */
    private String mName = "";
    private String mDes = "";
    private String mArea = "";
    private String phone = "";
    private String mAvatar = "";
    //图片上传目录
    private static final String PHOTO_OSS_DIR = "direct/photo";
    //定义RequestCode
    private static final int PHOTO_REQUEST_TAKE_PHOTO = 0;
    private static final int PHOTO_REQUEST_GALLERY = 1;
    private static final int PHOTO_REQUEST_CUT = 2;
    /**
     * Set by startPhotoZoom and read once by the crop branch of onActivityResult, which clears it;
     * while it is null, a crop result decodes nothing.
     */
    private Uri mTempUri;
    private PopupWindow mPopWindow;
    /**
     * Points to the same file as mTempUri; uploadPhoto(Bitmap) rewrites the decoded crop into it
     * before uploading.
     */
    private File mTempFile;
    /**
     * Created in initView; actionProgress checks it for null, but the upload callbacks call it
     * directly.
     */
    private DialogHelper mDialogHelper;

    /**
     * Request code used when onDenied opens the app's permission settings page.
     */
    public static int REC_CODE_PERMISSION = 4017; //权限请求码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public MyFragmentPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view.
        return new MyFragmentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initData() {
        getUserInfo();
    }

    private void getUserInfo() {
        Map<String, Object> mapService = new HashMap<>();
        // The request runs on an io thread and the result is delivered on the main thread, where
        // onSuccess can touch views.
        NetWorkUtils.getInstance().requestApi().myIndex(Collections.<String, String>emptyMap()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MVCResponseSubscriber<BaseResponse<MineBean>>(this) {
            @Override
            protected void onSuccess(BaseResponse<MineBean> data) {
                // The row click listeners below are wired only when the status is 200; with any
                // other status they are not set here.
                if (data.getStatus() == 200) {
                    MineBean mineBean = data.getData();
                    mLayoutName = findViewById(R.id.mLayoutName);
                    mLayoutName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // Passes the cached name so the editor opens prefilled; its return is
                            // caught under TO_NAME.
                            bundle.putString("mName",mName);
                            bundle.putBoolean("isCallBack",false);
                            ARouterUtils.navigation("/mybase/editname",bundle,MyBaseActivity.this,TO_NAME);
                        }
                    });
                    mLayoutArea = findViewById(R.id.mLayoutArea);
                    mLayoutArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the area picker with an empty bundle; onActivityResult reads
                            // the province, city and county ids from its result extras.
                            ARouterUtils.navigation("/index/area",new Bundle(),MyBaseActivity.this,TO_AREA);
                        }
                    });
                    // Avatar changes are enabled only when getIsBroker() returns 0. mLayoutAvatar
                    // is bound in initView and must already be non-null when this response
                    // arrives.
                    if (mineBean.getIsBroker() == 0) {
                        mLayoutAvatar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Camera permission is checked before the chooser popup is shown;
                                // if it is denied, nothing happens.
                                PermissionUtils.checkCameraPermissions(MyBaseActivity.this, new PermissionCallBack() {
                                    @Override
                                    public void onPermissionGranted(Context context) {
                                        //显示头像选择POPVIEW
                                        View popView = LayoutInflater.from(MyBaseActivity.this)
                                                .inflate(R.layout.popview_setting_img_choose, null, false);
                                        // The popup fills the screen over a translucent backdrop,
                                        // and it is focusable so it takes input while shown.
                                        mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
                                        mPopWindow.setOutsideTouchable(true);
                                        mPopWindow.setFocusable(true);
                                        mPopWindow.setAnimationStyle(R.style.PopupAnimation);
                                        // Shown at the top-left corner of the activity's root
                                        // layout with no gravity offset.
                                        mPopWindow.showAtLocation((View) findViewById(R.id.mLayout), Gravity.NO_GRAVITY, 0, 0);

                                        // Each choice dismisses the popup before it launches, so
                                        // the popup is gone by the time the next screen opens.
                                        popView.findViewById(R.id.popview_camera).setOnClickListener(v1 -> {
                                            mPopWindow.dismiss();
                                            goToCamera();
                                        });

                                        popView.findViewById(R.id.popview_gallery).setOnClickListener(v12 -> {
                                            mPopWindow.dismiss();
                                            goToSystemPicker();
                                        });

                                        popView.findViewById(R.id.popview_cancel).setOnClickListener(v13 -> mPopWindow.dismiss());
                                    }

                                    @Override
                                    public void onPermissionDenied(Context context, int errorCode) {
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 跳转到拍照
     */
    private void goToCamera() {
        // The camera intent comes from PickerUtil, and the captured image is later read through
        // PickerUtil.getPhotoFile, not from the returned Intent.
        final Intent intent = PickerUtil.createCameraIntent(this);
        // Storage and camera permissions are requested at runtime, and the camera starts only once
        // both are granted.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .onGranted(data -> startActivityForResult(intent, PHOTO_REQUEST_TAKE_PHOTO))
                .onDenied(this::onDenied)
                .start();
    }

    /**
     * 跳转到系统相册
     */
    private void goToSystemPicker() {
        // The outer catch covers the Intent setup, while the inner catch is needed because the
        // launch itself happens later inside the grant callback.
        try {
            final Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                    .onGranted(data -> {
                        try {
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        } catch (final ActivityNotFoundException e) {
                            ToastHelperExt.show("未安装系统照片库，无法更改头像");
                        }
                    })
                    .onDenied(this::onDenied)
                    .start();
        } catch (final ActivityNotFoundException e) {
            ToastHelperExt.show("未安装系统照片库，无法更改头像");
        }
    }


    private void onDenied(final List<String> permissions) {
        // If a permission was denied with "don't ask again", a dialog offers the settings page;
        // otherwise a short toast explains that the feature can't be used.
        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
            new AlertDialog.Builder(this)
                    .setMessage("我们需要您开启存储和相机权限，以便更好地为您提供服务")
                    .setPositiveButton("去设置", (dialog, which) -> AndPermission.with(this)
                            .runtime()
                            .setting()
                            .start(REC_CODE_PERMISSION))

                    .setNegativeButton("取消", (dialog, which) -> ToastHelper.show("未获得权限，无法使用相关功能"))
                    .create()
                    .show();
        } else {
            ToastHelper.show("未获得权限，无法使用相关功能");
        }
    }


    @Override
    public void initView(View rootView) {
        // Binds the views and their static listeners. The name, area and avatar rows get their
        // listeners later, in getUserInfo.
        createTitleLayout("编辑资料");
        mDialogHelper = new DialogHelper(this);
        mAvatarImageView = findViewById(R.id.mAvatarImageView);
        mNameTextView = findViewById(R.id.mNameTextView);
        mAvatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo viewer expects a list of maps; here a single entry holds mAvatar under
                // both "bigUrl" and "url", opened at index 0.
                List<Map<String,String>> photos = new ArrayList<>();
                Map<String,String> photo = new HashMap<>();
                photo.put("bigUrl",mAvatar);
                photo.put("url",mAvatar);
                photos.add(photo);
                DialogUtils.showPhotoViewDialogMap(MyBaseActivity.this,mAvatarImageView,0,photos);
            }
        });
        mPhoneTextView = findViewById(R.id.mPhoneTextView);
        mAreaTextView = findViewById(R.id.mAreaTextView);
        mLayoutAvatar = findViewById(R.id.mLayoutAvatar);

        mLayoutPhone = findViewById(R.id.mLayoutPhone);
        mDesTextView = findViewById(R.id.mDesTextView);
        mLayoutDes = findViewById(R.id.mLayoutDes);

        // Opens the description editor prefilled with the cached description; its return is caught
        // under TO_DES.
        mLayoutDes.setOnClickListener(v ->  {
            Bundle bundle = new Bundle();
            bundle.putString("mDes",mDes);
            bundle.putBoolean("isCallBack",false);
            ARouterUtils.navigation("/mybase/editndes",bundle,MyBaseActivity.this,TO_DES);
        });
        // Starts the profile load, and the data arrives in myIndexSuc.
        mPresenter.handleMyIndex();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Must return true for onMainThreadLoginSuccess to receive events.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mybase;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void postUpdateAvatar(String avatarUrl){
        // Sends the uploaded URL under the key "avatar". On success it reloads the profile and
        // sets RESULT_OK so the caller sees a change, and it closes ViewLoading rather than the
        // status layout.
        NetWorkUtils.getInstance().requestApi().updateAvatar(Collections.singletonMap("avatar",avatarUrl)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
            @Override
            protected void onSuccess(BaseResponse data) {
                mPresenter.handleMyIndex();
                setResult(Activity.RESULT_OK);
            }
            @Override
            protected void dismissLoading() {
                ViewLoading.dismiss(MyBaseActivity.this);
            }
        });
    }

    @Override
    public void myIndexSuc(MineBean data) {
        // A value of 1 means logged in. Anything else shows a login prompt and finishes the
        // screen.
        if (data.getIsLogin() == 1) {
            GlideImageUtils.loadImageRound(this, data.getAvatar(), mAvatarImageView, false);
            mNameTextView.setText(data.getNickname());
            mDesTextView.setText(StringNullUtils.getString(data.getDescription()));
            mPhoneTextView.setText(data.getPhone());
            // City and county names are joined with no separator, so "A" and "B" display as "AB";
            // mArea is built the same way.
            mAreaTextView.setText(data.getCity_name() + data.getCounty_name());

            mName = data.getNickname();
            // The description goes through StringNullUtils.getString both for display and for the
            // cached copy, so the editor receives exactly the text shown.
            mDes = StringNullUtils.getString(data.getDescription());
            mAvatar = data.getAvatar();
            phone = data.getPhone();
            mArea = data.getCity_name()+data.getCounty_name();
        } else {
            BaseToast.showRoundRectToast("请先进行登录~");
            finish();
        }

    }

    @Override
    protected void reLoadNetWorkData() {
        // statusLayoutManager may be null, so each status call is guarded.
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
        }
        // Retries the same profile load that initView starts.
        mPresenter.handleMyIndex();
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String content) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns are handled; cancelled screens are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TO_AREA) {
                Map<String, String> mapService = new HashMap<>();
                // Reads extras without a null check, so the area picker must return an Intent with
                // all three ids.
                mapService.put("province_id",data.getExtras().getString("province_id"));
                mapService.put("city_id",data.getExtras().getString("city_id"));
                mapService.put("county_id",data.getExtras().getString("county_id"));
                postArea(mapService);
            }else if (requestCode == TO_NAME) {
                // Name, phone and description editors save on their own side, so this screen only
                // reloads and passes RESULT_OK on to its caller.
                mPresenter.handleMyIndex();
                setResult(Activity.RESULT_OK);
            } else if (requestCode == TO_PHONE) {
                mPresenter.handleMyIndex();
                setResult(Activity.RESULT_OK);
            }else if(requestCode == TO_DES){
                mPresenter.handleMyIndex();
                setResult(Activity.RESULT_OK);
            }else if (requestCode == PHOTO_REQUEST_TAKE_PHOTO) {
                // Camera results are read from the file location given by PickerUtil;
                // uploadPhoto(File) rejects a null or missing file.
                File file = PickerUtil.getPhotoFile(this);
                uploadPhoto(file);
            } else if (requestCode == PHOTO_REQUEST_GALLERY) {
                // The gallery returns a content Uri in the Intent data. A null Intent skips
                // cropping, and startPhotoZoom also returns on a null Uri.
                if (data != null)
                    startPhotoZoom(data.getData());
            } else if (requestCode == PHOTO_REQUEST_CUT) {
                try {
                    // The stream is closed in the inner finally even when decoding throws.
                    // mTempUri is cleared before the upload, so a repeated crop result decodes
                    // nothing.
                    if (mTempUri != null) {
                        InputStream in = getContentResolver().openInputStream(mTempUri);
                        Bitmap bit;
                        try {
                            bit = BitmapFactory.decodeStream(in);
                        } finally {
                            if (in != null) {
                                in.close();
                            }
                        }
                        mTempUri = null;
                        uploadPhoto(bit);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Both a failed open and a failed close land here and show the read-failure
                    // toast.
                    ToastUtil.show("图片读取失败");
                }
            }
        }
    }

    /**
     * 裁剪图片
     */
    private void startPhotoZoom(Uri uri) {
        if (uri == null) {
            return;
        }
        // Asks a crop activity for a 1:1 square scaled to 300 by 300. The result is written to
        // small.jpg at the external storage root, and mTempUri and mTempFile both point there for
        // the crop branch.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + "small.jpg";
        mTempUri = Uri.parse("file:///" + path);//裁剪结果写入该文件
        mTempFile = new File(path);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTempUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @Override
    public void setShowModeFiale(String content) {

    }

    @Override
    public void setShowModeSuc(SetShowModeBean data) {

    }

    /**
     * Does nothing before initView has created mDialogHelper.
     */
    private void actionProgress(boolean show) {
        if (mDialogHelper == null) {
            return;
        }
        if (show) {
            mDialogHelper.showLoadingDialog();
        } else {
            mDialogHelper.hideLoadingDialog();
        }
    }

    /**
     * 上传裁剪后的图片
     */
    private void uploadPhoto(Bitmap bitmap) {
        // decodeStream yields null for data it can't decode, which leads here.
        if (bitmap == null) {
            ToastUtil.show("未选择图片");
            return;
        }
        actionProgress(true);

        FileOutputStream stream = null;

        try {
            // Re-encodes the bitmap as JPEG at quality 100 into mTempFile, replacing the crop
            // output, then uploads that path to PHOTO_OSS_DIR.
            stream = new FileOutputStream(mTempFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

            Himekaidou.getDefault().uploadFile(mTempFile.getAbsolutePath(),
                    PHOTO_OSS_DIR, "", new com.lanvitor.android.himekaidou.Callback<String>() {

                        @Override
                        public void onSuccess(String uploadUrl) {
                            // The returned URL is handed to postUpdateAvatar, which keeps the
                            // profile and the caller's result in step.
                            postUpdateAvatar(uploadUrl);
                            mDialogHelper.hideLoadingDialog();

                        }

                        @Override
                        public void onFailure(Exception e) {
                            ToastUtil.show("上传失败");
                            mDialogHelper.hideLoadingDialog();

                        }
                    });
        } catch (FileNotFoundException e) {
            // Reached when mTempFile can't be opened for writing; no upload starts, and the
            // loading dialog is hidden.
            e.printStackTrace();
            ToastUtil.show("上传失败");
            actionProgress(false);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles camera photos: the file is compressed before upload, and both the original and the
     * compressed result must exist.
     */
    private void uploadPhoto(File file){
        if (file == null || !file.exists()){
            ToastUtil.show("未选择图片");
            return ;
        }

        //压缩图片
        actionProgress(true);

        // A null or missing result from compress ends the flow with a toast and hides the loading
        // dialog.
        final File finalFile = PickerUtil.compress(file);

        if (finalFile == null || !finalFile.exists()) {
            ToastUtil.show("图片压缩失败");
            actionProgress(false);
            return ;
        }

        Himekaidou.getDefault().uploadFile(finalFile.getAbsolutePath(),
                PHOTO_OSS_DIR, "", new com.lanvitor.android.himekaidou.Callback<String>() {

                    @Override
                    public void onSuccess(String uploadUrl) {
                        postUpdateAvatar(uploadUrl);
                        mDialogHelper.hideLoadingDialog();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ToastUtil.show("上传失败");
                        mDialogHelper.hideLoadingDialog();
                    }
                });
    }

    private void postArea(Map<String, String> mapService) {
        // Posts the province, city and county ids. On success it confirms with a toast and reloads
        // the profile to show the new area.
        NetWorkUtils.getInstance().requestApi().updateAddress(mapService).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
            @Override
            protected void onSuccess(BaseResponse data) {
                BaseToast.showRoundRectToast("修改成功~");
                mPresenter.handleMyIndex();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage messageEvent) {
        // Code 1 with flag "mes_success" reloads the whole profile. Code 55 updates only the name
        // or description text, leaving mName and mDes unchanged until the next load.
        if (messageEvent.getCode() == 1) {
            if (TextUtils.equals(messageEvent.getFlag(), "mes_success")) {
                reLoadNetWorkData();
            }
        }else if (messageEvent.getCode() == 55){
            // The code-55 payload is cast straight to String, so any other payload type throws
            // ClassCastException.
            String datas = (String) messageEvent.getEvent();
            if (TextUtils.equals(messageEvent.getFlag(), "nickname")) {
                mNameTextView.setText(datas);
            }else if (TextUtils.equals(messageEvent.getFlag(), "desc")) {
                mDesTextView.setText(datas);
            }
        }
    }
}
