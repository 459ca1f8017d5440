/*
 * Lets the user choose an image, crop it to a square, upload it, and then submit the server's name
 * for that image together with a platform id, returning the result to the caller. Intent extras
 * seed the shared state: pathUrl and path hold an earlier upload, and platform_id picks the texts
 * and the help page. Images flow from selectImage (permission, then bottom picker) to
 * startPhotoZoom (crop), then onActivityResult (decode the cropped file) and postUpdateAvatar
 * (upload, store pathUrl and path, show the preview). The confirm button sends platform_id and
 * path, and on success it posts an event, sets RESULT_OK with all values and finishes.
 */
package com.lanvitor.apps.roadc.activity.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ImageUtils;
import com.coorchice.library.SuperTextView;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.author.UpDataPhotoBean;
import com.lanvitor.apps.roadc.bean.live.SetLiveTabSucBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.FileUtils;
import com.lanvitor.apps.roadc.utils.click.NoDoubleClickListener;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.apps.roadc.view.tedbottompicker.TedBottomPicker;
import com.lanvitor.apps.roadc.view.tedbottompicker.TedBottomSheetDialogFragment;
import com.lanvitor.commonlibs.appupdate.utils.SysUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveUpImageActivity extends BaseActivity {

    private RelativeLayout mChangeRl;
    private LinearLayout mAddLL;
    private LinearLayout mHelp;
    private TextView mChange;
    private SuperTextView mSure;
    private TextView mTitle;
    private TextView mDes;
    private ImageView mPic;

    /**
     * Display URL of the uploaded image, used for the preview and the full-screen viewer; empty or
     * null means nothing has been uploaded yet.
     */
    private String pathUrl = "";
    /**
     * Server-side name of the uploaded image, sent as "qrcode" on submit; this is not the URL in
     * pathUrl.
     */
    private String path = "";
    /**
     * Selects the title, hint text and help page; only "1", "2" and "6" are recognised.
     */
    private String platform_id = "";
    private String platform_name = "";
    /**
     * Not used on this screen; it is only handed back in the result Intent.
     */
    private String icon = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_upimage_layout;
    }

    @Override
    public void initData() {
        // An absent extra makes getStringExtra return null and replaces the empty default, so
        // later checks use TextUtils.isEmpty, which treats null as empty.
        if (getIntent() != null) {
            pathUrl = getIntent().getStringExtra("pathUrl");
            path = getIntent().getStringExtra("path");
            platform_id = getIntent().getStringExtra("platform_id");
            platform_name = getIntent().getStringExtra("platform_name");
            icon = getIntent().getStringExtra("icon");
        }
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, -1);
        createTitleLayout("");
        mChangeRl = (RelativeLayout) findViewById(R.id.rl_change);
        mAddLL = (LinearLayout) findViewById(R.id.ll_add);
        mHelp = (LinearLayout) findViewById(R.id.ll_help);
        mChange = (TextView) findViewById(R.id.tv_change);
        mTitle = (TextView) findViewById(R.id.tv_tit);
        mDes = (TextView) findViewById(R.id.tv_tit_des);
        mPic = (ImageView) findViewById(R.id.iv_pic);
        mSure = (SuperTextView) findViewById(R.id.tv_sure);

        // Any other id keeps the title and description from the layout.
        if (!TextUtils.isEmpty(platform_id)) {
            if (platform_id.equals("1")) {
                mTitle.setText("上传抖音个人主页二维码");
                mDes.setText("打开抖音APP，点击保存“我的二维码”，上传至此处");
            } else if (platform_id.equals("2")) {
                mTitle.setText("上传快手个人主页二维码");
                mDes.setText("打开快手APP，点击保存“我的二维码”，上传至此处");
            } else if (platform_id.equals("6")) {
                mTitle.setText("上传本场直播预告二维码");
                mDes.setText("打开淘宝主播app，打开直播预告并生成淘长图上传至此处");
            }

        }
        // An incoming pathUrl means an image was already uploaded, so the preview panel replaces
        // the add panel; the image is drawn with a corner radius of 4.
        if (!TextUtils.isEmpty(pathUrl)) {
            mAddLL.setVisibility(View.GONE);
            mChangeRl.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageCorner(this, pathUrl, mPic, 4);
        } else {
            mAddLL.setVisibility(View.VISIBLE);
            mChangeRl.setVisibility(View.GONE);

        }
    }

    @Override
    public void initListener() {
        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "";
                // Maps the platform id to its guide page; an unrecognised id leaves url empty, and
                // the web view is still opened with it.
                if (platform_id.equals("1")) {//抖音
                    url = "https://app1.host.example/staticHtml/course/dy.html";
                } else if (platform_id.equals("2")) {//快手
                    url = "https://app1.host.example/staticHtml/course/ks.html";
                } else if (platform_id.equals("6")) {//淘宝
                    url = "https://app1.host.example/staticHtml/course/tb.html";
                }
                ARouter.getInstance().build("/base/webview").
                        withString("url", url).
                        withString("title", "").
                        navigation();
            }
        });
        mChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
        mAddLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
        mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The photo viewer takes a list of maps; here it gets a single entry whose big and
                // normal URLs are both pathUrl, opened at index 0.
                List<Map<String, String>> arrayList = new ArrayList<>();
                Map<String, String> map = new HashMap<>();
                map.put("bigUrl", pathUrl);
                map.put("url", pathUrl);
                arrayList.add(map);
                DialogUtils.showPhotoViewDialogMap(LiveUpImageActivity.this, mPic, 0, arrayList);
            }
        });
        mSure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // The submit request carries the stored server name, not the display URL.
                Map<String, String> maps = new HashMap<>();
                maps.put("platform_id", platform_id);
                maps.put("qrcode", path);

                NetWorkUtils.getInstance().requestApi()
                        .setPlatform(maps)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MVCResponseSubscriber<BaseResponse<SetLiveTabSucBean>>(LiveUpImageActivity.this) {


                            @Override
                            protected void onSuccess(BaseResponse<SetLiveTabSucBean> response) {

                                if (response != null) {
                                    // All four values must be present, so a submit before any
                                    // upload shows the "not uploaded" toast and the screen stays
                                    // open.
                                    if (!TextUtils.isEmpty(platform_id) && !TextUtils.isEmpty(platform_name)
                                            && !TextUtils.isEmpty(pathUrl) && !TextUtils.isEmpty(path)) {
                                        // Code 43 with flag "mes_success" is posted before
                                        // finishing, so listeners learn of the change as well as
                                        // the caller.
                                        EventBusUtils.post(new EventMessage.Builder()
                                                .setCode(43)
                                                .setFlag("mes_success")
                                                .create());
                                        // The result echoes every value, including icon, so the
                                        // caller can refresh without another request.
                                        Intent intent = new Intent();
                                        intent.putExtra("path", path);
                                        intent.putExtra("pathUrl", pathUrl);
                                        intent.putExtra("platform_id", platform_id);
                                        intent.putExtra("platform_name", platform_name);
                                        intent.putExtra("icon", icon);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        BaseToast.showRoundRectToast("图片未上传");
                                    }
                                }
                            }
                        });
            }
        });

    }

    /**
     * The picker opens only after the camera permission check passes; on denial nothing happens
     * and no message is shown.
     */
    private void selectImage() {
        PermissionUtils.checkCameraPermissions(this, new PermissionCallBack() {
            @Override
            public void onPermissionGranted(Context context) {
                TedBottomPicker.with(LiveUpImageActivity.this)
                        .show(new TedBottomSheetDialogFragment.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(Uri uri) {

                                try {
                                    // Resolves the picked Uri to a file path so it can be wrapped
                                    // in a Uri the crop activity can read.
                                    String path = FileUtils.getPath(LiveUpImageActivity.this, uri);
                                    File file = null;
                                    if (path != null) {
                                        file = new File(path);
                                    }
                                    Uri myUri = null;
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        myUri = FileProvider.getUriForFile(LiveUpImageActivity.this, "com.lanvitor.apps.roadc", file);
                                    } else {
                                        myUri = Uri.fromFile(file);
                                    }
                                    startPhotoZoom(myUri);
                                } catch (Exception e) {
                                    // Any failure while resolving the file or launching the crop
                                    // ends in this toast, and the user can simply pick again.
                                    BaseToast.showRoundRectToast("图片选中失败");
                                    e.printStackTrace();
                                }

                            }
                        });
            }

            @Override
            public void onPermissionDenied(Context context, int requestCode) {

            }
        });
    }

    /**
     * Identifies the crop result in onActivityResult.
     */
    private static final int REQUEST_CODE_CROP_IMAGE = 1000;
    /**
     * Set by startPhotoZoom and read back in onActivityResult, so the crop must be launched
     * through startPhotoZoom for the result to be found.
     */
    private Uri cropImageUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null && resultCode != RESULT_OK) return;
        // The crop writes to cropImageUri, so the returned Intent is never read; only the request
        // code and result code matter.
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CODE_CROP_IMAGE)) {
            try {
                Bitmap bitmap = null;
                try {
                    // Decodes the cropped file that the crop activity wrote, and closes the stream
                    // before the upload starts.
                    InputStream in = getContentResolver().openInputStream(cropImageUri);
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        if (in != null) in.close();
                    }
                    postUpdateAvatar(MultipartBody.Part.createFormData("filedata", "photo.jpg", RequestBody.create(MediaType.parse("image/*"), ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100))));
                } catch (IOException e) {
                    e.printStackTrace();
                    BaseToast.showRoundRectToast("图片上传失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                BaseToast.showRoundRectToast("图片上传失败");
            }
        }
    }

    private void postUpdateAvatar(MultipartBody.Part avatar) {
        // The loading dialog shown here is closed through the subscriber's dismissLoading hook
        // below.
        ViewLoading.show(LiveUpImageActivity.this, "图片上传中...");
        NetWorkUtils.getInstance().requestApi()
                .upload(avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<UpDataPhotoBean>>(LiveUpImageActivity.this) {

                    @Override
                    protected void dismissLoading() {
                        ViewLoading.dismiss(LiveUpImageActivity.this);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<UpDataPhotoBean> response) {
                        // The upload only takes effect when the response has data and a non-empty
                        // url; the preview then uses url2, and basename becomes the value
                        // submitted later.
                        if (response.getData() != null) {
                            UpDataPhotoBean bean = response.getData();
                            if (!TextUtils.isEmpty(bean.getUrl())) {
                                pathUrl = bean.getUrl2();
                                path = bean.getBasename();
                                // An empty url2 puts the screen back to the add panel, even if an
                                // earlier image was showing.
                                if (!TextUtils.isEmpty(pathUrl)) {
                                    mAddLL.setVisibility(View.GONE);
                                    mChangeRl.setVisibility(View.VISIBLE);
                                    GlideImageUtils.loadImageCorner(LiveUpImageActivity.this, pathUrl, mPic, 4);
                                } else {
                                    mAddLL.setVisibility(View.VISIBLE);
                                    mChangeRl.setVisibility(View.GONE);

                                }
                            }
                        }
                    }
                });

    }

    public void startPhotoZoom(Uri uri) {
        // Uses one fixed file, crop.jpg, in the external cache directory and recreates it for each
        // crop so no old image remains; a failure here is only logged.
        File outputImage = new File(getExternalCacheDir(), "crop.jpg");
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The crop activity writes its output here, and onActivityResult reads it back through the
        // same field.
        cropImageUri = Uri.fromFile(outputImage);
        Intent intent = new Intent("com.android.camera.action.CROP");

        intent.setDataAndType(uri, "image/*");

        if (Build.VERSION.SDK_INT >= 24) {
            // Grants the crop activity read access to the content Uri that is used from API 24.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", SysUtils.Dp2Px(this, 160.0F));
        intent.putExtra("outputY", SysUtils.Dp2Px(this, 160.0F));
        // With return-data false the bitmap is not packed into the result Intent; the image is
        // read from the output file instead.
        intent.putExtra("return-data", false);
        intent.putExtra("output", cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection

        // The result comes back through onActivityResult with REQUEST_CODE_CROP_IMAGE.
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }

}
