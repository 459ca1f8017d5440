/*
 * Runs the first step of an ID verification flow: the user confirms a display name and avatar,
 * then must tick an agreement before moving on to a second screen. Name edits go out to a separate
 * editor screen and come back through a request code. Avatar changes pass through a camera
 * permission check, an image picker and an upload request, and end with a refresh of the avatar
 * view. Every collected value lives in instance fields and is packed into a Bundle on each submit,
 * including the ID-card name, number and photo fields returned by the second step, so going back
 * and forward keeps earlier input. A sticky event closes the screen once the later flow reports
 * success.
 */
package com.lanvitor.apps.roadc.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ImageUtils;
import com.coorchice.library.SuperTextView;
import com.lanvitor.android.router.core.IntellijCall;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.EventMessage;
import com.lanvitor.apps.roadc.bean.author.UpDataPhotoBean;
import com.lanvitor.apps.roadc.common.MVCResponseSubscriber;
import com.lanvitor.apps.roadc.network.NetWorkUtils;
import com.lanvitor.apps.roadc.utils.BitmapUtils;
import com.lanvitor.apps.roadc.utils.dialog.DialogUtils;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;
import com.lanvitor.apps.roadc.utils.router.ARouterUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.dialog.ViewLoading;
import com.lanvitor.apps.roadc.view.tedbottompicker.TedBottomPicker;
import com.lanvitor.apps.roadc.view.tedbottompicker.TedBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener so that one onClick method dispatches on view id for every
 * registered control.
 */
