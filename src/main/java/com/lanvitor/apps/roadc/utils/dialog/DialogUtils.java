package com.lanvitor.apps.roadc.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;
import com.lanvitor.apps.roadc.view.dialog.DialogLoading;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's confirm dialogs, the full-screen picture viewer and the window dimming of popups.
 */
public class DialogUtils {

    /** A "提示" dialog with 取消 and 确定; isHideCancel leaves only 确定. */
    public static void showNormalDialog(Context context, String content, OnConfirmListener confirmListener, boolean isHideCancel) {
        showNormalDialog(context, "提示", content, "取消", "确定", confirmListener, null, isHideCancel);
    }

    public static void showNormalDialog(Context context, String title, String content, String cancelText, String confirmText,
                                        OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
        new XPopup.Builder(context)
                .asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel)
                .show();
    }

    /**
     * Like showNormalDialog, with the dialog's closing by a touch outside and by the back key
     * chosen by the caller.
     */
    public static void showRedDialog(Context context, String title, String content, String cancelText, String confirmText,
                                     OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel,
                                     boolean dismissOnTouchOutside, boolean dismissOnBackPressed) {
        new XPopup.Builder(context)
                .dismissOnTouchOutside(dismissOnTouchOutside)
                .dismissOnBackPressed(dismissOnBackPressed)
                .asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel)
                .show();
    }

    /** Tells the user why the picked video can't be used. */
    public static void showChooseVideoDialog(Context context, String content, OnConfirmListener confirmListener, boolean isHideCancel) {
        showNormalDialog(context, content, confirmListener, isHideCancel);
    }

    /** Closes the app's shared loading dialog, if one is showing. */
    public static void dismissLoading() {
        DialogLoading.dismiss(null);
    }

    /** Dims the activity's window behind a popup: 1f is undimmed. */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /**
     * Shows the pictures full screen, starting at position; swiping pages through them and a tap
     * closes the viewer. srcView is the thumbnail that was tapped (may be null).
     */
    public static void showPhotoViewDialog(Context context, ImageView srcView, int position, List<Object> urls) {
        showPhotos(context, position, urls);
    }

    /** As showPhotoViewDialog, for pictures given as maps: "bigUrl", else the thumbnail "url". */
    public static void showPhotoViewDialogMap(Context context, ImageView srcView, int position, List<Map<String, String>> photos) {
        List<Object> urls = new ArrayList<>();
        for (Map<String, String> photo : photos) {
            String big = photo.get("bigUrl");
            urls.add(TextUtils.isEmpty(big) ? photo.get("url") : big);
        }
        showPhotos(context, position, urls);
    }

    private static void showPhotos(Context context, int position, final List<Object> urls) {
        if (context == null || urls == null || urls.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                PhotoView photoView = new PhotoView(container.getContext());
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                photoView.setOnClickListener(v -> dialog.dismiss());
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(container.getContext()).load(urls.get(index))
                        .placeholder(GlideImageUtils.getPlaceholderImage())
                        .error(GlideImageUtils.getPlaceholderImage())
                        .into(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(position, urls.size() - 1)));
        dialog.setContentView(pager);
        dialog.show();
    }
}
