/*
 * Fluent builder that opens either the camera or the system gallery for a result, first requesting
 * storage and camera permissions when needed, and later turns that activity result into a
 * PickCallback call. from creates the builder and sets a static flag that blocks a second from
 * until start clears it. The setters configure mode, permission handling and denial tips. start
 * then checks permissions, dispatches to CameraHunter or SystemGalleryHunter and resets the flag.
 * handleActivityResult is static and must be given the same mode that start used.
 */
package com.lanvitor.apps.destiny.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;

import com.lanvitor.apps.destiny.gallery.engine.LoadEngine;
import com.lanvitor.apps.destiny.gallery.helper.MimeType;
import com.lanvitor.apps.destiny.gallery.helper.PermissionUtils;
import com.lanvitor.apps.destiny.gallery.helper.PickCallback;
import com.lanvitor.apps.destiny.gallery.helper.PickerSpec;
import com.lanvitor.apps.destiny.gallery.helper.UriHelper;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class Picker {
    private static final String ERROR_INIT = "Try to int Picker which had already been init before!";
    private static final String PICKER_KEY = "PICKER_KEY_PICKER";
    private Set<MimeType> mMimeType;
    private PickerSpec mPickerSpec;
    private Activity mActivity;
    private Fragment mFragment;
    private LoadEngine mEngine;
    /**
     * Defaults to 0, which is MODE_GALLERY_SYSTEM; any value other than the two modes makes start
     * open nothing and only reset the flag.
     */
    private int mMode;
    /**
     * When false, start throws IllegalStateException if the needed permissions are not already
     * granted, instead of requesting them.
     */
    private boolean mAutoHandlePermission = true; // default auto handle
    /**
     * Empty means start swaps in the matching string resource on first need and keeps it in the
     * field.
     */
    private String mCameraDeniedTips = "";
    private String mStorageDeniedTips = "";

    Picker(Activity activity, Fragment fragment) {
        this.mMimeType = new HashSet<>();
        this.mActivity = activity;
        this.mFragment = fragment;
        this.mPickerSpec = new PickerSpec();
    }

    /**
     * Only one Picker may be pending at a time: calling from again before start resets the static
     * flag throws ExceptionInInitializerError.
     */
    public static Picker from(Activity activity) {
        if (mIsInitedPicker) {
            throw new ExceptionInInitializerError(ERROR_INIT);
        }
        mIsInitedPicker = true;
        return new Picker(activity, null);
    }

    public static Picker from(Fragment fragment) {
        if (mIsInitedPicker) {
            throw new ExceptionInInitializerError(ERROR_INIT);
        }
        mIsInitedPicker = true;
        return new Picker(null, fragment);
    }

    public static final int MODE_GALLERY_SYSTEM = 0;
    public static final int MODE_CAMERA = 1;
    /**
     * Shared by all instances; true from a from call until start returns or throws its own
     * IllegalStateException.
     */
    private static boolean mIsInitedPicker = false;

    public Picker setMode(int mode) {
        this.mMode = mode;
        return this;
    }

    public Picker autoPermission(boolean auto) {
        mAutoHandlePermission = auto;
        return this;
    }

    public Picker setCameraDeniedTips(String tips) {
        this.mCameraDeniedTips = tips;
        return this;
    }

    public Picker setStorageDeniedTips(String tips) {
        this.mStorageDeniedTips = tips;
        return this;
    }

    /**
     * Needs an Activity, or a Fragment still attached to one; otherwise it only clears the flag. A
     * permission request is asynchronous, so the camera or gallery may open after start has
     * returned.
     */
    public Picker start(int requestCode) {
        if (mActivity == null && (mFragment == null || mFragment.getActivity() == null)) {
            mIsInitedPicker = false;
            return this;
        }
        mPickerSpec.mimeTypeSet = mMimeType;
        mPickerSpec.engine = mEngine;
        // Prefers the fragment's host activity, the same order openCamera and openSystemGallery
        // use.
        Context context = (mFragment != null && mFragment.getActivity() != null) ? mFragment.getActivity() : mActivity;
        // todo check the spec is valid

        int pickerMode = this.mMode;
        // Example: auto on and CAMERA denied, so WRITE_EXTERNAL_STORAGE and CAMERA are requested
        // and the camera opens in onHasPermission; auto off and CAMERA denied leads to the throw
        // below.
        if (pickerMode == MODE_CAMERA) {
            //打开camera app
            if (mAutoHandlePermission || checkCameraPermissions(context)) {
                //检查WRITE_EXTERNAL_STORAGE和CAMERA权限
                if (!checkCameraPermissions(context)) {
                    if (mCameraDeniedTips.isEmpty()) {
                        mCameraDeniedTips = context.getString(R.string.camera_tips);
                    }
                    // If the user denies, onFailedPermission does nothing, so no PickCallback
                    // method is ever called for this start.
                    PermissionUtils.checkPermissionsRequest(context, mCameraDeniedTips, new PermissionUtils.PermissionCallBack() {
                        @Override
                        public void onHasPermission() {
                            openCamera(requestCode);
                        }

                        @Override
                        public void onFailedPermission() {
                            // 不做其他处理，避免异常逻辑
                        }
                    }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
                } else {
                    openCamera(requestCode);
                }
            } else {
                // Clears the flag before throwing so that a later from call still works.
                mIsInitedPicker = false;
                throw new IllegalStateException("Please set autoPermission or handle camera permissions manually");
            }
        } else if (pickerMode == MODE_GALLERY_SYSTEM) {
            //打开系统相册app
            if (mAutoHandlePermission || checkSystemGalleryPermission(context)) {
                //检查WRITE_EXTERNAL_STORAGE权限
                if (!checkSystemGalleryPermission(context)) {
                    if (mStorageDeniedTips.isEmpty()) {
                        mStorageDeniedTips = context.getString(R.string.storage_tips);
                    }
                    PermissionUtils.checkPermissionsRequest(context, mStorageDeniedTips, new PermissionUtils.PermissionCallBack() {
                        @Override
                        public void onHasPermission() {
                            //有权限，打开相册
                            openSystemGallery(requestCode);
                        }

                        @Override
                        public void onFailedPermission() {
                            // 不做其他处理，避免异常逻辑
                        }
                    }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    openSystemGallery(requestCode);
                }
            } else {
                mIsInitedPicker = false;
                throw new IllegalStateException("Please set autoPermission or handle the permission manually");
            }
        }
        // Reached on every path that does not throw, including an unknown mode, so the next from
        // call is allowed.
        mIsInitedPicker = false;
        return this;
    }

    private void openSystemGallery(int requestCode) {
        SystemGalleryHunter systemGalleryHunter = new SystemGalleryHunter();
        if (mFragment != null && mFragment.getActivity() != null) {
            systemGalleryHunter.openGallery(mFragment, requestCode);
        } else {
            if (mActivity != null) {
                systemGalleryHunter.openGallery(mActivity, requestCode);
            }
        }
    }

    /**
     * The fragment is used only while attached; with neither an attached fragment nor an activity,
     * nothing starts and no result arrives.
     */
    private void openCamera(int requestCode) {
        CameraHunter cameraHunter = new CameraHunter();
        if (mFragment != null && mFragment.getActivity() != null) {
            cameraHunter.openCamera(mFragment, requestCode);
        } else {
            if (mActivity != null) {
                cameraHunter.openCamera(mActivity, requestCode);
            }
        }
    }

    /**
     * True only when checkMorePermissions returns an empty list for WRITE_EXTERNAL_STORAGE and
     * CAMERA together.
     */
    private boolean checkCameraPermissions(Context context) {
        if (context != null) {
            List<String> result = PermissionUtils.checkMorePermissions(context, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA});
            return result.isEmpty();
        } else {
            throw new IllegalArgumentException("fragment or activity can not null");
        }
    }

    private boolean checkSystemGalleryPermission(Context context) {
        if (context != null) {
            return PermissionUtils.checkPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            throw new IllegalArgumentException("fragment or activity can not null");
        }
    }

    /**
     * The camera branch ignores data and reads the file path PickerUtil recorded when it built the
     * intent, while the gallery branch resolves data.getData() to a path. Other result codes, or
     * RESULT_OK with null data in gallery mode, call no callback.
     */
    public static void handleActivityResult(int resultCode, Intent data, Context context, @PickerMode int mode, PickCallback callback) {
        // maybe from camera or system
        if (mode == MODE_CAMERA) {
            //处理camera的结果
            if (resultCode == Activity.RESULT_OK) {
                try {
                    List<File> photoFileList = new ArrayList<>();
                    // getPhotoFile also broadcasts a media scan for the recorded path; if building
                    // the intent failed, that path was cleared beforehand.
                    photoFileList.add(PickerUtil.getPhotoFile(context));
                    callback.onSuccess(photoFileList);
                } catch (Exception e) {
                    callback.onError(e);
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // On cancel the recorded camera file is still passed to onCanceled; a failure here
                // is only printed, not sent to onError.
                try {
                    List<File> photoFileList = new ArrayList<>();
                    photoFileList.add(PickerUtil.getPhotoFile(context));
                    callback.onCanceled(photoFileList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (mode == MODE_GALLERY_SYSTEM) {
            //处理系统相册的结果
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    String photoFilePath = UriHelper.getPath(context, data.getData());
                    List<File> photoFileList = new ArrayList<>();
                    // A Uri that UriHelper cannot map to a path yields onSuccess with an empty
                    // list rather than onError.
                    if (photoFilePath != null) {
                        photoFileList.add(new File(photoFilePath));
                    }
                    callback.onSuccess(photoFileList);
                } catch (Exception e) {
                    callback.onError(e);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Gallery cancel passes null, unlike the camera branch, which passes the recorded
                // file.
                callback.onCanceled(null);
            }
        }
    }

    /**
     * Lets lint flag mode arguments outside the two constants; the annotation is kept in source
     * only.
     */
    @IntDef(value = {MODE_CAMERA, MODE_GALLERY_SYSTEM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PickerMode {
    }
}
