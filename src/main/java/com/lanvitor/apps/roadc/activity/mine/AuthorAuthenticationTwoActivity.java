/*
 * Runs the identity step of a creator application: a real-name field, an ID-number field and two
 * ID-photo slots, prefilled from the injected intent extras. Tapping a slot checks camera
 * permission, opens a bottom image picker, JPEG-encodes the chosen image and uploads it. The
 * upload reply fills two fields per slot: a Path (basename) that is submitted and a Photo (url2)
 * that is displayed. Back returns the current values to the caller as a RESULT_OK intent. Commit
 * validates the inputs and hands a form map to the presenter, whose outcome arrives in
 * acceptInviteSuccess or showErro.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.author.AuthorSuccessBean;
import com.lanvitor.apps.roadc.bean.author.UpDataPhotoBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.interfaces.contract.AuthorAuthenticationContract;
import com.lanvitor.apps.roadc.interfaces.presenter.AccepiInvitePresenterImpl;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.BitmapUtils;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.eventbus.EventBusUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;
import com.lanvitor.apps.roadc.view.RoundImageView;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.apps.roadc.view.tedbottompicker.TedBottomPicker;
import com.lanvitor.apps.roadc.view.tedbottompicker.TedBottomSheetDialogFragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as both the presenter's view, with AuthorSuccessBean as the success payload, and the click
 * listener for the photo slots and buttons.
 */
public class AuthorAuthenticationTwoActivity extends BaseMVPActivity<AuthorAuthenticationContract.IAuthorAuthenticationView, AccepiInvitePresenterImpl> implements AuthorAuthenticationContract.IAuthorAuthenticationView<AuthorSuccessBean>, View.OnClickListener{

    private EditText edtUserName,edtUserNum;
    private TextView tvChooseHint1, tvChooseHint2;
    private RoundImageView ivUserInfoTop, ivUserInfoBottom;
    private TextView tvBack,tvCommit;
    /**
     * userName and userPhotoPath are only read at commit, where they become sure_nick and
     * sure_avatar.
     */
    @Autowired
    String userName;
    @Autowired
    String userPhoto;
    @Autowired
    String userPhotoPath;
    @Autowired
    String userRealName;
    @Autowired
    String userRealNumBer;
    /**
     * Each slot keeps a pair: the *Photo field is the URL loaded into the image view, and the
     * *Path field is the basename sent to the server. Commit checks only the *Path fields.
     */
    @Autowired
    String userInfoTopPhoto = "";
    @Autowired
    String userInfoTopPath = "";
    @Autowired
    String userInfoBottomPhoto = "";
    @Autowired
    String userInfoBottomPath = "";


    @Override
    public AccepiInvitePresenterImpl createPresenter() {
        // A WeakReference lets the presenter reach this view without keeping the activity from
        // being garbage-collected.
        return new AccepiInvitePresenterImpl(new WeakReference<AuthorAuthenticationContract.IAuthorAuthenticationView>(this));
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("");

        getViewById();
    }

    /**
     * Binds the views, then restores earlier input carried in the extras; any empty or null value
     * leaves its widget at the layout default.
     */
    private void getViewById() {
        edtUserName = findViewById(R.id.edt_name);
        edtUserNum = findViewById(R.id.edt_num);

        tvChooseHint1 = findViewById(R.id.tv_choose1);
        tvChooseHint2 = findViewById(R.id.tv_choose2);
        ivUserInfoTop = findViewById(R.id.iv_userinfo_top);
        ivUserInfoBottom = findViewById(R.id.iv_userinfo_bottom);
        tvBack = findViewById(R.id.tv_back_1);
        tvCommit = findViewById(R.id.tv_commit);

        if (!TextUtils.isEmpty(userRealName)) {
            edtUserName.setText(userRealName);
            int length = userRealName.length();
            // Puts the cursor after the restored text: an 18-character ID number leaves the cursor
            // at position 18, not at 0.
            edtUserName.setSelection(length);
        }

        if (!TextUtils.isEmpty(userRealNumBer)) {
            edtUserNum.setText(userRealNumBer);
            int length = userRealNumBer.length();
            edtUserNum.setSelection(length);
        }

        if (!TextUtils.isEmpty(userInfoTopPhoto)) {
            GlideImageUtils.loadImageNet(this, userInfoTopPhoto, ivUserInfoTop, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
            // The hint text over a slot is shown only once that slot has an image.
            tvChooseHint1.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(userInfoBottomPhoto)) {
            GlideImageUtils.loadImageNet(this, userInfoBottomPhoto, ivUserInfoBottom, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
            tvChooseHint2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initListener() {
        ivUserInfoTop.setOnClickListener(this);
        ivUserInfoBottom.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_userinfo_bottom:
                // Type 2 is the back (bottom) slot and type 1 is the front (top) slot.
                // postUpdateAvatar relies on this numbering.
                choosePhoto(2);
                break;
            case R.id.iv_userinfo_top:
                choosePhoto(1);
                break;
            case R.id.tv_back_1:
                // Back takes the text as currently typed, not the injected values, so edits made
                // on this screen reach the caller.
                userRealName = edtUserName.getText().toString();
                userRealNumBer = edtUserNum.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("userRealName",userRealName);
                intent.putExtra("userRealNumBer",userRealNumBer);
                intent.putExtra("userInfoTopPhoto",userInfoTopPhoto);
                intent.putExtra("userInfoTopPath",userInfoTopPath);
                intent.putExtra("userInfoBottomPhoto",userInfoBottomPhoto);
                intent.putExtra("userInfoBottomPath",userInfoBottomPath);
                // RESULT_OK is set even though nothing was submitted, so the caller can keep the
                // partial input and photo fields when it reopens this screen.
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_commit:
                String s = edtUserName.getText().toString();
                String s1 = edtUserNum.getText().toString();
                // The checks run in order (name, ID number, front path, back path), and the first
                // empty one shows its toast and returns, so one message appears per tap.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShort("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(s1)) {
                    ToastUtils.showShort("请输入身份证号");
                    return;
                }

                if (TextUtils.isEmpty(userInfoTopPath)) {
                    ToastUtils.showShort("请上传身份证正面照片");
                    return;
                }

                if (TextUtils.isEmpty(userInfoBottomPath)) {
                    ToastUtils.showShort("请上传身份证反面照片");
                    return;
                }

                // The loading dialog stays up until acceptInviteSuccess or showErro dismisses it.
                ViewLoading.show(this, "提交中...");

                HashMap<String, String> map = new HashMap<>();
                map.put("sure_nick", userName);
                map.put("sure_avatar", userPhotoPath);
                map.put("real_name", s);
                map.put("idcard_num", s1);
                map.put("idcard_img1", userInfoTopPath);
                map.put("idcard_img2", userInfoBottomPath);

                // The presenter sends the map. It holds the raw field text, with no trimming or
                // format check of the ID number.
                mPresenter.acceptInvite(map);
                break;

        }
    }

    @Override
    public void acceptInviteSuccess(AuthorSuccessBean authorSuccessBean) {
        ViewLoading.dismiss(this);

        // Tells other EventBus subscribers listening for code 39 with flag "mes_success" that the
        // application went through.
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(39)
                .setFlag("mes_success")
                .create());

        // Only the confirm button closes this screen. The cancel listener is null, so cancelling
        // leaves the user here.
        DialogUtils.showRedDialog(this, "创作者申请审核中...", "审核需要1-3天，请耐心等待，成功后系统消息会通知您", "取消", "确认", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        }, null, true, false, false);
    }

