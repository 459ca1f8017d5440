/*
 * Adds a "save image" item to a WebView's long-press context menu and saves the pressed image to
 * the shared Pictures folder. A click asks for storage permission at runtime, Glide loads the
 * image URL as a Bitmap, and a single background thread writes it as a JPEG. The code then sends a
 * media-scan broadcast and shows the result toast back on the UI thread. A denial opens a settings
 * dialog only when the permission has been permanently refused.
 */
package com.lanvitor.apps.roadc.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.ContextMenu;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvitor.segment.toast.ToastHelper;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebViewHelper {
    //存储图片文件名
    private static final String IMG_FILE_NAME = "lanvitor";
    //保存时的压缩程度
    private static final int DEFAULT_COMPRESS = 100;
    //保存图片的后台线程
    private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor();

    public static void onCreateContextMenu(Activity context, WebView webView, ContextMenu menu){
        // The hit test reflects the most recent touch, so this must be called from the long-press
        // context-menu callback.
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // Only plain images and images inside links get the menu; any other hit leaves the menu
        // untouched.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            //获取长按点击的图片资源
            // 设置Context menu的Header
            menu.setHeaderTitle("保存图片");
            //添加菜单项
            menu.add(0, 1, 0, "下载到本地").setOnMenuItemClickListener(item -> {
                // For both image hit types getExtra holds the image URL; null, empty or otherwise
                // invalid values fall through to the failure toast.
                String picUrl = hitTestResult.getExtra();
                if (URLUtil.isValidUrl(picUrl)) {
                    AndPermission.with(context).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE").onGranted(permissions -> {
                        Glide.with(context).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // This catch only covers handing the bitmap to the executor (e.g.
                                // a rejected task); errors during writing are reported inside
                                // outputFile.
                                try {
                                    saveImageOnWorkThread(context, resource);
                                } catch (Exception e) {
                                    ToastHelper.show("下载失败");
                                }
                            }
                        });
                    }).onDenied(data1 -> {
                        // A one-time denial only toasts; a permanent denial offers a jump to the
                        // system permission settings, passing 4017 as the request code.
                        if(AndPermission.hasAlwaysDeniedPermission(context,data1)) {
                            new AlertDialog.Builder(context)
                                    .setMessage("我们需要您开启存储权限，以便为您提供图片下载功能")
                                    .setPositiveButton("去设置",(dialog,which)-> {
                                        AndPermission.with(context).runtime().setting().start(4017);
                                    })
                                    .setNegativeButton("取消",(dialog,which)->{
                                        ToastHelper.show("未获得权限，无法使用相关功能");
                                    })
                                    .create()
                                    .show();
                        }else {
                            ToastHelper.show("未获得权限，无法使用相关功能");
                        }
                    }).start();
                } else {
                    ToastHelper.show("下载失败");
                }
                // Returning false means the click is not consumed, so the menu's normal item
                // handling still runs.
                return false;
            });
        }
    }

    /**
     * Moves JPEG compression and disk writes off the main thread; the Bitmap is passed as is, so
     * it must not be recycled before the task runs.
     */
    private static void saveImageOnWorkThread(Activity context,Bitmap bm) {
        SAVE_EXECUTOR.execute(() -> {
            outputFile(context,bm);
        });
    }

    private static void outputFile(Activity context,Bitmap bm) {
        File out = null;
        FileOutputStream outStream = null;
        try {
            // The result of mkdirs is not checked; if the folder can't be made, opening the stream
            // throws and the catch below reports failure.
            File picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
            File picDir1 = new File(picDir, IMG_FILE_NAME);
            if (!picDir1.exists()) {
                picDir1.mkdirs();
            }
            // Names come from the current time in milliseconds, e.g. <millis>.jpg.
            String imgeName = System.currentTimeMillis() + ".jpg";
            out = new File(picDir1, imgeName);
            outStream = new FileOutputStream(out);
            // Quality 100 is the highest JPEG setting; any transparency in the bitmap is lost in
            // JPEG.
            bm.compress(Bitmap.CompressFormat.JPEG, DEFAULT_COMPRESS, outStream);
            outStream.flush();
            //发送广播通知系统图库刷新数据
            Uri uri = Uri.fromFile(new File(out.getPath()));
            // The scan broadcast lets the system gallery index the new file.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e) {
            e.printStackTrace();
            // 写入失败时不提示下载完成
            out = null;
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // out doubles as the success flag: the catch clears it, so a non-null value means the
        // write and broadcast both finished.
        boolean isSuccess = out != null;
        // The toast is posted to the UI thread because this code runs on the executor thread.
        context.runOnUiThread(() -> {
            if (isSuccess) {
                ToastHelper.showLong("下载完成");
            }else{
                ToastHelper.show("下载失败");
            }
        });
    }

}
