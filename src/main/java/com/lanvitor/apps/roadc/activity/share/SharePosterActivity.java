/*
 * Shows a poster bitmap taken from the shared ModelStorage holder. The user can send it as an
 * image through ShareHelper to a WeChat chat or to moments, or save it to the gallery once write
 * permission is granted. The bitmap is read once and used by all three buttons.
 */
package com.lanvitor.apps.roadc.activity.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseActivity;
import com.lanvitor.apps.roadc.utils.ModelStorage;
import com.lanvitor.apps.roadc.utils.glide.utils.FileSaveUtils;
import com.lanvitor.apps.roadc.utils.permission.PermissionCallBack;
import com.lanvitor.apps.roadc.utils.permission.PermissionUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;
import com.lanvitor.apps.roadc.view.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享海报 (/share/activity_poster): the poster that a share board drew and left in ModelStorage,
 * shared as an image to WeChat friends or moments, or saved to the gallery.
 */
public class SharePosterActivity extends BaseActivity {

    /**
     * Null when ModelStorage holds no bitmap; share then does nothing.
     */
    private Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_poster;
    }

    @Override
    public void initData() {
        bitmap = ModelStorage.getInstance().getBitmap();
    }

    @Override
    public void initView(View view) {
        createTitleLayout("分享海报");
        ((ImageView) findViewById(R.id.iv_poster)).setImageBitmap(bitmap);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_wechat).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.tv_circle).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
        findViewById(R.id.tv_save).setOnClickListener(v -> PermissionUtils.checkWritePermissionsRequest(this, new PermissionCallBack() {
            @Override
            public void onPermissionGranted(Context context) {
                // Runs only after write permission is granted. A null path from FileSaveUtils
                // means the save failed, and the user is asked to try again later. If permission
                // is denied, nothing happens.
                String path = FileSaveUtils.saveBitmap(SharePosterActivity.this, bitmap, true);
                BaseToast.showRoundRectToast(path != null ? "已经保存至相册" : "稍后再试");
            }

            @Override
            public void onPermissionDenied(Context context, int deniedCount) {
            }
        }));
    }

    /**
     * Wraps the bitmap in a UMImage for the chosen platform; nothing is sent while there is no
     * bitmap.
     */
    private void share(SHARE_MEDIA platform) {
        if (bitmap != null) {
            ShareHelper.getInstance().shareImage(this, new UMImage(this, bitmap), platform);
        }
    }
}