public class AuthorAuthenticationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the name editor; onActivityResult matches it and reads the edited name back
     * from the "content" extra.
     */
    private static int TO_NAME = 113;
    /**
     * Request code for the second step; an OK result from it carries back the ID-card name, number
     * and photo fields.
     */
    private final static int REQUEST_CODE_FOR_NEXT = 1000;
    private LinearLayout llName;
    private LinearLayout llAthor;
    private TextView tvName;
    private TextView tv1;
    private SuperTextView tvCommit;
    private ImageView ivAvatar;

    /**
     * Filled from launch extras; userPhoto is a displayable URL and userPhotoPath the server
     * basename, and a successful upload replaces both.
     */
    @Autowired
    String userName;
    @Autowired
    String userPhoto;
    @Autowired
    String userPhotoPath;
    //姓名
    String userRealName;
    //身份证号
    String userRealNumBer;
    //身份证正面
    String userInfoTopPhoto = "";
    /**
     * The photo fields default to empty strings, unlike the name and number, but a returned result
     * without the key sets them to null.
     */
    String userInfoTopPath = "";
    //身份证反面
    String userInfoBottomPhoto = "";
    String userInfoBottomPath = "";

    private ImageView ivSelect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authorcation_layout;
    }

    @Override
    public void initView(View mCommonTitleBar) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("");
        getViewById();
    }

    private void getViewById() {
        llName = (LinearLayout) findViewById(R.id.ll_name);
        llAthor = (LinearLayout) findViewById(R.id.ll_ahor);
        tvName = (TextView) findViewById(R.id.tv_name);
        tv1 = (TextView) findViewById(R.id.tv1);
        // A transparent highlight color stops the text view from shading a clickable span while it
        // is tapped.
        tv1.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvCommit = (SuperTextView) findViewById(R.id.tv_next);
        ivAvatar = (ImageView) findViewById(R.id.iv_ahor);
        ivSelect = (ImageView) findViewById(R.id.iv_select);
        // Shows the name and avatar passed in at launch; the avatar is made visible only when a
        // photo URL exists, and tapping it later relies on the same check.
        if (!TextUtils.isEmpty(userName)) tvName.setText(userName);
        if (!TextUtils.isEmpty(userPhoto)) {
            ivAvatar.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageRound(this, userPhoto, ivAvatar, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
        }
    }

    private TextView tv_agreement;
    private TextView tv_policy;

    @Override
    public void initListener() {
        llName.setOnClickListener(this);
        llAthor.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        ivSelect.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        setForegroundColorSpan();
    }

    /**
     * Agreement checkbox state; it starts unticked, only selectAgree flips it, and the submit
     * button checks it.
     */
    private boolean isSelect = false;

    /**
     * Splits one 44-character sentence into four click regions, each with its own color and
     * action.
     */
    private void setForegroundColorSpan() {
        SpannableString spannableSting = new SpannableString("点击提交即视为同意《个人信息使用声明》、《隐私政策》、《个人信息保护声明及知识产权说明》");
        ClickableSpan clickPhone = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // The lead-in keeps the body text color and no underline, so it reads as plain
                // text while still toggling the agreement.
                ds.setColor(getResources().getColor(R.color.base_text_body));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                selectAgree();
            }
        };
        ClickableSpan clickPhone2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.progress_01));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Opens the first document in a web view through the IntellijCall route, with the
                // navigation bar shown.
                IntellijCall.create("webv", "open")
                        .put("url", "https://articles.example/18yuyj0y74bpb.html")
                        .put("isShowNav", 1)
                        .call(AuthorAuthenticationActivity.this);
            }
        };
        ClickableSpan clickPhone3 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.progress_01));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                IntellijCall.create("webv", "open")
                        .put("url", "https://articles.example/18yuypkaogwea.html")
                        .put("isShowNav", 1)
                        .call(AuthorAuthenticationActivity.this);
            }
        };
        ClickableSpan clickPhone4 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.progress_01));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // The third document goes through the ARouter web view route instead, which also
                // takes a page title.
                ARouter.getInstance().build("/base/webview")
                        .withString("url", "https://app.example/staticHtml/ip.html")
                        .withString("title", "个人信息保护声明及知识产权说明")
                        .navigation();
            }
        };
        // Offsets count characters: 0 to 9 is the nine-character lead-in, 9 to 19 the first
        // bracketed title including its brackets, 20 to 26 the second and 27 to 44 the third; the
        // commas at 19 and 26 fall outside every span and do nothing.
        spannableSting.setSpan(clickPhone, 0, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSting.setSpan(clickPhone2, 9, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSting.setSpan(clickPhone3, 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSting.setSpan(clickPhone4, 27, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv1.setText(spannableSting);
        // Without LinkMovementMethod the text view would not route touches to the ClickableSpans.
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_name:
                // Sends the current name and asks the editor to return a result, which arrives
                // under TO_NAME.
                Bundle bundle = new Bundle();
                bundle.putString("mName", userName);
                bundle.putBoolean("isCallBack", true);
                ARouterUtils.navigation("/mybase/editname", bundle, this, TO_NAME);
                break;
            case R.id.tv_next:
                // Submitting is blocked with a toast until the agreement is ticked.
                if (!isSelect) {
                    BaseToast.showRoundRectToast("请先勾选换个车服务条款");
                    return;
                }
                // Sends every field, including ID-card data returned by an earlier visit to the
                // next step, so that screen can show the earlier input; the request code brings
                // its updates back.
                Bundle bundle1 = new Bundle();
                bundle1.putString("userName", userName);
                bundle1.putString("userPhoto", userPhoto);
                bundle1.putString("userPhotoPath", userPhotoPath);

                bundle1.putString("userRealName", userRealName);
                bundle1.putString("userRealNumBer", userRealNumBer);
                bundle1.putString("userInfoTopPhoto", userInfoTopPhoto);
                bundle1.putString("userInfoTopPath", userInfoTopPath);
                bundle1.putString("userInfoBottomPhoto", userInfoBottomPhoto);
                bundle1.putString("userInfoBottomPath", userInfoBottomPath);

                ARouter.getInstance().build("/my/authorcationtwo").with(bundle1).navigation(this, REQUEST_CODE_FOR_NEXT);
                break;
            case R.id.ll_ahor:
                choosePhoto();
                break;
            case R.id.iv_select:
                selectAgree();
                break;
            case R.id.tv1:
                selectAgree();
                break;
            case R.id.iv_ahor:
                // Nothing to preview until an avatar URL exists.
                if (TextUtils.isEmpty(userPhoto)) return;
                List<Map<String, String>> mapList = new ArrayList<>();
                // The viewer takes a list of maps; this single entry uses the same URL for the
                // full and the normal image and opens at index 0 with the avatar as the source
                // view.
                Map<String, String> map = new HashMap<>();
                map.put("bigUrl", userPhoto);
                map.put("url", userPhoto);
                mapList.add(map);
                DialogUtils.showPhotoViewDialogMap(this, ivAvatar, 0, mapList);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are read; a cancelled editor or step leaves every field as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == TO_NAME) {
                if (data != null) {
                    // The name editor replies under "content"; an OK result without that extra
                    // sets the name to null and blanks the label.
                    userName = data.getStringExtra("content");
                    tvName.setText(userName);
                }
            }
            if (requestCode == REQUEST_CODE_FOR_NEXT) {
                if (data != null) {
                    //姓名
                    userRealName = data.getStringExtra("userRealName");
                    //身份证号
                    userRealNumBer = data.getStringExtra("userRealNumBer");
                    //身份证正面
                    userInfoTopPhoto = data.getStringExtra("userInfoTopPhoto");
                    userInfoTopPath = data.getStringExtra("userInfoTopPath");
                    //身份证反面
                    userInfoBottomPhoto = data.getStringExtra("userInfoBottomPhoto");
                    userInfoBottomPath = data.getStringExtra("userInfoBottomPath");

                }
            }
        }
    }

    private void selectAgree() {
        // Toggles rather than sets, so both the checkbox icon and the lead-in span flip the state
        // on each tap.
        isSelect = !isSelect;
        if (isSelect) {
            ivSelect.setImageResource(R.drawable.form_icon_multiselect_selected);
        } else {
            ivSelect.setImageResource(R.drawable.form_icon_multiselect_unselected);
        }
    }

    private void choosePhoto() {
        // The picker opens only after camera permission is granted; a denial leaves the avatar
        // unchanged and shows no message.
        PermissionUtils.checkCameraPermissions(this, new PermissionCallBack() {
            @Override
            public void onPermissionGranted(Context context) {
                TedBottomPicker.with(AuthorAuthenticationActivity.this)
                        .show(new TedBottomSheetDialogFragment.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(Uri uri) {
                                try {
                                    // Decodes the chosen image, re-encodes it as JPEG at quality
                                    // 100 and wraps it as form field "filedata" named
                                    // "upload.jpg"; any exception along the way shows an
                                    // upload-failed toast and nothing is sent.
                                    Bitmap bitmap = BitmapUtils.getBitmapFormUri(AuthorAuthenticationActivity.this, uri);
                                    MultipartBody.Part body = MultipartBody.Part.createFormData("filedata", "upload.jpg", RequestBody.create(MediaType.parse("image/*"), ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100)));
                                    postUpdateAvatar(body);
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
     * 上传头像
     */
    private void postUpdateAvatar(MultipartBody.Part body) {
        // The loading dialog opened here is closed by dismissLoading below.
        ViewLoading.show(this, "头像上传中...");
        NetWorkUtils.getInstance().requestApi()
                .upload(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<UpDataPhotoBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<UpDataPhotoBean> mBaseBean) {
                        // The URL and the basename are replaced only when the response has data
                        // with a non-empty URL; otherwise the previous avatar stays.
                        if (mBaseBean.getData() != null) {
                            UpDataPhotoBean upDataPhotoBean = mBaseBean.getData();
                            if (!TextUtils.isEmpty(upDataPhotoBean.getUrl())) {
                                userPhoto = upDataPhotoBean.getUrl();
                                userPhotoPath = upDataPhotoBean.getBasename();
                                ivAvatar.setVisibility(View.VISIBLE);
                                GlideImageUtils.loadImageRound(AuthorAuthenticationActivity.this, userPhoto, ivAvatar, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
                            }
                        }
                    }

                    @Override
                    protected void dismissLoading() {
                        // Hook for the subscriber to close the dialog opened at the start of the
                        // upload.
                        ViewLoading.dismiss(AuthorAuthenticationActivity.this);
                    }
                });
    }

    /**
     * Sticky delivery means an event posted before this screen registered still reaches it; only
     * code 39 with flag "mes_success" closes the screen, and other events are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage message) {
        if (message.getCode() == 39) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {
                finish();
            }
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Answers true to the base class's event-bus query; the subscriber above receives events
        // only while the activity is registered.
        return true;
    }

}