    @Override
    public void showErro() {
        // The failure path only removes the loading dialog. The inputs stay, so commit can be
        // tapped again.
        ViewLoading.dismiss(this);
    }

    @Override
    public void initData() {


    }

    /**
     * 获取权限并展示选择界面
     * type 1 上传照片正面  2 上传照片反面
     */
    private void choosePhoto(int type) {

        // The type value is captured by the nested callbacks and reaches postUpdateAvatar
        // unchanged.
        PermissionUtils.checkCameraPermissions(this, new PermissionCallBack() {
            @Override
            public void onPermissionGranted(Context context) {
                TedBottomPicker.with(AuthorAuthenticationTwoActivity.this)
                        .show(new TedBottomSheetDialogFragment.OnImageSelectedListener() {

                            @Override
                            public void onImageSelected(Uri uri) {
                                Bitmap resultBmp ;
                                MultipartBody.Part partFile;

                                try {
                                    // The image is decoded, re-encoded as JPEG at quality 100 and
                                    // sent as form field "filedata" with the fixed file name
                                    // "yilu.jpg". Any exception along the way shows a toast, and
                                    // nothing is uploaded.
                                    resultBmp = BitmapUtils.getBitmapFormUri(AuthorAuthenticationTwoActivity.this, uri);
                                    partFile = MultipartBody.Part.createFormData("filedata", "yilu" + ".jpg",
                                            RequestBody.create(MediaType.parse("image/*"), ImageUtils.bitmap2Bytes(resultBmp, Bitmap.CompressFormat.JPEG, 100)));
                                    //请求网络上传图片
                                    postUpdateAvatar(partFile,type);
                                } catch (Exception e) {
                                    BaseToast.showRoundRectToast("头像上传失败");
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
     * partFile 拿到的图片文件
     * type 1 上传照片正面  2 上传照片反面
     */
    private void postUpdateAvatar(MultipartBody.Part partFile,int type) {
        // The upload runs on the io scheduler and delivers on the main thread, so onSuccess can
        // update views directly. dismissLoading removes the "uploading" dialog.
        ViewLoading.show(this, "头像上传中...");
        NetWorkUtils.getInstance()
                .requestApi()
                .upload(partFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<UpDataPhotoBean>>(this) {
                    @Override
                    protected void dismissLoading() {
                        ViewLoading.dismiss(AuthorAuthenticationTwoActivity.this);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<UpDataPhotoBean> response) {
                        // With null data, neither slot changes and any earlier photo and path stay
                        // in place.
                        if (response.getData() != null) {
                            UpDataPhotoBean data = response.getData();
                            // Any type other than 1 writes the bottom slot.
                            if (type == 1) {
                                // A re-upload to the same slot overwrites the previous basename
                                // and URL.
                                userInfoTopPath = data.getBasename();
                                userInfoTopPhoto = data.getUrl2();
                                GlideImageUtils.loadImageNet(AuthorAuthenticationTwoActivity.this, data.getUrl2(), ivUserInfoTop, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
                                tvChooseHint1.setVisibility(View.VISIBLE);

                            } else {
                                userInfoBottomPath = data.getBasename();
                                userInfoBottomPhoto = data.getUrl2();
                                GlideImageUtils.loadImageNet(AuthorAuthenticationTwoActivity.this, data.getUrl2(), ivUserInfoBottom, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
                                tvChooseHint2.setVisibility(View.VISIBLE);
                            }

                        }

                    }
                });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_authorcation_two_layout;
    }

}
